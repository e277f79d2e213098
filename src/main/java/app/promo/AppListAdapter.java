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
   * The constructor does not set this, so it must be assigned before the list is shown:
   * getItemCount reads it.
   */
  public List<AppEntry> apps;
  public int tag;
  
  public AppListAdapter(int paramInt)
  {
    this.tag = paramInt;
  }
  
  @Override
  public int getItemCount()
  {
    return this.apps.size();
  }
  
  /**
   * Inserts just after the last NORMAL entry, so the DESKTOP and SELECT entries after it stay at
   * the end. For example, [NORMAL, NORMAL, SELECT] receives the new entry at index 2. With no
   * NORMAL entry, it goes to index 0.
   */
  public void addApp(AppEntry paramAppEntry)
  {
    int i = this.apps.size() - 1;
    while (i >= 0) {
      if (((AppEntry)this.apps.get(i)).mode == ListMode.NORMAL)
      {
        this.apps.add(i + 1, paramAppEntry);
        notifyItemRangeInserted(i + 1, 1);
        return;
      }
      i--;
    }
    this.apps.add(0, paramAppEntry);
    notifyItemRangeInserted(0, 1);
  }
  
  public void removeApp(AppEntry paramAppEntry)
  {
    // Matches by AppEntry equality. An entry that is not in the list is ignored.
    int i = this.apps.indexOf(paramAppEntry);
    if (i != -1)
    {
      this.apps.remove(i);
      notifyItemRemoved(i);
    }
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    return new AppItemHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.app_item, paramViewGroup, false));
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    AppItemHolder localAppItemHolder = (AppItemHolder)paramViewHolder;
    AppEntry localAppEntry = (AppEntry)this.apps.get(paramInt);
    // Reset on bind so a recycled holder does not inherit the previous row's click lockout.
    localAppItemHolder.lastClickTime = 0L;
    localAppItemHolder.app = localAppEntry;
    if (localAppEntry.mode == ListMode.NORMAL)
    {
      localAppItemHolder.nameView.setText(localAppEntry.appName);
      localAppItemHolder.iconView.setImageDrawable(IconLoader.getInstance().loadIcon(localAppEntry.packageName));
    }
    else if (localAppEntry.mode == ListMode.DESKTOP)
    {
      localAppItemHolder.iconView.setImageResource(R.drawable.ic_desktop);
      localAppItemHolder.nameView.setText(R.string.label_desktop);
    }
    else if (localAppEntry.mode == ListMode.SELECT)
    {
      localAppItemHolder.iconView.setImageResource(R.drawable.ic_add_app);
      localAppItemHolder.nameView.setText(R.string.label_select_app);
    }
  }
  
  public class AppItemHolder
    extends RecyclerView.ViewHolder
  {
    public AppEntry app;
    public ImageView iconView;
    public long lastClickTime = 0L;
    public TextView nameView;
    
    public AppItemHolder(View paramView)
    {
      super(paramView);
      this.iconView = ((ImageView)paramView.findViewById(R.id.appIcon));
      this.nameView = ((TextView)paramView.findViewById(R.id.appName));
      paramView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          // Clicks less than 3000 ms after the last accepted one are dropped. The first click
          // always passes, since lastClickTime starts at 0.
          long l1 = System.currentTimeMillis();
          long l2 = l1 - AppListAdapter.AppItemHolder.this.lastClickTime;
          if (l2 >= 3000L)
          {
            AppListAdapter.AppItemHolder.this.lastClickTime = l1;
            Intent localIntent = new Intent("com.eaglemobi.gamerecorder.selectapp");
            localIntent.putExtra("packageName", AppListAdapter.AppItemHolder.this.app.packageName);
            localIntent.putExtra("type", AppListAdapter.AppItemHolder.this.app.mode.toString());
            // The receiver gets this adapter's tag, so it can tell which list raised the click.
            localIntent.putExtra("tag", AppListAdapter.AppItemHolder.this.outerAdapter().tag);
            MyMainApplication.receiverHelper.sendBroadcast(localIntent);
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
