package unnamed;

import com.cyrilix.crypto.calculator.NineOldViewPager;

public class PopulateRunnable implements Runnable {
    final NineOldViewPager pager;

    public PopulateRunnable(NineOldViewPager pager) {
        this.pager = pager;
    }

    public void run() {
        // Scroll state is set to idle before the pages are repopulated.
        NineOldViewPager.setScrollState(this.pager, NineOldViewPager.SCROLL_STATE_IDLE);
        this.pager.populate();
    }
}
