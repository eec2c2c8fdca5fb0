/*
 * Creates payment orders and lists order types, building URLs from the RuntimeData held by
 * AppRouterImpl, so setRuntimeData must already have run there; responses go to the DataCallback.
 */
package app.core;

import com.app.module.OrderTypeListP;
import com.app.module.bean.PayInfo;
import com.app.net.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import app.api.PayApi;
import app.net.ApiClient;
import app.net.DataCallback;

public class OrderApi implements PayApi {

    public static OrderApi instance;

    public static PayApi getInstance() {
        if (instance == null) {
            instance = new OrderApi();
        }
        return instance;
    }

    @Override
    public void createPayOrder(String id, int flag, DataCallback<PayInfo> callback) {
        String url = AppRouterImpl.getInstance().getRuntimeData().getUrl("/api/order/create");
        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("orderTypeId", id));
        // The flag becomes decimal text, for example 2 becomes "2".
        list.add(new NameValuePair("payType", "" + flag));
        ApiClient.getInstance().postForm(PayInfo.class, url, list, callback);
    }

    @Override
    public void getOrderTypes(String type, DataCallback<OrderTypeListP> callback) {
        String url = AppRouterImpl.getInstance().getRuntimeData().getUrl("/api/order/getOrderTypeList")+"?orderType="+type;
        ApiClient.getInstance().get(OrderTypeListP.class,url,callback);
    }
}
