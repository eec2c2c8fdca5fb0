/*
 * Client for general endpoints (version update, app list, orders, event log, token, share info,
 * init config, categories) and for file upload and download. Uploading has two steps: uploadFile
 * asks the server for AliOss credentials and a target. doUpload then builds an OSS client with
 * those temporary credentials and sends the local file asynchronously. Progress, success and
 * failure all reach the TickCallback as tasks on the ExecutorHolder executor. Downloads go
 * straight to ApiClient.download.
 */
package app.core;

import com.app.module.BaseProtocol;
import com.app.module.BaseRuntimeData;
import com.app.module.protocol.AppListListP;
import com.app.module.protocol.CategoryListP;
import com.app.module.protocol.OrderListP;
import com.app.module.protocol.bean.AliOss;
import com.app.module.protocol.bean.AliToken;
import com.app.module.protocol.bean.Init;
import com.app.module.protocol.bean.ShareInfo;
import com.app.module.protocol.bean.Update;
import com.app.net.NameValuePair;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.util.ArrayList;
import java.util.List;

import app.api.SystemApi;
import app.api.TickCallback;
import app.net.ApiClient;
import app.net.DataCallback;
import app.net.DownloadCallback;
import app.thread.ExecutorHolder;
import app.util.FileUtil;

public class SystemApiImpl implements SystemApi {

    public static SystemApiImpl instance;

    public static SystemApi getInstance() {
        if (instance == null) {
            instance = new SystemApiImpl();
        }
        return instance;
    }

    @Override
    public void checkUpdate(DataCallback<Update> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/setting/versionUpdate");
        ApiClient.getInstance().get(Update.class, url, callback);
    }

    @Override
    public void getAppList(String appUid, DataCallback<AppListListP> callback) {
        String url = "https://apps.example/birthday_assistant/api/public/getAppList?packageName="+appUid;
        // This fixed address passes through the app config's resolveFixedHost instead of being
        // built by getUrl.
        url = BaseRuntimeData.getInstance().getAppConfig().resolveFixedHost(url);
        ApiClient.getInstance().get(AppListListP.class, url, callback);
    }

    @Override
    public void getOrderList(DataCallback<OrderListP> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/order/getList");
        ApiClient.getInstance().get(OrderListP.class, url, callback);
    }

    @Override
    public void reportEvent(String operation) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/public/addLog");
        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("operation",operation));
        // No callback is given, so the caller never learns the outcome of the log post.
        ApiClient.getInstance().postWithParams(BaseProtocol.class,url,null,list,null,false);
    }

    @Override
    public void getAliToken(DataCallback<AliToken> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/public/getAliToken");
        ApiClient.getInstance().get(AliToken.class, url, callback);
    }

    @Override
    public void getShareInfo(DataCallback<ShareInfo> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/public/shareInfo");
        ApiClient.getInstance().getWithParams(ShareInfo.class, url, null,callback);
    }

    @Override
    public void getInitConfig(DataCallback<Init> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/public/init");
        // The list is empty, so the POST carries no form fields.
        List<NameValuePair> list = new ArrayList<>();
        ApiClient.getInstance().postForm(Init.class, url, list,callback);
    }

    @Override
    public void uploadFile(final String filePath, String type, final TickCallback tickCallback) {
        // The file name is encoded by FileUtil.encodeFileName; type is appended as given under the
        // key form.
        String url = BaseRuntimeData.getInstance().getUrl("/api/public/getAliOss") + "?fileName=" + FileUtil.encodeFileName(filePath)+"&form="+type;
        DataCallback<AliOss> ossDataCallback = new DataCallback<AliOss>() {
            @Override
            public void onDeliver(AliOss oss) {
                // A null response gives a fixed failure message; otherwise isSuccess decides
                // between uploading and passing on the server's error reason.
                if (oss == null) {
                    tickCallback.onFailure("获取OSS参数失败");
                    return;
                }
                if (oss.isSuccess()) {
                    doUpload(filePath, oss, tickCallback);
                } else {
                    tickCallback.onFailure(oss.getErrorReason());
                }
            }
        };
        ApiClient.getInstance().get(AliOss.class, url, ossDataCallback);
    }

    @Override
    public void getCategoryList(String type, DataCallback<CategoryListP> callback) {
        String url = BaseRuntimeData.getInstance().getUrl("/api/public/categoryList")+"?type="+type;
        ApiClient.getInstance().get(CategoryListP.class,url,callback);
    }

    public final void doUpload(final String path, final AliOss oss, final TickCallback tickCallback) {
        // A new OSSClient is built for each upload from the temporary credentials in this
        // response.
        String endpoint = oss.getEndpoint();
        final OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(oss.getAccessKeyId(), oss.getAccessKeySecret(), oss.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        // The SDK retries up to 2 more times before it calls onFailure.
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setHttpDnsEnable(true); //是否开启阿里云域名解析
        OSS oss0 = new OSSClient(BaseRuntimeData.getInstance().getContext(), endpoint, credentialProvider, conf);
        // The object key is the server-chosen upload file name; path is the local file that is
        // read.
        PutObjectRequest putObjectRequest = new PutObjectRequest(oss.getBucket(), oss.getUploadFilename(), path);
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The percentage is computed in long before the int cast, e.g. 512 of 2048
                        // bytes gives 25; an empty file (total 0) counts as all sent.
                        tickCallback.onProgress(currentSize, totalSize, totalSize > 0 ? (int) (100L * currentSize / totalSize) : 100);
                    }
                });
            }
        });
        // Returns at once; the result arrives later in OssUploadCallback.
        oss0.asyncPutObject(putObjectRequest, new OssUploadCallback(this, tickCallback,oss));
    }

    @Override
    public void downloadFile(String url, String pathName, DownloadCallback downloadCallback) {
        // The third argument is passed as null.
        ApiClient.getInstance().download(url,pathName,null,downloadCallback);
    }
}
