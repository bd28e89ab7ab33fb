package com.tortevio.waterbalance.ui.horizontal_scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that can settle with one item centred after each scroll or fling, and after a jump
 * to a position.
 */
public class SnappingRecyclerView extends RecyclerView {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private boolean snapEnabled;
    private boolean settleOnJump;

    /**
     * Centres the item nearest the centre. The snap helper itself only does so after a scroll
     * that moved the list, which a jump to a position is not.
     */
    private final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            LayoutManager layoutManager = getLayoutManager();
            if (!snapEnabled || !settleOnJump || layoutManager == null) {
                return;
            }
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView == null) {
                return;
            }
            int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
            if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                smoothScrollBy(distance[0], distance[1]);
            }
        }
    };

    public SnappingRecyclerView(Context context) {
        super(context);
    }

    public SnappingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SnappingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * enabled attaches the snap helper, so a scroll ends with the item nearest the centre
     * centred; false detaches it. settleOnJump also centres an item after scrollToPosition.
     */
    public void setSnapEnabled(boolean enabled, boolean settleOnJump) {
        this.snapEnabled = enabled;
        this.settleOnJump = settleOnJump;
        // Attaching twice to the same view is a no-op, and null detaches the helper.
        snapHelper.attachToRecyclerView(enabled ? this : null);
    }

    /**
     * With snapping, the list settles with an item centred once the jump has been laid out.
     */
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        if (snapEnabled) {
            removeCallbacks(settleRunnable);
            post(settleRunnable);
        }
    }
}
