/*
 * Runs one payment. requestPay asks OrderApi to create the order from the page in front, the reply
 * is kept in payInfo, and the subclass's doPay takes over. The subclass reports back through
 * onPaySuccess or onPayFailed, which show a toast on that same page.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.app.module.BaseRuntimeData;
import com.app.module.bean.PayInfo;
import com.tormeza.recorder.R;

import app.core.OrderApi;
import app.net.DataCallback;

/** Base of the payment channels: creates the order on the server, then hands it to the channel. */
public abstract class PayBasePresenter {
    public PayInfo payInfo;
    public Activity activity;

    public abstract void doPay();

    /** payType: 1 Alipay, 2 WeChat. */
    public void requestPay(String orderTypeId, int payType) {
        // The page is taken when the request starts, so the tips shown later go to it even if
        // another page has come to the front since.
        activity = BaseRuntimeData.getInstance().getCurrentActivity();
        OrderApi.getInstance().createPayOrder(orderTypeId, payType, new DataCallback<PayInfo>() {
            @Override
            public void onDeliver(PayInfo info) {
                // payInfo must be set before doPay, which reads it. A null reply counts as a
                // network failure, and a failed one shows the server's reason.
                if (info != null && info.isSuccess()) {
                    payInfo = info;
                    doPay();
                } else {
                    showTip(info == null ? activity.getString(R.string.net_error_and_try_again) : info.getErrorReason());
                }
            }
        });
    }

    public void onPaySuccess() {
        showTip(activity.getString(R.string.pay_success));
    }

    public void onPayFailed() {
        showTip(activity.getString(R.string.pay_fail));
    }

    public void showTip(String text) {
        // With no page, no tip is shown.
        if (activity != null) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
