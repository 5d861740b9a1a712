/*
 * Forwards both adapter change and invalidation to the pager's dataSetChanged, so the pager
 * rebuilds its pages either way.
 */
package unnamed;

import android.database.DataSetObserver;

import com.cyrilix.crypto.calculator.NineOldViewPager;

public class PagerDataSetObserver extends DataSetObserver {
    final NineOldViewPager pager;

    private PagerDataSetObserver(NineOldViewPager pager) {
        this.pager = pager;
    }

    public PagerDataSetObserver(NineOldViewPager pager, ItemInfoComparator comparator) {
        this(pager);
    }

    public void onChanged() {
        this.pager.dataSetChanged();
    }

    public void onInvalidated() {
        this.pager.dataSetChanged();
    }
}
