/*
 * Page transformer that pins a page moving off to the left in place and fades it out. Pages at or
 * right of centre are drawn normally.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.cyrilix.crypto.calculator.CalculatorPadViewPager;
import com.cyrilix.crypto.calculator.NineOldViewPager.PageTransformer;

public class PageFadeTransformer implements PageTransformer {
    final CalculatorPadViewPager pager;

    public PageFadeTransformer(CalculatorPadViewPager pager) {
        this.pager = pager;
    }

    public void transformPage(View view, float position) {
        if (position < 0.0f) {
            // The translation uses the pager's width, not the page's, and cancels the scroll
            // offset. With width 800 and position -0.25, translationX is 200 and alpha is 0.75; at
            // -1 or less, alpha is clamped to 0.
            ViewHelper.setTranslationX(view, this.pager.getWidth() * (-position));
            ViewHelper.setAlpha(view, Math.max(1.0f + position, 0.0f));
            return;
        }
        ViewHelper.setTranslationX(view, 0.0f);
        ViewHelper.setAlpha(view, 1.0f);
    }
}
