/*
 * Loads the order types for the current type string from the pay API and keeps them for the view,
 * which reads entries by position. setType has to be called before loadOrderTypes, because the
 * request uses the field as it stands at that moment.
 */
package app.audio;

import app.api.PayApi;
import app.core.OrderApi;
import app.net.DataCallback;
import app.ui.BaseView;
import app.ui.VipFeatureBase;
import app.view.VolumeView;
import com.app.module.OrderTypeListP;
import com.app.module.bean.OrderType;

import java.util.ArrayList;
import java.util.List;

public class OrderTypePresenter extends VipFeatureBase {
    public VolumeView view;
    public String type;
    public PayApi payApi;
    public List<OrderType> typeList;

    public OrderTypePresenter(VolumeView view) {
        this.view = view;
        typeList = new ArrayList<>();
        payApi = OrderApi.getInstance();
    }

    public void onTypeSelected(int position){
        view.showOrderType(position);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the loaded list.
     */
    public OrderType getOrderType(int position) {
        return typeList.get(position);
    }

    public List<OrderType> getOrderTypes() {
        return typeList;
    }

    public void loadOrderTypes() {
        payApi.getOrderTypes(type, new DataCallback<OrderTypeListP>() {
            @Override
            public void onDeliver(OrderTypeListP resp) {
                if (checkResponse(resp)) {
                    if (resp.isSuccess()) {
                        if (resp.getList()!=null) {
                            // Results are appended, not replaced, so calling loadOrderTypes twice
                            // lists each type twice. A null list still updates the empty state.
                            typeList.addAll(resp.getList());
                        }
                        view.setListEmpty(typeList.isEmpty());
                    } else {
                        view.showError(resp.getErrorReason());
                    }
                }
            }
        });
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public String getType() {
        return type;
    }
}
