/*
 * Shows the recharge history, reading each Order by position from OrderListPresenter. A row shows
 * the creation time, the price, the name and a state label picked from the order state.
 */
package com.tormeza.recorder.adapter;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.app.module.protocol.bean.Order;
import com.tormeza.recorder.R;

import app.util.DateUtils;

import app.audio.OrderListPresenter;

public class RechargeRecordAdapter extends BaseQuickAdapter<BaseViewHolder> {

    public OrderListPresenter presenter;

    public RechargeRecordAdapter(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_recharge_record;
    }

    @Override
    public int getItemCount() {
        return presenter.getOrderList().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int i) {
        Order order = presenter.getOrder(i);
        // Full date and seconds, e.g. "yyyy-MM-dd HH:mm:ss" gives a value like 2000-01-02 03:04:05
        // for such a time.
        holder.setText(R.id.item_time, DateUtils.format(order.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // The amount is appended to the yuan sign as is; an amount of 9.9 shows "¥9.9".
        holder.setText(R.id.item_price, "¥" + order.getAmount());
        holder.setText(R.id.item_title, order.getName());
        // State 0 shows success, 1 failure and 3 refund. Any other value sets no state text in
        // this bind.
        if (order.getState() == 0) {
            holder.setTextResource(R.id.item_order_state, R.string.recharge_record_success);
        } else if (order.getState() == 1) {
            holder.setTextResource(R.id.item_order_state, R.string.recharge_record_fail);
        } else if (order.getState() == 3) {
            holder.setTextResource(R.id.item_order_state, R.string.recharge_record_refund);
        }
    }
}
