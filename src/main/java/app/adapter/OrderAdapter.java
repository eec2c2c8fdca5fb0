/*
 * Shows the orders of an OrderListPresenter with creation time, amount, name and a state label.
 * Rows are read by position from the presenter and counted from its getOrderList. Rows have no
 * click handling.
 */
package app.adapter;

import com.app.module.protocol.bean.Order;
import com.tormeza.recorder.R;

import app.audio.OrderListPresenter;
import app.base.ListItemAdapter;
import app.base.ListItemHolder;
import app.util.DateUtils;

public class OrderAdapter extends ListItemAdapter<ListItemHolder> {
    public OrderListPresenter presenter;

    public OrderAdapter(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_list;
    }

    @Override
    public void bindItem(ListItemHolder holder, int position) {
        Order order = presenter.getOrder(position);
        holder.setText(R.id.time_tv, DateUtils.formatDate(order.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // Puts a yuan sign before the amount: an amount of 6 shows as "¥6".
        holder.setText(R.id.amount_btn, "¥" + order.getAmount());
        holder.setText(R.id.name_tv, order.getName());
        // Only states 0, 1 and 3 have labels. Any other state, such as 2, leaves state_tv with the
        // text it had before.
        if (order.getState() == 0) {
            holder.setTextRes(R.id.state_tv, R.string.order_unappraised);
        } else if (order.getState() == 1) {
            holder.setTextRes(R.id.state_tv, R.string.order_appraised);
        } else if (order.getState() == 3) {
            holder.setTextRes(R.id.state_tv, R.string.order_canceled);
        }
    }

    @Override
    public int getItemCount() {
        return presenter.getOrderList().size();
    }
}
