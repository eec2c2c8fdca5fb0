/*
 * Alipay entry points that ask the base presenter for a pay order with type 1; doPay then reports
 * failure.
 */
package app.pay;

import app.ui.PayBasePresenter;

/**
 * The Alipay channel. The app carries no Alipay SDK and no wallet app is on the device, so an
 * order created here is never paid: the payment reports failure.
 */
public class PayManager extends PayBasePresenter {
    public static PayManager instance;

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void pay(String orderTypeId) {
        // Both entry points pass pay type 1 to requestPay.
        requestPay(orderTypeId, 1);
    }

    /** From the VIP page's app://pay/vip?pay_type=alipay_wap link. */
    public void payAlipayWap(String orderTypeId) {
        requestPay(orderTypeId, 1);
    }

    @Override
    public void doPay() {
        // doPay does nothing but report failure.
        onPayFailed();
    }
}
