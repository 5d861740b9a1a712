package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' banner AdView: a view placed in layouts that shows the word
 * "Ad" once a load has finished. A load always succeeds, a moment later on the main thread, and
 * is reported to the AdListener.
 */
public class AdView extends FrameLayout {
    private final TextView label;
    private AdListener listener;
    private boolean paused;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            label.setText("Ad");
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void destroy() {
        listener = null;
        label.setText("");
    }
}
