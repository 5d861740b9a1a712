/*
 * Works as a small pager. populate gives each adapter page an ItemInfo holding its offset in page
 * widths, and onMeasure and onLayout size and place the children from those width factors and
 * offsets. A drag is caught in onInterceptTouchEvent and followed with scrollTo in onTouchEvent.
 * On release, setCurrentItemInternal picks a page and smoothScrollTo hands the rest to the
 * Scroller, which computeScroll steps frame by frame. Each scroll change goes through
 * onScrollChanged to pageScrolled, which feeds the listener and the transformer. All of these
 * share items, curItem, scrollState and lastOffset.
 */
package com.cyrilix.crypto.calculator;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ItemInfo;
import unnamed.ItemInfoComparator;
import unnamed.OnAdapterChangeListener;
import unnamed.PagerAccessibilityDelegate;
import unnamed.PagerDataSetObserver;
import unnamed.PagerScrollRunnable;
import unnamed.PopulateRunnable;
import unnamed.QuinticEaseOutInterpolator;
import unnamed.SavedStateCreator;
import unnamed.ViewPositionComparator;

/**
 * A pager that lays its adapter's pages side by side, each as wide as the adapter's page width,
 * and moves between them by a drag or by setCurrentItem. Every page stays instantiated. The
 * page-change listener hears of scrolling, selection and scroll state; the page transformer is
 * given each page's position relative to the scrolled view (0 on the left edge, 1 one width to
 * the right).
 */
public class NineOldViewPager extends ViewGroup {
    /**
     * The listener hears these through onPageScrollStateChanged, and only when the state actually
     * changes.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    /**
     * Caps the time a settling scroll may take, however far it travels.
     */
    private static final int MAX_SETTLE_DURATION = 600; // ms
    /**
     * Turned into pixels in the constructor by multiplying by the display density.
     */
    private static final int MIN_FLING_VELOCITY = 400; // dips per second
    private static final ItemInfoComparator COMPARATOR = new ItemInfoComparator();
    /**
     * Sorts drawingOrderedChildren at the end of populate.
     */
    private static final ViewPositionComparator POSITION_COMPARATOR = new ViewPositionComparator();

    /**
     * One entry per instantiated page, sorted by COMPARATOR in populate; each entry's offset is
     * the sum of the width factors of the entries before it.
     */
    private final ArrayList<ItemInfo> items = new ArrayList<>();
    /**
     * Every child in the order it is drawn, rebuilt by populate and read by getChildDrawingOrder.
     */
    private final ArrayList<View> drawingOrderedChildren = new ArrayList<>();
    /**
     * Run by completeScroll when a settling scroll ends, either at once or posted to the next
     * frame.
     */
    private final Runnable endScrollRunnable = new PopulateRunnable(this);
    /**
     * Posted by smoothScrollTo and reposted by computeScroll on each frame while the scroller
     * runs.
     */
    private final Runnable scrollRunnable = new PagerScrollRunnable(this);
    private PagerAdapter adapter;
    private PagerDataSetObserver observer;
    private int curItem;
    private Scroller scroller;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * The largest scroll offset, in page widths. Pages of widths 1, 1 and 1 give 2; a single page
     * of width 1 gives 0.
     */
    private float lastOffset;
    private boolean isBeingDragged;
    /**
     * Set once a gesture moves vertically past the slop, so that gesture cannot turn into a drag;
     * it is cleared on the next down or by endDrag.
     */
    private boolean isUnableToDrag;
    private float lastMotionX, initialMotionX, initialMotionY;
    private int touchSlop, minimumVelocity, maximumVelocity;
    private VelocityTracker velocityTracker;
    private OnPageChangeListener onPageChangeListener;
    private OnAdapterChangeListener onAdapterChangeListener;
    private PageTransformer pageTransformer;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public NineOldViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new QuinticEaseOutInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        // With a density of 2, this gives 800 px per second.
        minimumVelocity = (int) (MIN_FLING_VELOCITY * context.getResources().getDisplayMetrics().density);
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
    }

    // Accessors used by the runnable and delegate classes in the unnamed package.
    public static void setScrollState(NineOldViewPager pager, int state) {
        pager.setScrollState(state);
    }

    public static PagerAdapter getAdapterOf(NineOldViewPager pager) {
        return pager.adapter;
    }

    public static int getCurrentItemOf(NineOldViewPager pager) {
        return pager.curItem;
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter oldAdapter = this.adapter;
        // The old adapter's observer is unregistered and its entries are forgotten before the new
        // one is read.
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(observer);
            items.clear();
        }
        this.adapter = adapter;
        // A new adapter always starts at its first page.
        curItem = 0;
        if (adapter != null) {
            if (observer == null) {
                // Created once and reused for every adapter set later.
                observer = new PagerDataSetObserver(this, COMPARATOR);
            }
            adapter.registerDataSetObserver(observer);
            populate();
            requestLayout();
        }
        // The listener is told only when the adapter object really changes.
        if (onAdapterChangeListener != null && oldAdapter != adapter) {
            onAdapterChangeListener.onAdapterChanged(oldAdapter, adapter);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnAdapterChangeListener(OnAdapterChangeListener listener) {
        onAdapterChangeListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /**
     * With a transformer the pages are drawn in position order, so a later page covers an
     * earlier one.
     */
    public void setPageTransformer(PageTransformer transformer) {
        pageTransformer = transformer;
        // Android calls getChildDrawingOrder only while this is enabled, so drawingOrderedChildren
        // is used only when there is a transformer.
        setChildrenDrawingOrderEnabled(transformer != null);
        // Rebuilds drawingOrderedChildren so it is ready for the new drawing order.
        populate();
    }

    public int getCurrentItem() {
        return curItem;
    }

    /**
     * Scrolls smoothly to the item once the pager has been laid out, else jumps to it.
     */
    public void setCurrentItem(int item) {
        // Before the first measure the client width is 0, so the pager jumps instead of animating.
        setCurrentItemInternal(item, getClientWidth() > 0, false);
    }

    /**
     * always forces the work even for the current item; the touch release, a restore and a data
     * change use it so that the scroll position is set again.
     */
    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // Nothing to do when the item is unchanged and the pages are already populated.
        if (!always && curItem == item && !items.isEmpty()) {
            return;
        }
        // Clamps to a real page: with 3 pages, 5 becomes 2 and −1 becomes 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        // onPageSelected fires only for a new item, even when always is set.
        boolean dispatchSelected = curItem != item;
        curItem = item;
        // Run before getScrollXForItem, which needs the item's entry to exist.
        populate();
        int destX = getScrollXForItem(item);
        if (dispatchSelected && onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(item);
        }
        if (smoothScroll) {
            smoothScrollTo(destX);
        } else {
            // Ends any settling scroll and runs its end step now, before the jump.
            completeScroll(false);
            scrollTo(destX, 0);
        }
    }

    private void setScrollState(int newState) {
        if (scrollState == newState) {
            return;
        }
        scrollState = newState;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(newState);
        }
    }

    /**
     * Makes sure every page of the adapter is instantiated, works out their offsets (in page
     * widths from the first page) and hands them to the children's layout params.
     */
    public void populate() {
        if (adapter == null) {
            return;
        }
        // startUpdate and finishUpdate bracket the adapter calls, as PagerAdapter requires.
        adapter.startUpdate(this);
        int count = adapter.getCount();
        for (int position = 0; position < count; position++) {
            // Only missing positions are instantiated; pages already present are kept as they are.
            if (infoForPosition(position) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = position;
                ii.data = adapter.instantiateItem(this, position);
                ii.widthFactor = adapter.getPageWidth(position);
                items.add(ii);
            }
        }
        Collections.sort(items, COMPARATOR);
        // Widths 1, 0.5 and 1 give offsets 0, 1 and 1.5, a total of 2.5, and so a lastOffset of
        // 1.5.
        float offset = 0;
        for (ItemInfo ii : items) {
            ii.offset = offset;
            offset += ii.widthFactor;
        }
        // The last page ends at the right edge when fully scrolled.
        lastOffset = Math.max(0, offset - 1);
        ItemInfo current = infoForPosition(curItem);
        if (current != null) {
            adapter.setPrimaryItem(this, curItem, current.data);
        }
        adapter.finishUpdate(this);
        drawingOrderedChildren.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Relies on each child carrying this class's LayoutParams, which the generate and
            // check methods below ensure.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            ItemInfo ii = infoForChild(child);
            if (ii != null) {
                lp.position = ii.position;
                lp.widthFactor = ii.widthFactor;
            }
            // Every child is listed, including one that matches no page, so the list has one entry
            // per child.
            drawingOrderedChildren.add(child);
        }
        Collections.sort(drawingOrderedChildren, POSITION_COMPARATOR);
    }

    /**
     * Called by the adapter's observer: drops pages the adapter no longer has, takes new
     * positions and adds new pages.
     */
    public void dataSetChanged() {
        // More pages in the adapter than entries means new pages still have to be instantiated.
        boolean needPopulate = items.size() < adapter.getCount();
        int newCurrItem = curItem;
        for (int i = 0; i < items.size(); i++) {
            ItemInfo ii = items.get(i);
            int newPos = adapter.getItemPosition(ii.data);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                // i-- keeps the loop on the entry that has just moved into this index.
                items.remove(i--);
                adapter.destroyItem(this, ii.position, ii.data);
            } else {
                if (ii.position == curItem) {
                    // When the current page moves, the selection follows it to its new position.
                    newCurrItem = newPos;
                }
                ii.position = newPos;
            }
            needPopulate = true;
        }
        if (needPopulate) {
            // Clamped because the count may have shrunk: with the current page 2 removed from 3,
            // the count becomes 2 and the item becomes 1.
            setCurrentItemInternal(Math.max(0, Math.min(newCurrItem, adapter.getCount() - 1)), false, true);
            requestLayout();
        }
    }

    private ItemInfo infoForPosition(int position) {
        // A linear search over all entries; populate calls it once per position.
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) {
            // The adapter decides which page object a child belongs to.
            if (adapter.isViewFromObject(child, ii.data)) {
                return ii;
            }
        }
        return null;
    }

    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getScrollXForItem(int item) {
        ItemInfo ii = infoForPosition(item);
        // Capped at lastOffset so a narrow last page ends at the right edge. With widths 1 and 0.5
        // and a client width of 800, page 1 scrolls to 0.5 × 800 = 400, not 800.
        return ii == null ? 0 : (int) (getClientWidth() * Math.min(ii.offset, lastOffset));
    }

    private void smoothScrollTo(int x) {
        // A scroll under way stops where it is and the new one starts from there.
        scroller.forceFinished(true);
        int sx = getScrollX();
        int dx = x - sx;
        if (dx == 0) {
            // When there is no distance to travel, a settle that was under way is ended and the
            // state goes straight back to idle.
            completeScroll(false);
            populate();
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        // 100 ms plus 100 ms for each page width travelled.
        int duration = (int) ((Math.abs(dx) / (float) getClientWidth() + 1) * 100);
        // For example, 1600 px over an 800 px width gives (2 + 1) × 100 = 300 ms; eight widths
        // would give 900 ms, which is cut to 600.
        scroller.startScroll(sx, 0, dx, 0, Math.min(duration, MAX_SETTLE_DURATION));
        ViewCompat.postOnAnimation(this, scrollRunnable);
    }

    private void completeScroll(boolean postEvents) {
        // Acts only while settling; abortAnimation moves the scroller to its final position, and
        // the view is then scrolled there.
        if (scrollState == SCROLL_STATE_SETTLING) {
            scroller.abortAnimation();
            if (getScrollX() != scroller.getCurrX()) {
                scrollTo(scroller.getCurrX(), getScrollY());
            }
            // computeScroll passes true, so the end step runs on the next frame instead of during
            // the draw pass.
            if (postEvents) {
                ViewCompat.postOnAnimation(this, endScrollRunnable);
            } else {
                endScrollRunnable.run();
            }
        }
    }

    /**
     * Steps the settling scroll; run on every animation frame until the scroller is done.
     */
    @Override
    public void computeScroll() {
        // When the scroller is still running, it moves one frame and asks for the next.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Removed before reposting, so at most one frame callback is waiting at a time.
            removeCallbacks(scrollRunnable);
            ViewCompat.postOnAnimation(this, scrollRunnable);
            return;
        }
        // Reached once the scroller has finished; it ends the settle.
        completeScroll(true);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        pageScrolled(l);
    }

    private void pageScrolled(int xpos) {
        int width = getClientWidth();
        if (items.isEmpty() || width == 0) {
            return;
        }
        // The scroll position in page widths, compared with the entries' offsets below.
        float scrollOffset = (float) xpos / width;
        // Picks the last entry whose offset is at or left of the scroll position. With width 800
        // and xpos 1000, 1.25 falls on the entry at offset 1.
        ItemInfo ii = items.get(0);
        for (ItemInfo info : items) {
            if (info.offset <= scrollOffset) {
                ii = info;
            }
        }
        // If that entry has width 0.5, (1.25 − 1) / 0.5 = 0.5 of the page has scrolled, which is
        // 400 px.
        float pageOffset = (scrollOffset - ii.offset) / ii.widthFactor;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(ii.position, pageOffset, (int) (pageOffset * width));
        }
        if (pageTransformer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child's left edge relative to the scrolled view, in widths: a child at left
                // 800 with xpos 400 and width 800 gets 0.5.
                pageTransformer.transformPage(child, (float) (child.getLeft() - getPaddingLeft() - xpos) / width);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager takes whatever size its specs give; it does not measure itself from its
        // children.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // Run first so every child's widthFactor is set before the children are measured.
        populate();
        int childWidth = getClientWidth();
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Each page is as wide as its share of the client width and exactly as tall as the
                // client height.
                child.measure(MeasureSpec.makeMeasureSpec((int) (childWidth * lp.widthFactor), MeasureSpec.EXACTLY), childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getClientWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            if (child.getVisibility() != GONE && ii != null) {
                // The left edge comes from the entry's offset, so the pages line up side by side
                // in position order.
                int childLeft = getPaddingLeft() + (int) (width * ii.offset);
                child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
        // At rest the current page is put back in view, e.g. after a size change.
        if (scrollState == SCROLL_STATE_IDLE) {
            scrollTo(getScrollXForItem(curItem), 0);
        }
        // Reports the position again, since laying out can move the pages without the scroll value
        // changing.
        pageScrolled(getScrollX());
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The i-th child drawn is the i-th in position order, taken from the list populate built.
        return indexOfChild(drawingOrderedChildren.get(i));
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (adapter == null) {
            return false;
        }
        // Left is possible when scrolled at all; right is possible when the scroll has not yet
        // reached lastOffset widths.
        return direction < 0 ? getScrollX() > 0 : getScrollX() < (int) (getClientWidth() * lastOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event is added to the velocity tracker, including those only intercepted.
        trackMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = initialMotionX = ev.getX();
                initialMotionY = ev.getY();
                isUnableToDrag = false;
                // A touch while the pages settle catches them where they are.
                if (scrollState == SCROLL_STATE_SETTLING) {
                    scroller.abortAnimation();
                    isBeingDragged = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged && !isUnableToDrag) {
                    float dx = Math.abs(ev.getX() - initialMotionX);
                    float dy = Math.abs(ev.getY() - initialMotionY);
                    // Only a mostly horizontal move starts a drag: with a slop of 16, dx 30 and dy
                    // 10 gives 15 > 10. With dy 20 the drag is refused, and because 20 is past the
                    // slop, the gesture is marked as vertical.
                    if (dx > touchSlop && dx * 0.5f > dy) {
                        startDrag(ev.getX());
                    } else if (dy > touchSlop) {
                        isUnableToDrag = true;
                    }
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the gesture here.
                endDrag();
        }
        // True only once dragging; from then on the gesture goes to onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages the gesture is not consumed.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = initialMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged && Math.abs(ev.getX() - initialMotionX) > touchSlop) {
                    startDrag(ev.getX());
                }
                if (isBeingDragged) {
                    // The content moves opposite to the finger and is held between 0 and the last
                    // page's scroll position.
                    float scrollX = getScrollX() + lastMotionX - ev.getX();
                    lastMotionX = ev.getX();
                    scrollTo((int) Math.max(0, Math.min(scrollX, getClientWidth() * lastOffset)), getScrollY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    // Pixels per second, limited to the platform's maximum fling speed.
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    // The target may be one past the last page; setCurrentItemInternal clamps it.
                    setCurrentItemInternal(determineTargetPage((int) velocityTracker.getXVelocity()), true, true);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    // A cancelled drag settles back onto the current page.
                    setCurrentItemInternal(curItem, true, true);
                }
                endDrag();
                break;
        }
        return true;
    }

    private void trackMovement(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void startDrag(float x) {
        isBeingDragged = true;
        lastMotionX = x;
        setScrollState(SCROLL_STATE_DRAGGING);
        if (getParent() != null) {
            // Stops parents from taking the rest of the gesture once a drag has started.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void endDrag() {
        isBeingDragged = false;
        isUnableToDrag = false;
        if (velocityTracker != null) {
            // The tracker is released after each gesture; trackMovement obtains a new one on the
            // next event.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * A fling goes to the page it heads for; a slow release goes to the page showing most.
     */
    private int determineTargetPage(int velocity) {
        float scrollOffset = (float) getScrollX() / getClientWidth();
        ItemInfo ii = items.get(0);
        for (ItemInfo info : items) {
            if (info.offset <= scrollOffset) {
                ii = info;
            }
        }
        float pageOffset = (scrollOffset - ii.offset) / ii.widthFactor;
        if (Math.abs(velocity) > minimumVelocity) {
            // A positive velocity (finger moving right) picks the page at the left of the view; a
            // negative one picks the next page. With the view on page 1 at 0.3 and a velocity of
            // −1000 above an 800 minimum, the result is page 2.
            return velocity > 0 ? ii.position : ii.position + 1;
        }
        // Rounds to the nearer page: page 1 at 0.3 gives (int) 1.8 = 1, and at 0.6 gives (int) 2.1
        // = 2.
        return (int) (ii.position + pageOffset + 0.5f);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        // Only the current page is kept; the pages themselves are rebuilt by the adapter.
        ss.position = curItem;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Jumps to the saved page without animating, even if it is already the current one.
        setCurrentItemInternal(ss.position, false, true);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The given params' sizes are dropped; pages are always sized by the pager.
        return generateDefaultLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes the framework convert them, which populate's cast depends
        // on.
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Keeps the current page across a restart of the screen.
     */
    public static class SavedState extends AbsSavedState {
        /**
         * Parcels are turned back into SavedState through the (Parcel, ClassLoader) constructor,
         * by way of SavedStateCreator.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
        int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Read after the super state, in the same order writeToParcel writes them.
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * A decor view is drawn after the pages.
         */
        public boolean isDecor;
        /**
         * The adapter position of the page this child shows.
         */
        public int position;
        /**
         * The page's width as a part of the pager's width.
         */
        float widthFactor;

        /**
         * widthFactor stays 0 until populate sets it, and populate runs before every measure.
         */
        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
