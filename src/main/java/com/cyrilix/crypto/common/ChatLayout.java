/*
 * Sizes a RelativeLayout row to fit its first three children side by side, plus a fixed 12.667 dp
 * margin, and takes its height from the third child. convertDpToPixel turns that margin into
 * pixels using the screen density.
 */
package com.cyrilix.crypto.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

public class ChatLayout extends RelativeLayout {

    public ChatLayout(Context context) {
        super(context);
    }


    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }


    public ChatLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With fewer than three children, the size RelativeLayout measured stays as it is.
        if (getChildCount() >= 3 ) {
            int leftWidth = getChildAt(0).getMeasuredWidth();
            int msgWidth = getChildAt(1).getMeasuredWidth();
            int height = getChildAt(2).getMeasuredHeight();

            setMeasuredDimension(
                    (int) (leftWidth + msgWidth + getChildAt(2).getMeasuredWidth() + convertDpToPixel(12.667f, getContext())),
                    height
            );
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline: at 480 dpi, 12.667 dp gives about 38.0
        // px before the caller's int cast.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }
}
