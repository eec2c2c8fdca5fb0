/*
 * Shows purchasable order types as cards, each read by position from OrderTypePresenter. A card
 * shows the name, the amount and an optional description. Tapping its open button hands the
 * position back to the presenter.
 */
package com.tormeza.recorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;
import com.app.module.bean.OrderType;
import com.tormeza.recorder.R;

import app.audio.OrderTypePresenter;

public class MachineConvertCardAdapter extends BaseQuickAdapter<BaseViewHolder> {

    public Context hostContext;
    public OrderTypePresenter presenter;

    public MachineConvertCardAdapter(Context context, OrderTypePresenter presenter) {
        this.hostContext = context;
        this.presenter = presenter;
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_view_card;
    }

    @Override
    public int getItemCount() {
        // Both the count and getOrderType read the presenter's list, so rows stay in step with it.
        return presenter.getOrderTypes().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        OrderType orderType = presenter.getOrderType(position);
        holder.setText(R.id.item_title, orderType.getName());
        // The amount is shown as String.valueOf gives it, with no currency or number formatting.
        holder.setText(R.id.item_price, String.valueOf(orderType.getAmount()));

        // A null or empty description hides the detail view with INVISIBLE, so the card keeps its
        // height. Visibility is set in both branches because recycled cards carry the last state.
        if (TextUtils.isEmpty(orderType.getDes())) {
            holder.setVisibility(R.id.item_detail, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.item_detail, View.VISIBLE);
            holder.setText(R.id.item_detail, orderType.getDes());
        }
        holder.setOnClickListener(R.id.item_open, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the open button reacts; a tap elsewhere on the card does nothing here.
                presenter.onTypeSelected(position);
            }
        });
    }
}
