package com.ftrend.library.itemdivider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a vertical list by offset pixels.
 */
public class LinearOffsetsItemDecoration extends RecyclerView.ItemDecoration {
    public int offset;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offset only below each item, the last one included. offset is 0 until set.
        outRect.set(0, 0, 0, offset);
    }
}
