/*
 * Shows the user's orders in a vertical list. The OrderListPresenter, created in getPresenter, is
 * handed to the adapter and told to load. It reports back through setListEmpty, which toggles the
 * empty layout and redraws the rows.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseActivity;
import com.tormeza.recorder.R;

import app.adapter.OrderAdapter;
import app.audio.OrderListPresenter;
import app.ui.BasePresenter;
import app.view.ToggleView;

/** The user's orders (/api/order/getList). */
public class RechargeRecordActivity extends BaseActivity implements ToggleView {
    public OrderListPresenter presenter;
    public OrderAdapter adapter;

    @Override
    public BasePresenter getPresenter() {
        presenter = new OrderListPresenter(this);
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_list);
        super.onCreateContent(savedInstanceState);
        setTitle(R.string.recharge_record);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter(presenter);
        list.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so the setListEmpty callback always
        // has an adapter to refresh.
        presenter.loadOrders();
    }

    @Override
    public void setListEmpty(boolean empty) {
        // Called by the presenter after loading. Both branches redraw the list.
        findViewById(R.id.empty_layout).setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
