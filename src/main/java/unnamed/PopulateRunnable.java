package unnamed;

import com.cyrilix.crypto.calculator.NineOldViewPager;

public class PopulateRunnable implements Runnable {
    final NineOldViewPager pager;

    public PopulateRunnable(NineOldViewPager pager) {
        this.pager = pager;
    }

    public void run() {
        // Scroll state is set to 0 before the pages are repopulated.
        NineOldViewPager.setScrollState(this.pager, 0);
        this.pager.populate();
    }
}
