/*
 * Declares the general system calls: file upload with progress through a TickCallback, and file
 * download through a DownloadCallback. It also covers initial config, the update check, share
 * info, category, order and app lists, and an Ali token. reportEvent is the only method without a
 * callback; the others answer through one.
 */
package app.api;

import com.app.module.protocol.AppListListP;
import com.app.module.protocol.CategoryListP;
import com.app.module.protocol.OrderListP;
import com.app.module.protocol.bean.AliToken;
import com.app.module.protocol.bean.Init;
import com.app.module.protocol.bean.ShareInfo;
import com.app.module.protocol.bean.Update;

import app.net.DataCallback;
import app.net.DownloadCallback;

public interface SystemApi {
    void uploadFile(String filePath, String type, TickCallback callback);
    void getInitConfig(DataCallback<Init> callback);
    void checkUpdate(DataCallback<Update> callback);
    void reportEvent(String tag);
    void getShareInfo(DataCallback<ShareInfo> callback);
    void getCategoryList(String type, DataCallback<CategoryListP> callback);
    void getAliToken(DataCallback<AliToken> callback);
    void getOrderList(DataCallback<OrderListP> callback);
    void getAppList(String categoryId, DataCallback<AppListListP> callback);
    void downloadFile(String url, String pathName, DownloadCallback callback);
}
