/*
 * Keeps only the selected calculator pad page interactive. On each page change it walks every
 * page's view tree and enables or disables each leaf view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.cyrilix.crypto.calculator.CalculatorPadViewPager;
import com.cyrilix.crypto.calculator.NineOldViewPager.SimpleOnPageChangeListener;

public class PageSelectionListener extends SimpleOnPageChangeListener {
    final CalculatorPadViewPager pager;

    public PageSelectionListener(CalculatorPadViewPager pager) {
        this.pager = pager;
    }

    /**
     * Only leaf views get setEnabled; the ViewGroups themselves keep their current enabled state.
     */
    private void setChildrenEnabled(View view, boolean enabled) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setChildrenEnabled(viewGroup.getChildAt(i), enabled);
            }
            return;
        }
        view.setEnabled(enabled);
    }

    public void onPageSelected(int pos) {
        // only the pad's own adapter enables the selected page and disables the rest
        if (this.pager.getAdapter() == CalculatorPadViewPager.getPadAdapter(this.pager)) {
            for (int i = 0; i < this.pager.getChildCount(); i++) {
                // Child index i is treated as the page position, so this relies on the pager's
                // children being in page order.
                setChildrenEnabled(this.pager.getChildAt(i), i == pos);
            }
        }
    }
}
