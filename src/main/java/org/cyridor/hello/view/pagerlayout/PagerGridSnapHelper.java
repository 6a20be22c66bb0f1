/*
 * Snaps a RecyclerView laid out by PagerGridLayoutManager to page boundaries. On a fling,
 * SnapHelper calls findTargetSnapPosition to pick the first position of a page. When scrolling
 * settles, findSnapView picks a view of the current page and calculateDistanceToFinalSnap asks the
 * manager how far that view's page lies. With any other layout manager each method declines: no
 * position, no view or a zero distance.
 */
package org.cyridor.hello.view.pagerlayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a RecyclerView laid out by {@link PagerGridLayoutManager} stop on whole pages: a fling
 * turns one page, a drag settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // A zero distance on both axes means no snap scroll is started.
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return new int[2];
        }
        return ((PagerGridLayoutManager) layoutManager).distanceToPage(layoutManager.getPosition(targetView));
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // If the current page's first item is not attached, the first child stands in so a snap
        // can still happen; null only when there are no children.
        int first = manager.firstPositionOfPage(manager.currentPage());
        View view = manager.findViewByPosition(first);
        return view != null ? view : manager.getChildCount() > 0 ? manager.getChildAt(0) : null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager) || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // Only the velocity along the manager's scroll axis counts.
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        // at is a fractional page count: with 2.3, a positive velocity gives floor 2 + 1 = 3, a
        // negative one ceil 3 − 1 = 2, and zero rounds to 2.
        float at = manager.pagesScrolled();
        // A fling turns to the next page in its direction.
        int page = velocity > 0 ? (int) Math.floor(at) + 1 : velocity < 0 ? (int) Math.ceil(at) - 1 : Math.round(at);
        return manager.firstPositionOfPage(page);
    }
}
