/*
 * Handles URLs for a function router: it hands payment-app schemes to the system, dispatches
 * in-app VIP payment links by pay_type and opens the recorder database. Subclasses supply
 * startWeixinPay.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.app.dao.DaoManager;
import com.app.module.BaseRuntimeData;
import app.pay.PayManager;

public abstract class SchemeUrlHandler extends BaseRouterHandler {
    /**
     * 打开url
     */
    @Override
    public boolean handleUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // Payment-app schemes go to the system through ACTION_VIEW, started from the current
        // activity.
        if (url.startsWith("weixin://wap/pay") || url.startsWith("alipays://")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            BaseRuntimeData.getInstance().getCurrentActivity().startActivity(intent);
            return true;
        } else if (url.startsWith("app://pay/vip")) {
            String payType = uri.getQueryParameter("pay_type");
            String orderId = uri.getQueryParameter("orderTypeId");
            if (TextUtils.equals(payType, "alipay_wap")) {
                PayManager.getInstance().payAlipayWap(orderId);
                return true;
            } else if (TextUtils.equals(payType, "weixin_wap")) {
                startWeixinPay(orderId);
                return true;
            }
            return false;
        }
        return false;
    }

    public abstract void startWeixinPay(String orderId);

    @Override
    public void openRecorderDatabase() {
        DaoManager.getInstance().open(getRouter().getApplication(), "recorder");
    }

    @Override
    public boolean isBlankUrl(String url) {
        // Returns true only for a null or empty URL.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        return false;
    }

}
