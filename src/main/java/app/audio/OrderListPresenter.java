/*
 * Loads orders from the system API into a list that a ToggleView reads by index, and reports
 * whether the list is empty after each successful load.
 */
package app.audio;

import app.api.ServiceLocator;
import app.api.SystemApi;
import app.net.DataCallback;
import app.ui.IView;
import app.ui.VipFeatureBase;
import app.view.ToggleView;
import com.app.module.protocol.OrderListP;
import com.app.module.protocol.bean.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderListPresenter extends VipFeatureBase {

    /**
     * Appended to by every successful load and never cleared here.
     */
    private List<Order> orders;
    private ToggleView view;
    private SystemApi commonApi;


    public OrderListPresenter(ToggleView v) {
        view = v;
        commonApi = ServiceLocator.getSystemApi();
        orders = new ArrayList<>();
    }


    @Override
    public IView getView() {
        return view;
    }

    /**
     * An out-of-range index gives null instead of an exception.
     */
    public Order getOrder(int index) {
        if (index >= 0 && index < orders.size()) {
            return orders.get(index);
        }
        return null;
    }

    public List<Order> getOrderList() {
        return orders;
    }

    public void loadOrders() {
        commonApi.getOrderList(new DataCallback<OrderListP>() {
            @Override
            public void onDeliver(OrderListP resp) {
                if (checkResponse(resp)) {
                    // A null list on success keeps the current entries and still reports
                    // emptiness. A reply that fails checkResponse reports nothing.
                    if (resp.isSuccess()) {
                        if (resp.getList() != null) {
                            orders.addAll(resp.getList());
                        }
                        view.setListEmpty(orders.isEmpty());
                    } else {
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }
}
