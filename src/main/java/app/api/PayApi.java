/*
 * Declares the payment calls, fetching order types for an id and creating a pay order, both
 * answered through DataCallback.
 */
package app.api;

import com.app.module.OrderTypeListP;
import com.app.module.bean.PayInfo;

import app.net.DataCallback;

public interface PayApi {
    void getOrderTypes(String orderTypeId, DataCallback<OrderTypeListP> callback);
    void createPayOrder(String orderId, int type, DataCallback<PayInfo> callback);
}
