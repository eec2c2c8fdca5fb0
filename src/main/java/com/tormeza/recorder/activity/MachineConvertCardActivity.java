/*
 * Lists the order types of one kind for sale and opens a purchase dialog when one is chosen.
 * getPresenter creates the OrderTypePresenter, which must already exist when onCreateContent hands
 * it to the adapter. The kind comes from the intent string and is set on the presenter before
 * loading. The presenter then reports back through showOrderType and setListEmpty.
 */
package com.tormeza.recorder.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.BaseActivity;
import com.tormeza.recorder.R;

import app.adapter.OrderTypeAdapter;
import app.api.ServiceLocator;
import app.audio.OrderTypePresenter;
import app.dialog.OrderTypeDialog;
import app.ui.BasePresenter;
import app.view.VolumeView;

/** Cards for sale of one order type (the "str" extra, e.g. "convertText"); buying opens OrderTypeDialog. */
public class MachineConvertCardActivity extends BaseActivity implements VolumeView {
    public OrderTypePresenter presenter;
    public OrderTypeAdapter adapter;

    @Override
    public BasePresenter getPresenter() {
        presenter = new OrderTypePresenter(this);
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_list);
        super.onCreateContent(savedInstanceState);
        setTitle(R.string.machine_convert_card_title);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderTypeAdapter(this, presenter);
        list.setAdapter(adapter);
        // setType runs before loadOrderTypes so that the load uses the intent's kind.
        presenter.setType(ServiceLocator.getAppContext().getIntentString(getIntent()));
        presenter.loadOrderTypes();
    }

    @Override
    public void showOrderType(int position) {
        // The position is a row of the adapter and is resolved by the same presenter that feeds
        // the list.
        new OrderTypeDialog(this, presenter.getOrderType(position)).show();
    }

    @Override
    public void setListEmpty(boolean empty) {
        // The empty layout shows only when there are no rows. The refresh then redraws the
        // adapter, which was given this presenter.
        findViewById(R.id.empty_layout).setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
