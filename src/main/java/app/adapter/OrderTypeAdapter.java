/*
 * Lists the order types from an OrderTypePresenter with name, amount and an optional description.
 * A tap on a row's pay button sends that row's position to onTypeSelected. Rows are read by
 * position and counted from getOrderTypes.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.module.bean.OrderType;
import com.tormeza.recorder.R;

import app.audio.OrderTypePresenter;
import app.base.ListItemAdapter;
import app.base.ListItemHolder;

public class OrderTypeAdapter extends ListItemAdapter<ListItemHolder> {
    public Context context;
    public OrderTypePresenter presenter;

    public OrderTypeAdapter(Context context, OrderTypePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_order;
    }

    @Override
    public void bindItem(ListItemHolder holder, final int position) {
        final OrderType type = presenter.getOrderType(position);
        holder.setText(R.id.name_tv, type.getName());
        holder.setText(R.id.amount_btn, type.getAmount());
        // A null or empty description hides des_tv as INVISIBLE, which keeps its space so rows
        // line up.
        if (TextUtils.isEmpty(type.getDes())) {
            holder.setVisibility(R.id.des_tv, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.des_tv, View.VISIBLE);
            holder.setText(R.id.des_tv, type.getDes());
        }
        holder.setOnClickListener(R.id.pay_tv, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time, not the OrderType itself.
                presenter.onTypeSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getOrderTypes().size();
    }
}
