package com.cyrilix.crypto.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Countdown ring of the timer task: an arc that fills over 60 ticks, with the tick count (or the
 * text given to setProgressDesc) in the middle and the onSetTextButton caption below it.
 */
public class ArcProgressBar extends View {

    private static final int MAX = 60;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress = 0;
    private String progressDesc;
    private String buttonText = "";

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Empties the arc and shows the count again.
     */
    public void restart() {
        progress = 0;
        progressDesc = null;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.min(progress, MAX);
        invalidate();
    }

    /**
     * Text shown in the middle instead of the count, e.g. "Done" when the countdown ends.
     */
    public void setProgressDesc(String progressDesc) {
        this.progressDesc = progressDesc;
        invalidate();
    }

    public void onSetTextButton(String text) {
        buttonText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float stroke = Math.min(cx, cy) / 8f;
        float radius = Math.min(cx, cy) - stroke;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);
        // A 270 degree track open at the bottom, filled clockwise from the lower left.
        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(arcRect, 135, 270, false, arcPaint);
        arcPaint.setColor(0xFF4CAF50);
        canvas.drawArc(arcRect, 135, 270f * progress / MAX, false, arcPaint);
        textPaint.setTextSize(radius / 2.5f);
        canvas.drawText(progressDesc != null ? progressDesc : String.valueOf(progress), cx, cy + radius / 8f, textPaint);
        textPaint.setTextSize(radius / 6f);
        canvas.drawText(buttonText, cx, cy + radius * 0.75f, textPaint);
    }
}
