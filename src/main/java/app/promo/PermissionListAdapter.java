/*
 * Lists permission rows from three parallel arrays (icons, titles, granted flags) indexed by
 * position. The row count comes from the icon array. Each bind shows Granted or Grant from the
 * flag and attaches a PermissionClickListener that carries this adapter and the position. Through
 * that adapter, the listener reaches the hosting activity.
 */
package app.promo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;
import com.ralretra.findlocation.colortheme.R;

public class PermissionListAdapter extends RecyclerView.Adapter {
    /**
     * Context.
     */
    public Context context;

    /**
     * Icon IDs.
     */
    public int[] iconIds;

    /**
     * Titles.
     */
    public String[] titles;

    /**
     * Granted.
     */
    public boolean[] grantedFlags;

    /**
     * The callback for grant clicks.
     */
    public OverlayPermissionActivity.Marker listener;

    /**
     * The constructor.
     */
    public PermissionListAdapter(Context context, int[] iconIds, String[] titles,
                                 boolean[] grantedFlags, OverlayPermissionActivity.Marker listener) {
        this.listener = listener;
        this.context = context;
        this.iconIds = iconIds;
        this.titles = titles;
        this.grantedFlags = grantedFlags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every row uses the same layout, so the view type argument is ignored.
        return new PermissionViewHolder(LayoutInflater.from(context).inflate(R.layout.permission_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PermissionViewHolder pHolder = (PermissionViewHolder) holder;
        pHolder.titleText.setText(titles[position]);
        pHolder.iconView.setImageDrawable(context.getResources().getDrawable(iconIds[position]));
        pHolder.stateText.setText(grantedFlags[position] ?
                context.getResources().getString(R.string.P_Granted) :
                context.getResources().getString(R.string.P_Grant));
        // A new listener is attached on every bind so a recycled holder's button acts on its
        // current position.
        pHolder.grantButton.setOnClickListener(new PermissionClickListener(PermissionListAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        // titles and grantedFlags must be at least this long, or binding the extra positions
        // throws ArrayIndexOutOfBoundsException.
        return iconIds.length;
    }

    public class PermissionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView iconView;
        public FrameLayout grantButton;
        public TextView stateText;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.Title_Page);
            iconView = (ImageView) itemView.findViewById(R.id.screenshot_img);
            // The grant control is a FrameLayout, so the whole frame takes the click.
            grantButton = (FrameLayout) itemView.findViewById(R.id.GrantPermissionBtn);
            stateText = (TextView) itemView.findViewById(R.id.permissionText);
        }
    }
}
