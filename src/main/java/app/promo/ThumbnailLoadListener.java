package app.promo;

import android.view.View;

/**
 * Hides a row's progress bar once its thumbnail request ends. Success and failure are handled the
 * same way.
 */
public class ThumbnailLoadListener implements f.d.a.p.d_2 {
    /**
     * The View holder.
     */
    public final RecordingListAdapter.RecordingViewHolder holder;

    /**
     * The constructor.
     *
     * @param holder View holder
     */
    public ThumbnailLoadListener(RecordingListAdapter outerInstance,
                                 RecordingListAdapter.RecordingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(Object resource,
                     Object model,
                     f.d.a.p.i.h_2 target,
                     f.d.a.l.a dataSource,
                     boolean isFirstResource) {
        // On image loaded.
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    /**
     * The failure path mirrors the success path, so the bar never stays visible after a failed
     * load.
     */
    @Override
    public boolean b(f.d.a.l.u.r_2 exception,
                     Object model,
                     f.d.a.p.i.h_2 target,
                     boolean isFirstResource) {
        // On image load failed.
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
