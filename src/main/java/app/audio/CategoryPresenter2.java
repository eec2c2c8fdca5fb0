/*
 * Requests categories of type "textTemplate" from SystemApi and hands the returned list straight
 * to the CategoryView; nothing is cached here.
 */
package app.audio;

import app.api.ServiceLocator;
import app.api.SystemApi;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.CategoryView;
import com.app.module.protocol.CategoryListP;

public class CategoryPresenter2 extends VipFeatureBase {

    public CategoryView view;
    public SystemApi categoryApi;

    public CategoryPresenter2(CategoryView view) {
        this.view = view;
        categoryApi = ServiceLocator.getSystemApi();
    }

    public void loadCategories() {
        categoryApi.getCategoryList("textTemplate", new DataCallback<CategoryListP>() {
            @Override
            public void onDeliver(CategoryListP categoryListP) {
                // An unusable response calls nothing on the view.
                if (checkCallbackData(categoryListP)) {
                    if (categoryListP.isSuccess()) {
                        // The list is passed to the view without a null check.
                        view.showCategories(categoryListP.getList());
                    } else {
                        view.showToast(categoryListP.getErrorReason());
                    }
                }
            }
        });
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
