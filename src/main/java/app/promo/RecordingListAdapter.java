package app.promo;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralretra.findlocation.colortheme.R;

import app.marker.SessionMarker;
import app.recording.RecordingItem;

import java.util.ArrayList;

/**
 * Shows recordings from the list passed in. The list is held by reference, so removals by the
 * delete listeners also change the caller's list.
 */
public class RecordingListAdapter extends RecyclerView.Adapter {
    /**
     * ConfirmDeleteListener casts this to Recording_List.ListCallback, so it must be that type.
     */
    public SessionMarker callback;

    /**
     * The activity.
     */
    public Activity activity;

    /**
     * The videos.
     */
    public ArrayList<RecordingItem> videos;

    /**
     * The constructor.
     *
     * @param activity The activity
     * @param videos   All the videos
     */
    public RecordingListAdapter(Activity activity, ArrayList<RecordingItem> videos, SessionMarker callback) {
        this.activity = activity;
        this.videos = videos;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creates a new view holder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recording_video_list_view, parent, false);
        return new RecordingViewHolder(v);
    }

    /**
     * Click listeners are recreated on every bind with the current position, replacing those left
     * on a recycled holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordingViewHolder videoHolder = ((RecordingViewHolder) holder);

        // Shows video's thumbnail.
        // The listener replaces any earlier one, so only the bar of the holder being bound is hidden.
        Glide.with(this.activity).load(this.videos.get(position).path).thumbnail(0.1F)
                .listener(new ThumbnailLoadListener(this, videoHolder)).into(videoHolder.thumbView);

        // On item click.
        videoHolder.itemLayout.setOnClickListener(new PreviewClickListener(this, position));

        // On share button click.
        videoHolder.shareLayout.setOnClickListener(new ShareClickListener(this, position));

        // On delete button click.
        videoHolder.deleteLayout.setOnClickListener(new DeleteClickListener(this, position));

        // Shows video's size.
        videoHolder.sizeText.setText(videos.get(position).size);

        // Shows video's name.
        videoHolder.nameText.setText(videos.get(position).name);

        // Shows video's date time.
        videoHolder.dateText.setText(videos.get(position).date);
    }


    @Override
    public int getItemCount() {
        // The count follows the live list, so every removal must be followed by a notify call.
        return videos.size();
    }


    /**
     * The view holding one recording video.
     */
    public class RecordingViewHolder extends RecyclerView.ViewHolder {
        /**
         * The container.
         */
        public View root;

        /**
         * The layout through which we can select a video.
         */
        public androidx.constraintlayout.widget.ConstraintLayout itemLayout;

        /**
         * The image view showing the thumbnail of each individual video.
         */
        public ImageView thumbView;

        /**
         * The layout through which we can share videos.
         */
        public LinearLayout shareLayout;

        /**
         * The layout through which we can delete videos.
         */
        public LinearLayout deleteLayout;

        /**
         * The size text view.
         */
        public TextView sizeText;

        /**
         * The name text view.
         */
        public TextView nameText;

        /**
         * The date text view.
         */
        public TextView dateText;

        /**
         * The progress bar.
         */
        public ProgressBar progressBar;

        /**
         * Views are looked up once per holder. If progress_bar is absent from the layout, the tint
         * call throws NullPointerException.
         */
        public RecordingViewHolder(View v) {
            super(v);
            root = v;

            // Sets image view.
            thumbView = (ImageView) v.findViewById(R.id.img_thumb_view);

            // The share layout.
            shareLayout = (LinearLayout) v.findViewById(R.id.img_share_lay);

            // The delete layout.
            deleteLayout = (LinearLayout) v.findViewById(R.id.img_delete_lay);

            // The progress bar.
            progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
            // SRC_IN recolors the spinner with colorAccent while keeping its shape.
            progressBar.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(v.getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);

            // Sets the texts.
            sizeText = (TextView) v.findViewById(R.id.size_txt);
            dateText = (TextView) v.findViewById(R.id.date_txt);
            nameText = (TextView) v.findViewById(R.id.name_txt);

            // Sets item layout.
            itemLayout = (ConstraintLayout) v.findViewById(R.id.mainLayout);
        }
    }
}
