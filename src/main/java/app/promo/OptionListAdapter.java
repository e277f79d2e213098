/*
 * Backs the recording settings list with a RecyclerView adapter whose four info rows (resolution,
 * frame rate, bit rate, countdown) are built once in the constructor. Each row's type picks its
 * layout and which holder views are looked up. Binding fills the icon, title, description and
 * saved value through showInfo. Tapping an info row opens a list dialog of labels from
 * OptionTables, and OptionPickListener stores the picked index in preferences and refreshes the
 * row. The show-rate and feedback ids send broadcasts instead of opening a dialog.
 */
package app.promo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.R;

import app.model.OptionItem;
import app.model.OptionTables;

import java.util.ArrayList;
import java.util.List;

public class OptionListAdapter extends RecyclerView.Adapter {
    /**
     * View types.
     */
    private static final int OPTION_TITLE = 101;
    /**
     * OPTION_INFO rows get the icon, description, value text and click handler; the holder treats
     * only OPTION_TITLE as a title row.
     */
    private static final int OPTION_INFO = 102;

    /**
     * Option ids.
     */
    private static final int OPTION_VIDEO_RESOLUTION = 0;
    /**
     * Option ids are the switch keys in the click handler, the key for getSavedOption and the
     * suffix of the preference key written by OptionPickListener; for example, id 2 is stored as
     * "option2".
     */
    private static final int OPTION_FRAMES_PER_SECOND = 1;
    private static final int OPTION_BIT_RATE = 2;
    private static final int OPTION_SHOW_RATE = 3;
    private static final int OPTION_FEED_BACK = 5;
    private static final int OPTION_COUNTDOWN = 6;

    /**
     * Context
     */
    public Context context;

    /**
     * The options.
     */
    public List<OptionItem> options;

    /**
     * The constructor.
     */
    public OptionListAdapter(Context context) {
        // The list is filled once here, and getItemCount and binding read it by position, so the
        // add order is the display order.
        options = new ArrayList<>();
        this.context = context;

        // Adds the items.
        options.add(new OptionItem(OPTION_INFO, OPTION_VIDEO_RESOLUTION,
                context.getString(R.string.label_resolution),
                context.getString(R.string.label_resolution_desc),
                true, R.drawable.ic_resolution));
        options.add(new OptionItem(OPTION_INFO, OPTION_FRAMES_PER_SECOND,
                context.getString(R.string.label_fps),
                context.getString(R.string.label_fps_desc),
                true, R.drawable.ic_fps));
        options.add(new OptionItem(OPTION_INFO, OPTION_BIT_RATE,
                context.getString(R.string.label_bitrate),
                context.getString(R.string.label_bitrate_desc),
                true, R.drawable.ic_bitrate));
        // Countdown has id 6 but sits at position 3, so position and id differ; the click handler
        // and the saved value both go by id.
        options.add(new OptionItem(OPTION_INFO, OPTION_COUNTDOWN,
                context.getString(R.string.label_countdown),
                context.getString(R.string.label_countdown_desc), true,
                R.drawable.ic_timer_black_24dp));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creates a new view holder.
        View v;

        if (viewType == OPTION_INFO) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_info, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_title, parent, false);
        }

        // viewType is passed on so the holder looks up only the views that exist in the inflated
        // layout.
        return new OptionViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder viewHolder = ((OptionViewHolder) holder);

        // Sets the option.
        viewHolder.option = options.get(position);

        // Title holders never look up the icon, so iconView is null for them and the icon is set
        // only on info rows.
        if (viewHolder.iconView != null) {
            viewHolder.iconView.setImageResource(viewHolder.option.iconRes);
        }

        // Sets the title.
        viewHolder.titleText.setText(viewHolder.option.title);

        // If is an info option
        if (viewHolder.option.type == OPTION_INFO) {
            // A recycled holder may have had its description hidden by an earlier bind, so VISIBLE
            // is set explicitly, not just the text.
            if (viewHolder.option.description != null) {
                viewHolder.descText.setText(viewHolder.option.description);
                viewHolder.descText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.descText.setVisibility(View.GONE);
            }

            // showInfo reads the saved choice for this holder's option, so it must run after
            // option is assigned above.
            viewHolder.showInfo();
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The stored type is returned as the view type, so it drives both layout inflation and
        // holder setup.
        return options.get(i).type;
    }

    /**
     * The option's view holder.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView descText;
        public TextView infoText;
        public ImageView iconView;
        /**
         * Reassigned on every bind, so the click handler and showInfo always act on the row
         * currently shown.
         */
        public OptionItem option;

        public OptionViewHolder(View v, int viewType) {
            super(v);

            if (viewType == OPTION_TITLE) {
                titleText = (TextView) v.findViewById(R.id.iot_txt_title);
            } else {
                // Initiates views.
                titleText = (TextView) v.findViewById(R.id.ioi_txt_title);
                descText = (TextView) v.findViewById(R.id.ioi_txt_desc);
                infoText = (TextView) v.findViewById(R.id.ioi_txt_info);
                iconView = (ImageView) v.findViewById(R.id.ioi_img_icon);

                // On item click.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = OptionListAdapter.this.context;
                        android.app.AlertDialog.Builder builder = null;

                        // The id is read at click time from the bound option, so a recycled holder
                        // acts on its current row.
                        switch (option.id) {
                            case OPTION_COUNTDOWN:
                                builder = new android.app.AlertDialog.Builder(context);
                                builder.setTitle(R.string.label_countdown);
                                // The tapped item index is what OptionPickListener saves, so the
                                // stored value is a position in the label list.
                                builder.setItems(OptionTables.toLabels(context, OptionTables.countdownOptions), new OptionPickListener(OptionViewHolder.this));
                                // A null listener on the cancel button lets the dialog close
                                // without saving anything.
                                builder.setNegativeButton(R.string.label_cacel, null);
                                break;
                            case OPTION_VIDEO_RESOLUTION:
                                builder = new android.app.AlertDialog.Builder(context);
                                builder.setTitle(R.string.label_resolution);
                                builder.setItems(OptionTables.toLabels(context, OptionTables.resolutionOptions), new OptionPickListener(OptionViewHolder.this));
                                builder.setNegativeButton(R.string.label_cacel, null);
                                break;
                            case OPTION_FRAMES_PER_SECOND:
                                builder = new android.app.AlertDialog.Builder(context);
                                builder.setTitle(R.string.label_fps);
                                builder.setItems(OptionTables.toLabels(context, OptionTables.fpsOptions), new OptionPickListener(OptionViewHolder.this));
                                builder.setNegativeButton(R.string.label_cacel, null);
                                break;
                            case OPTION_BIT_RATE:
                                builder = new android.app.AlertDialog.Builder(context);
                                builder.setTitle(R.string.label_bitrate);
                                builder.setItems(OptionTables.toLabels(context, OptionTables.bitrateOptions), new OptionPickListener(OptionViewHolder.this));
                                builder.setNegativeButton(R.string.label_cacel, null);
                                break;
                            case OPTION_SHOW_RATE:
                                // This case and the feedback case send a broadcast and leave
                                // builder null, so no dialog is shown below.
                                MyMainApplication.receiverHelper.sendBroadcast(new Intent("com.eaglemobi.gamerecorder.showrate"));
                                break;
                            case OPTION_FEED_BACK:
                                MyMainApplication.receiverHelper.sendBroadcast(new Intent("com.eaglemobi.gamerecorder.showfacebook"));
                                break;
                        }

                        // builder stays null for the broadcast cases and for any unmatched id, so
                        // only the four picker cases show a dialog.
                        if (builder != null) {
                            builder.show();
                        }
                    }
                });
            }
        }

        public void showInfo() {
            // getSavedOption returns an array or null. Element 0 goes to setText(int), so it is
            // used as a string resource id.
            int[] savedOption = OptionTables.getSavedOption(option.id);
            if (savedOption != null) {
                infoText.setText(savedOption[0]);
            } else {
                // Clearing the text matters for recycled holders, which would otherwise keep the
                // previous row's value.
                infoText.setText("");
            }
        }
    }
}
