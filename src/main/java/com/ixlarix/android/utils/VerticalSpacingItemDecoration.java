/*
 * Puts a fixed gap below each item of a vertical list by setting its bottom offset.
 */
package com.ixlarix.android.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

public class VerticalSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Raw pixels, not dp, so the gap looks smaller on denser screens; the last item also gets it.
     */
    private static final int SPACING = 16;

    @Inject
    public VerticalSpacingItemDecoration() {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = SPACING;
    }
}
