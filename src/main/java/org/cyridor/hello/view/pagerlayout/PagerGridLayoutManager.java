/*
 * Keeps one scroll offset per axis. On every layout and every scroll, it places each item by its
 * page, row and column relative to that offset, and attaches only the items that overlap the view.
 * Scrolling is clamped between the first and the last page, and scrollToPosition jumps straight to
 * a position's page. The listener hears the page count after layouts, and the nearest page after
 * layouts and whenever scrolling goes idle.
 */
package org.cyridor.hello.view.pagerlayout;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, the pages side by side (HORIZONTAL) or one above
 * the other (VERTICAL). Reports the page count and the page shown to a {@link PageListener};
 * {@link PagerGridSnapHelper} makes a scroll stop on a page.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /** Told the number of pages when it changes, and the page shown when a scroll stops. */
    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    private int offsetX;
    private int offsetY;
    /**
     * -1 means nothing has been reported yet, so the next notifyPages sends both values.
     */
    private int pageCount = -1;
    private int pageIndex = -1;
    private PageListener pageListener;
    /**
     * A position from scrollToPosition that the next layout still has to apply.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;
    /**
     * The page width or height used by the previous layout, kept so the offset can be rescaled
     * when that size changes.
     */
    private int lastPageSize;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        pageCount = -1;
        pageIndex = -1;
        notifyPages();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int perPage() {
        return rows * columns;
    }

    private int pages() {
        // Ceiling division: 10 items at 2 x 4 per page give (10 + 7) / 8 = 2 pages, and no items
        // give 0.
        return (getItemCount() + perPage() - 1) / perPage();
    }

    private int maxOffset(boolean horizontal) {
        int size = horizontal ? pageWidth() : pageHeight();
        // The start offset of the last page: 2 pages of width 1000 give 1000. The result is 0 with
        // one page or none.
        return Math.max(0, pages() - 1) * size;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            // The offsets go back to the first page. The listener hears 0 pages if the count
            // changed, but no page is selected.
            offsetX = offsetY = 0;
            notifyPages();
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        int size = orientation == HORIZONTAL ? pageWidth() : pageHeight();
        if (size > 0) {
            // Keeps the page shown when the page size changes, e.g. on rotation.
            if (lastPageSize > 0) {
                // For example, offset 2000 at width 1000 (the third page) becomes 1600 at width
                // 800, which is still the start of the third page.
                offsetX = offsetX * size / lastPageSize;
                offsetY = offsetY * size / lastPageSize;
            }
            lastPageSize = size;
            if (pendingPosition != RecyclerView.NO_POSITION) {
                // A scrollToPosition call made before the view had a size stored offset 0. Adding
                // the distance moves from the current offset to the start of the pending
                // position's page.
                int[] distance = distanceToPage(Math.max(0, pendingPosition));
                offsetX += distance[0];
                offsetY += distance[1];
                pendingPosition = RecyclerView.NO_POSITION;
            }
        }
        // Clamped again because the item count or the page size may have shrunk, which keeps the
        // offset at or before the start of the last page.
        offsetX = Math.min(offsetX, maxOffset(true));
        offsetY = Math.min(offsetY, maxOffset(false));
        fill(recycler);
        notifyPages();
    }

    /** Recycles every view and lays out the items that the current offset shows. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pageW = pageWidth();
        int pageH = pageHeight();
        if (pageW <= 0 || pageH <= 0) {
            return;
        }
        // Cells come from integer division of the page size, so any leftover pixels stay empty at
        // the page's right or bottom edge.
        int itemW = pageW / columns;
        int itemH = pageH / rows;
        for (int position = 0; position < getItemCount(); position++) {
            // With 2 rows and 4 columns, position 10 is on page 1 at index 2, which is column 2,
            // row 0. In horizontal mode its left edge is padding + 2 * itemW + pageW - offsetX.
            int page = position / perPage();
            int index = position % perPage();
            int left = getPaddingLeft() + index % columns * itemW;
            int top = getPaddingTop() + index / columns * itemH;
            if (orientation == HORIZONTAL) {
                left += page * pageW - offsetX;
            } else {
                top += page * pageH - offsetY;
            }
            // Skips cells that lie wholly outside the view, so only the visible items are bound.
            if (left + itemW <= 0 || left >= getWidth() || top + itemH <= 0 || top >= getHeight()) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            // Passing the rest of the page as used space leaves each child exactly one cell's
            // width and height.
            measureChildWithMargins(view, pageW - itemW, pageH - itemH);
            layoutDecoratedWithMargins(view, left, top, left + itemW, top + itemH);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamped to 0..maxOffset. At an edge the method returns less than dx, which tells the
        // RecyclerView that the scroll stopped there.
        int target = Math.max(0, Math.min(maxOffset(true), offsetX + dx));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(maxOffset(false), offsetY + dy));
        int consumed = target - offsetY;
        offsetY = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        // A negative position counts as page 0, and the offset is capped at the last page.
        int page = Math.max(0, position) / perPage();
        if (orientation == HORIZONTAL) {
            offsetX = Math.min(page * pageWidth(), maxOffset(true));
        } else {
            offsetY = Math.min(page * pageHeight(), maxOffset(false));
        }
        requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Page selection is reported only once a scroll or fling has settled, not while it
            // runs.
            notifyPages();
        }
    }

    /** The scroll offset in pages, e.g. 1.5 half way between the second and third page. */
    float pagesScrolled() {
        int size = orientation == HORIZONTAL ? pageWidth() : pageHeight();
        int offset = orientation == HORIZONTAL ? offsetX : offsetY;
        return size <= 0 ? 0 : offset / (float) size;
    }

    /** The page nearest to the current scroll offset. */
    int currentPage() {
        // Rounds to the nearest page, so 1.4 gives page 1 and 1.5 gives page 2.
        return Math.round(pagesScrolled());
    }

    /** The distance {dx, dy} from the current offset to the start of the page of a position. */
    int[] distanceToPage(int position) {
        int page = position / perPage();
        if (orientation == HORIZONTAL) {
            // A positive distance means the page lies ahead of the current offset; a negative one
            // means it lies behind.
            return new int[]{page * pageWidth() - offsetX, 0};
        }
        return new int[]{0, page * pageHeight() - offsetY};
    }

    /** The first position of a page, within the items. */
    int firstPositionOfPage(int page) {
        int last = Math.max(0, pages() - 1);
        // Clamps the page into 0..pages - 1 first, so a page out of range gives the first position
        // of the first or the last page.
        return Math.max(0, Math.min(page, last)) * perPage();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] distance = distanceToPage(targetPosition);
        // The smooth scroller needs only the direction, so each part of the vector is reduced to
        // -1, 0 or 1.
        return new PointF(Math.signum(distance[0]), Math.signum(distance[1]));
    }

    private void notifyPages() {
        if (pageListener == null) {
            return;
        }
        int count = pages();
        if (count != pageCount) {
            pageCount = count;
            pageListener.onPageSizeChanged(count);
        }
        int page = currentPage();
        // With no items, no page is reported.
        if (count > 0 && page != pageIndex) {
            pageIndex = page;
            pageListener.onPageSelect(page);
        }
    }
}
