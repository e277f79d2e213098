/*
 * Glide request listener that hides a recording row's progress bar once its thumbnail loads or
 * fails; the adapter argument is not kept.
 */
package app.promo;

import android.view.View;

public class ThumbnailLoadListener implements com.bumptech.glide.request.RequestListener {
    /**
     * The View holder.
     */
    public final RecordingListAdapter.RecordingViewHolder holder;

    /**
     * The constructor.
     *
     * @param holder View holder
     */
    public ThumbnailLoadListener(RecordingListAdapter adapter,
                                 RecordingListAdapter.RecordingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource,
                     Object model,
                     com.bumptech.glide.request.target.Target target,
                     com.bumptech.glide.load.DataSource dataSource,
                     boolean isFirstResource) {
        // On image loaded.
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on to set the image on the target; true would mark the
        // event as handled here.
        return false;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception,
                     Object model,
                     com.bumptech.glide.request.target.Target target,
                     boolean isFirstResource) {
        // On image load failed.
        holder.progressBar.setVisibility(View.GONE);
        // False again lets Glide apply its usual failure handling to the target, so the bar is
        // hidden either way.
        return false;
    }
}
