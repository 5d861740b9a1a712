/*
 * Adapter that turns the pager's own child views into its pages, so the page count is the child
 * count. Page 1 is given a narrower width than the others.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyrilix.crypto.calculator.CalculatorPadViewPager;

public class PagerChildAdapter extends PagerAdapter {
    final CalculatorPadViewPager pager;

    public PagerChildAdapter(CalculatorPadViewPager pager) {
        this.pager = pager;
    }


    public int getCount() {
        return this.pager.getChildCount();
    }


    /**
     * Returns the existing child without adding it to the container; the pages must already be
     * children of the pager.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        return this.pager.getChildAt(position);
    }


    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the child from the pager itself, which lowers getCount and shifts the positions
        // of later children down by one.
        this.pager.removeViewAt(position);
    }


    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    public float getPageWidth(int position) {
        // Page widths are fractions of the pager width: page 1 takes a fraction below 1.0 and
        // every other page takes the full width.
        return position == 1 ? 0.7777778f : 1.0f;
    }
}
