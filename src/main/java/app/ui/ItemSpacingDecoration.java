/*
 * Adds bottomSpacing pixels below every RecyclerView item, and no other offsets.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read each time offsets are computed, e.g. 16 gives a 16 px gap under each item.
     */
    public int bottomSpacing;

    public ItemSpacingDecoration(int bottomSpacing) {

        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        outRect.bottom = bottomSpacing;
    }
}
