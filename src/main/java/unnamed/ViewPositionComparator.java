/*
 * Sorts pager child views so non-decor views come first in ascending page position and decor views
 * follow. Decor views are likewise ordered among themselves by position.
 */
package unnamed;

import android.view.View;

import com.cyrilix.crypto.calculator.NineOldViewPager.LayoutParams;

import java.util.Comparator;

public class ViewPositionComparator implements Comparator<View> {
    public ViewPositionComparator() {
    }

    public int compare(View lhs, View rhs) {
        return compareLayoutPositions(lhs, rhs);
    }

    // decor views sort after the others; otherwise by position
    public int compareLayoutPositions(View lhs, View rhs) {
        // Both views must carry NineOldViewPager LayoutParams; otherwise the cast throws
        // ClassCastException. For non-decor positions 4 and 1 the result is 3, so the second view
        // sorts first.
        LayoutParams llp = (LayoutParams) lhs.getLayoutParams();
        LayoutParams rlp = (LayoutParams) rhs.getLayoutParams();
        return llp.isDecor != rlp.isDecor ? (!llp.isDecor ? -1 : 1) : llp.position - rlp.position;
    }
}
