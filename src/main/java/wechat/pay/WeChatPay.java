/*
 * Pays through the WeChat open SDK. doPay builds a PayReq from payInfo and sends it from the
 * current activity, so both must be set before it runs. The SDK's reply arrives in onResp, which
 * maps it to onPaySuccess or onPayFailed. getInstance lazily creates one static instance that
 * callers share, and startPayment passes the form to requestPay.
 */
package wechat.pay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.PayBasePresenter;

import app.util.Logger;

public class WeChatPay extends PayBasePresenter implements IWXAPIEventHandler {

    public IWXAPI wxApi = null;

    public static WeChatPay instance;

    public static WeChatPay getInstance() {
        if (instance == null) {
            instance = new WeChatPay();
        }

        return instance;
    }

    /**
     * Every call creates and registers a new IWXAPI with payInfo's app id and passes the
     * activity's intent to this handler. The checkArgs result is only logged, because sendReq is
     * called either way.
     */
    @Override
    public void doPay() {
        PayReq request = new PayReq();
        request.appId = payInfo.getAppId();
        request.nonceStr = payInfo.getNoncestr();
        request.packageValue = payInfo.getPackageValue();
        request.sign = payInfo.getSign();
        request.partnerId = payInfo.getPartnerid();
        request.prepayId = payInfo.getPrepayid();
        request.timeStamp = payInfo.getTimestamp();
        wxApi = WXAPIFactory.createWXAPI(activity, null);
        wxApi.registerApp(payInfo.getAppId());
        wxApi.handleIntent(activity.getIntent(), this);
        boolean isArgs = request.checkArgs();
        boolean resultIsOk = wxApi.sendReq(request);
        Logger.error("paydev", "微信支付:" + payInfo.toString());
        Logger.error("paydev", "发起微信支付:" + resultIsOk + " isArgs:" + isArgs);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Only a pay-type reply with errCode 0 counts as success; a cancel (-2), any other code and
     * any other reply type all go to onPayFailed.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Logger.info("wxpay", "onResp");
        String errStr = "resp.errStr " + baseResp.errStr;
        String openId = "resp.openId " + baseResp.openId;
        String errCode = "resp.errCode " + baseResp.errCode;
        String type = "resp.getType() " + baseResp.getType();
        String transaction = "resp.transaction " + baseResp.transaction;
        String str = "onResp" + errStr + "\\t" + openId + "\\t" + errCode + "\\t" + type + "\\t" + transaction + "\\t";

        Logger.debug("wxpay onResp " + str);
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0) {
                Logger.debug("resp success");
                onPaySuccess();
            } else if (baseResp.errCode == -2) {
                // 用户点击了取消按钮
                Logger.debug("resp cancel");
                onPayFailed();
            } else {
                Logger.debug("resp fail 1");
                onPayFailed();
            }
        } else {
            Logger.debug("resp fail 2");
            onPayFailed();
        }
    }

    public void startPayment(String paymentForm) {
        requestPay(paymentForm, 2);
    }
}
