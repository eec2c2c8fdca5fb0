/*
 * Binds app rows from AppListPresenter, showing each app's icon, name and detail. The install
 * button's label depends on whether the presenter reports the app's package as installed. The
 * presenter owns the list and the click handling; the adapter only reads entries by position and
 * forwards taps on the install view to onAppSelected.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.app.module.protocol.bean.AppList;
import com.tormeza.recorder.R;

import app.audio.AppListPresenter;

import app.base.BaseRecyclerAdapter;
import app.base.BaseViewHolder;

public class AppListAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public Context context;
    public AppListPresenter dataSource;

    public AppListAdapter(Context context, AppListPresenter dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_list_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        AppList app = dataSource.getApp(position);
        holder.loadIcon(R.id.image, app.getIcon(), -1);
        holder.setText(R.id.title, app.getName());
        holder.setText(R.id.app_detail, app.getDetail());
        // Installed state is checked with the stored Context on every bind, so the label follows
        // the device state whenever rows are rebound, for example after notifyDataSetChanged.
        if (dataSource.isPackageInstalled(context, app.getPackageName())) {
            holder.setText(R.id.install, R.string.label_app_opened);
        } else {
            holder.setText(R.id.install, R.string.label_app_open);
        }
        holder.setClickListener(R.id.install, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.onAppSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.getAppList().size();
    }
}
