package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart's MarkerView: a view inflated from a layout that LineChart draws at
 * the highlighted point, moved by the offsets the subclass gives.
 */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public abstract void refreshContent(Entry e, Highlight highlight);

    public abstract int getXOffset(float xpos);

    public abstract int getYOffset(float ypos);

    /** Lays the marker out at its own size and draws it at the point plus the offsets. */
    public void draw(Canvas canvas, float posx, float posy) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        int saveId = canvas.save();
        canvas.translate(posx + getXOffset(posx), posy + getYOffset(posy));
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
