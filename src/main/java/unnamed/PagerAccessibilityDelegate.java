/*
 * Accessibility delegate for the pager. It reports the pager's class name and whether it can
 * scroll, and fills scroll events with item count and current index. It offers and performs
 * scroll-forward and scroll-backward actions by moving one page via setCurrentItem. Adapter and
 * current item are read through static accessors on NineOldViewPager.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.cyrilix.crypto.calculator.NineOldViewPager;

public class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
    final NineOldViewPager pager;

    public PagerAccessibilityDelegate(NineOldViewPager pager) {
        this.pager = pager;
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(NineOldViewPager.class.getName());
        AccessibilityRecordCompat recordCompat = AccessibilityEventCompat.asRecord(event);
        // Scrollable means an adapter exists with more than one page; with zero or one page, or no
        // adapter, it is false.
        recordCompat.setScrollable(hasMultiplePages());
        // Item count and index range are filled only for scroll events, and only when
        // an adapter is set.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && NineOldViewPager.getAdapterOf(this.pager) != null) {
            recordCompat.setItemCount(NineOldViewPager.getAdapterOf(this.pager).getCount());
            recordCompat.setFromIndex(NineOldViewPager.getCurrentItemOf(this.pager));
            // From and to index are both the current item, so the event describes a single visible
            // page.
            recordCompat.setToIndex(NineOldViewPager.getCurrentItemOf(this.pager));
        }
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(NineOldViewPager.class.getName());
        info.setScrollable(hasMultiplePages());
        // Forward and backward actions are offered only in directions the pager can still
        // scroll.
        if (this.pager.canScrollHorizontally(1)) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        if (this.pager.canScrollHorizontally(-1)) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
    }

    /**
     * The superclass gets the first chance to handle the action. Only the two scroll actions are
     * handled here, and any other action returns false.
     */
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        switch (action) {
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
                if (!this.pager.canScrollHorizontally(1)) {
                    return false;
                }
                // Forward moves to current + 1, for example from page 2 to 3. The
                // canScrollHorizontally(1) check above prevents moving past the last page.
                this.pager.setCurrentItem(NineOldViewPager.getCurrentItemOf(this.pager) + 1);
                return true;
            case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
                if (!this.pager.canScrollHorizontally(-1)) {
                    return false;
                }
                this.pager.setCurrentItem(NineOldViewPager.getCurrentItemOf(this.pager) - 1);
                return true;
            default:
                return false;
        }
    }

    /**
     * Calls getAdapterOf twice, so it relies on the adapter not changing between the null check
     * and getCount.
     */
    private boolean hasMultiplePages() {
        return NineOldViewPager.getAdapterOf(this.pager) != null && NineOldViewPager.getAdapterOf(this.pager).getCount() > 1;
    }
}
