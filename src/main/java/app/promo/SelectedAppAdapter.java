/*
 * Shows app entries in a RecyclerView and, when a row is tapped, broadcasts the entry's package
 * name, its mode and this adapter's tag. Rows are drawn by mode: NORMAL rows show the entry's name
 * and a loaded icon, while DESKTOP and SELECT rows show fixed icons and labels. The apps list is
 * assigned from outside and must be set before the list is laid out. Each row drops any tap within
 * three seconds of its last accepted one.
 */
package app.promo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.IconLoader;
import app.model.AppEntry;
import app.model.ListMode;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.R;

import java.util.List;

public class SelectedAppAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by getItemCount and onBindViewHolder; this adapter never changes the list
     * itself.
     */
    public List<AppEntry> apps;
    public int tag;

    public SelectedAppAdapter(int tag) {
        this.tag = tag;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppItemHolder appHolder = (AppItemHolder) holder;
        AppEntry app = apps.get(position);
        // Resets the throttle time of a recycled holder so the first tap on the new entry is never
        // dropped.
        appHolder.lastClickTime = 0;
        appHolder.app = app;
        ListMode mode = app.mode;
        if (mode == ListMode.NORMAL) {
            appHolder.nameView.setText(app.appName);
            appHolder.iconView.setImageDrawable(IconLoader.getInstance().loadIcon(app.packageName));
        } else if (mode == ListMode.DESKTOP) {
            appHolder.iconView.setImageResource(R.drawable.ic_desktop);
            appHolder.nameView.setText(R.string.label_desktop);
        } else if (mode == ListMode.SELECT) {
            appHolder.iconView.setImageResource(R.drawable.ic_add_app);
            appHolder.nameView.setText(R.string.label_select_app);
        }
    }

    public class AppItemHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public AppEntry app;

        public long lastClickTime = 0;

        public AppItemHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.appIcon);
            nameView = itemView.findViewById(R.id.appName);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    long now = System.currentTimeMillis();
                    long interval = now - lastClickTime;
                    // For example, a tap 1000 ms after an accepted one is dropped, while one 3000
                    // ms after it goes through and becomes the new reference time.
                    if (interval < 3000) {
                        return;
                    }
                    lastClickTime = now;
                    Intent intent = new Intent("com.eaglemobi.gamerecorder.selectapp");
                    intent.putExtra("packageName", app.packageName);
                    intent.putExtra("type", app.mode.toString());
                    intent.putExtra("tag", outerAdapter().tag);
                    MyMainApplication.receiverHelper.sendBroadcast(intent);
                }
            });
        }

        final SelectedAppAdapter outerAdapter() {
            return SelectedAppAdapter.this;
        }
    }
}
