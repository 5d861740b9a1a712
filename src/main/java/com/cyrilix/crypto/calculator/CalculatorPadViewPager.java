package com.cyrilix.crypto.calculator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import unnamed.PageFadeTransformer;
import unnamed.PageSelectionListener;
import unnamed.PagerChildAdapter;

/**
 * The keypad pager: its pages are its own children from the layout. Only the selected page takes
 * input, and a page moving off to the left stays in place and fades under the next one.
 */
public class CalculatorPadViewPager extends NineOldViewPager {
    private final PagerAdapter padAdapter = new PagerChildAdapter(this);

    public CalculatorPadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(padAdapter);
        setOnPageChangeListener(new PageSelectionListener(this));
        setPageTransformer(new PageFadeTransformer(this));
    }

    public static PagerAdapter getPadAdapter(CalculatorPadViewPager pager) {
        return pager.padAdapter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The pages were added by the inflater after the adapter was set.
        padAdapter.notifyDataSetChanged();
    }
}
