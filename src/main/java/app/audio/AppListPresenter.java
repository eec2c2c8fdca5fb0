/*
 * Fetches a list of apps from the system API for a package name, stores them for a ToggleIntView's
 * list, and tells the view whether that list is empty. It also asks the PackageManager whether a
 * package is installed, and forwards a chosen position to the view to open.
 */
package app.audio;

import android.content.Context;
import android.text.TextUtils;

import app.api.ServiceLocator;
import app.api.SystemApi;
import app.net.DataCallback;
import app.ui.IView;
import app.ui.VipFeatureBase;
import app.view.ToggleIntView;
import com.app.module.protocol.AppListListP;
import com.app.module.protocol.bean.AppList;

import java.util.ArrayList;
import java.util.List;

public class AppListPresenter extends VipFeatureBase {

    /**
     * Appended to on each successful load and never cleared, so repeated loads accumulate entries.
     */
    private List<AppList> apps;
    private ToggleIntView view;
    private SystemApi commonApi;


    public AppListPresenter(ToggleIntView v) {
        view = v;
        commonApi = ServiceLocator.getSystemApi();
        apps = new ArrayList<>();
    }


    @Override
    public IView getView() {
        return view;
    }

    /**
     * An empty or null name gives false without touching the PackageManager. For an absent package
     * getPackageInfo throws NameNotFoundException, which the catch turns into false.
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void loadAppList(String packageName) {
        commonApi.getAppList(packageName, new DataCallback<AppListListP>() {
            @Override
            public void onDeliver(AppListListP resp) {
                if (checkResponse(resp)) {
                    if (resp.isSuccess()) {
                        if (resp.getList() != null) {
                            apps.addAll(resp.getList());
                        }
                        view.setListEmpty(apps.isEmpty());
                    } else {
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }

    /**
     * No bounds check here, so an out-of-range position throws IndexOutOfBoundsException from the
     * list.
     */
    public AppList getApp(int position) {
        return apps.get(position);
    }

    public List<AppList> getAppList() {
        return apps;
    }

    public void onAppSelected(int position) {
        view.openApp(position);
    }
}
