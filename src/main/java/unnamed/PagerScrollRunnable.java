package unnamed;

import com.cyrilix.crypto.calculator.NineOldViewPager;

public class PagerScrollRunnable implements Runnable {
    final NineOldViewPager pager;

    public PagerScrollRunnable(NineOldViewPager pager) {
        this.pager = pager;
    }

    public void run() {
        // Moves the settling pages on by one animation frame.
        this.pager.computeScroll();
    }
}
