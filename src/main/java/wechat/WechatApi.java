/*
 * create builds and registers an IWXAPI under the configured app id. shareWeb wraps the form's
 * link, title, description and thumbnail in a media message and sends it.
 */
package wechat;

import android.app.Activity;

import com.app.module.BaseRuntimeData;
import com.app.module.WebForm;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Web page share to a WeChat chat or to Moments through the WeChat OpenSDK, under the app's
 * WeChat app id (AppConfig.wechatAppId).
 */
public class WechatApi {
    public IWXAPI api;

    public static WechatApi create(Activity activity) {
        WechatApi wechatApi = new WechatApi();
        String appId = BaseRuntimeData.getInstance().getAppConfig().wechatAppId;
        // The third argument asks the SDK to check the WeChat client's signature.
        wechatApi.api = WXAPIFactory.createWXAPI(activity, appId, true);
        // Registration under the same app id has to happen before any request is sent.
        wechatApi.api.registerApp(appId);
        return wechatApi;
    }

    public boolean isInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * @param timeline true shares to Moments, false to a chat
     */
    public boolean shareWeb(boolean timeline, WebForm form) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = form.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = form.getShareTitle();
        msg.description = form.getShareDescription();
        msg.thumbData = form.getThumbData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The word webpage followed by the current milliseconds keeps each request's tag distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // True means the request was handed to the SDK, not that the user finished the share.
        return api.sendReq(req);
    }
}
