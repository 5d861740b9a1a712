/*
 * Callback interface reporting the previous and new PagerAdapter when a pager's adapter is
 * replaced.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;

public interface OnAdapterChangeListener {
    void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
