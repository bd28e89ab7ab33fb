/*
 * Gives every RecyclerView item the same horizontal spacing of 30 pixels on its left and right.
 */
package com.tortevio.waterbalance.ui.horizontal_scroll;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MarginsDecorator extends RecyclerView.ItemDecoration {

    private final int mHorizontalMargin;

    public MarginsDecorator() {
        mHorizontalMargin = 30;
    }

    @Override
    public void getItemOffsets(
            Rect outRect, View view,
            RecyclerView parent,
            RecyclerView.State state) {
        // Both sides get the margin, so two neighbouring items end up 60 pixels apart; top and
        // bottom are left as passed in.
        outRect.left =
                outRect.right = mHorizontalMargin;

    }
}
