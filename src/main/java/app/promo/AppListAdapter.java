/*
 * Shows a list of app entries in a RecyclerView and broadcasts which entry the user taps. Each row
 * is drawn by its mode: a NORMAL entry shows its own name and a loaded icon, while DESKTOP and
 * SELECT entries show fixed icons and labels. The caller must assign apps before the list is laid
 * out. addApp and removeApp edit that same list and post the matching change notices. Each row
 * sends at most one tap broadcast every three seconds.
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

public class AppListAdapter
  extends RecyclerView.Adapter
{
  /**
   * Assigned from outside and never created here; getItemCount, addApp and removeApp all read it
   * directly, so it must be set first.
   */
  public List<AppEntry> apps;
  /**
   * Copied into every tap broadcast as the tag extra.
   */
  public int tag;
  
  public AppListAdapter(int tag)
  {
    this.tag = tag;
  }
  
  @Override
  public int getItemCount()
  {
    return this.apps.size();
  }
  
  public void addApp(AppEntry app)
  {
    // Scans backward for the last NORMAL entry and inserts just after it. For example, [NORMAL,
    // NORMAL, SELECT] puts the new app at index 2, ahead of SELECT. When there is no NORMAL entry,
    // including when the list is empty, the app goes to index 0.
    int i = this.apps.size() - 1;
    while (i >= 0) {
      if (this.apps.get(i).mode == ListMode.NORMAL)
      {
        this.apps.add(i + 1, app);
        notifyItemRangeInserted(i + 1, 1);
        return;
      }
      i--;
    }
    this.apps.add(0, app);
    notifyItemRangeInserted(0, 1);
  }
  
  public void removeApp(AppEntry app)
  {
    // indexOf matches by equals, so only the first equal entry is removed; an absent entry changes
    // nothing and posts no notice.
    int i = this.apps.indexOf(app);
    if (i != -1)
    {
      this.apps.remove(i);
      notifyItemRemoved(i);
    }
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new AppItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false));
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    AppItemHolder appHolder = (AppItemHolder)holder;
    AppEntry app = this.apps.get(position);
    // Clears the throttle time a recycled holder may carry, so the first tap after binding always
    // broadcasts.
    appHolder.lastClickTime = 0L;
    appHolder.app = app;
    if (app.mode == ListMode.NORMAL)
    {
      appHolder.nameView.setText(app.appName);
      appHolder.iconView.setImageDrawable(IconLoader.getInstance().loadIcon(app.packageName));
    }
    else if (app.mode == ListMode.DESKTOP)
    {
      appHolder.iconView.setImageResource(R.drawable.ic_desktop);
      appHolder.nameView.setText(R.string.label_desktop);
    }
    else if (app.mode == ListMode.SELECT)
    {
      appHolder.iconView.setImageResource(R.drawable.ic_add_app);
      appHolder.nameView.setText(R.string.label_select_app);
    }
  }
  
  public class AppItemHolder
    extends RecyclerView.ViewHolder
  {
    public AppEntry app;
    public ImageView iconView;
    public long lastClickTime = 0L;
    public TextView nameView;
    
    public AppItemHolder(View itemView)
    {
      super(itemView);
      this.iconView = ((ImageView)itemView.findViewById(R.id.appIcon));
      this.nameView = ((TextView)itemView.findViewById(R.id.appName));
      itemView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          long now = System.currentTimeMillis();
          long interval = now - AppListAdapter.AppItemHolder.this.lastClickTime;
          // A tap less than 3000 ms after the last accepted one is dropped; lastClickTime moves
          // only when a tap is accepted.
          if (interval >= 3000L)
          {
            AppListAdapter.AppItemHolder.this.lastClickTime = now;
            Intent intent = new Intent("com.eaglemobi.gamerecorder.selectapp");
            intent.putExtra("packageName", AppListAdapter.AppItemHolder.this.app.packageName);
            intent.putExtra("type", AppListAdapter.AppItemHolder.this.app.mode.toString());
            intent.putExtra("tag", AppListAdapter.AppItemHolder.this.outerAdapter().tag);
            MyMainApplication.receiverHelper.sendBroadcast(intent);
          }
        }
      });
    }
    
    final AppListAdapter outerAdapter()
    {
      return AppListAdapter.this;
    }
  }
}
