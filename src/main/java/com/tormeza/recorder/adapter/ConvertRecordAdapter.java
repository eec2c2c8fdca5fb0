package com.tormeza.recorder.adapter;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;

import presenter.ConvertRecordPresenter;

public class ConvertRecordAdapter extends BaseQuickAdapter<BaseViewHolder> {

    /**
     * No constructor sets this field. It must be assigned before the list asks for its count, or
     * getItemCount throws a NullPointerException.
     */
    public ConvertRecordPresenter dataSource;

    @Override
    public int getDefaultLayoutId() {
        return 2131427451;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        dataSource.getRecord(position);
    }

    @Override
    public int getItemCount() {
        return dataSource.getRecords().size();
    }

}
