/*
 * Fetches the category list of type "anchor" from the system API and hands it to the view, or
 * shows the server's error reason.
 */
package app.audio;

import app.api.ServiceLocator;
import app.api.SystemApi;
import app.net.DataCallback;
import app.ui.IView;
import app.ui.VipFeatureBase;
import app.view.CategoryListView;
import com.app.module.protocol.CategoryListP;

public class CategoryPresenter extends VipFeatureBase {

    private CategoryListView view;
    private SystemApi commonApi;

    public CategoryPresenter(CategoryListView v) {
        view = v;
        commonApi = ServiceLocator.getSystemApi();
    }

    /**
     * 加载分类
     */
    public void loadCategories() {
        // A reply that fails checkResponse gets neither callback from here. A null list on success
        // is passed to the view unchanged.
        commonApi.getCategoryList("anchor", new DataCallback<CategoryListP>() {
            @Override
            public void onDeliver(CategoryListP resp) {
                if (checkResponse(resp)) {
                    if (resp.isSuccess()) {
                        view.showCategories(resp.getList());
                    } else {
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }

    @Override
    public IView getView() {
        return view;
    }
}
