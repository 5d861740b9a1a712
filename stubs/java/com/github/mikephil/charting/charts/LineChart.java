package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart: a small working line chart. It keeps its LineData and
 * draws each data set as a polyline scaled to the view, with y labels (through the axis'
 * YAxisValueFormatter) and grid lines, x labels (through the XAxisValueFormatter) at the first,
 * middle and last index, the highlight lines and the marker view. A tap (or a drag, when enabled)
 * selects the nearest point and tells the OnChartValueSelectedListener. Zoom settings just store.
 */
public class LineChart extends View implements ValueAnimator.AnimatorUpdateListener {
    private static final int Y_LABELS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final DecimalFormat defaultFormat = new DecimalFormat("0.##");
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final float textSize;

    private LineData data;
    private float yMin;
    private float yMax;
    private String noDataText = "No chart data available.";
    private String description = "";
    private MarkerView markerView;
    private boolean drawMarkerViews = true;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean scaleEnabled = true;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlight;
    private float phaseX = 1f;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
    }

    /**
     * A null LineData throws here, while the library logs and ignores it. The y range is the raw
     * data minimum and maximum, without the library's extra top and bottom axis space.
     */
    public void setData(LineData lineData) {
        data = lineData;
        highlight = null;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                yMin = Math.min(yMin, set.getEntryForIndex(i).getVal());
                yMax = Math.max(yMax, set.getEntryForIndex(i).getVal());
            }
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public void setMarkerView(MarkerView marker) {
        markerView = marker;
    }

    public void setDrawMarkerViews(boolean enabled) {
        drawMarkerViews = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Draws the lines from the first index to the last over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        phaseX = (Float) animation.getAnimatedValue();
        invalidate();
    }

    private boolean hasEntries() {
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                if (set.getEntryCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sets the content area: the view less room for the enabled axes' labels. */
    private RectF content() {
        // Margins are fixed multiples of the text size, whereas the library measures its label
        // widths to size the offsets.
        float left = axisLeft.isEnabled() ? textSize * 5 : textSize;
        float right = getWidth() - (axisRight.isEnabled() ? textSize * 5 : textSize);
        boolean top = xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        boolean bottom = xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        viewPortHandler.setContent(left, top ? textSize * 2 : textSize, right,
                getHeight() - (bottom ? textSize * 2 : textSize));
        return viewPortHandler.getContentRect();
    }

    private float xPx(RectF c, int xIndex) {
        int count = Math.max(data.getXVals().size(), 1);
        return count == 1 ? c.centerX() : c.left + c.width() * xIndex / (count - 1);
    }

    private float yPx(RectF c, float val) {
        return yMax == yMin ? c.centerY() : c.bottom - c.height() * (val - yMin) / (yMax - yMin);
    }

    private String yLabel(YAxis axis, float val) {
        YAxisValueFormatter formatter = axis.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(val, axis)
                : defaultFormat.format(val);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (!hasEntries()) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF c = content();
        drawYAxis(canvas, c, axisLeft, c.left, Paint.Align.RIGHT, c.left - textSize / 2);
        drawYAxis(canvas, c, axisRight, c.right, Paint.Align.LEFT, c.right + textSize / 2);
        drawXAxis(canvas, c);

        List<ILineDataSet> sets = data.getDataSets();
        paint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : sets) {
            int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
            path.reset();
            for (int i = 0; i < shown; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(xPx(c, e.getXIndex()), yPx(c, e.getVal()));
                } else {
                    path.lineTo(xPx(c, e.getXIndex()), yPx(c, e.getVal()));
                }
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, paint);
        }

        if (highlight != null) {
            ILineDataSet set = sets.get(highlight.getDataSetIndex());
            Entry e = entryAt(set, highlight.getXIndex());
            float x = xPx(c, e.getXIndex());
            float y = yPx(c, e.getVal());
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(set.getHighlightLineWidth());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                canvas.drawLine(x, c.top, x, c.bottom, paint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(c.left, y, c.right, y, paint);
            }
            if (drawMarkerViews && markerView != null) {
                markerView.refreshContent(e, highlight);
                markerView.draw(canvas, x, y);
            }
        }

        if (!description.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - textSize / 2, getHeight() - textSize / 2,
                    paint);
        }
    }

    private void drawYAxis(Canvas canvas, RectF c, YAxis axis, float lineX, Paint.Align align,
                           float textX) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStrokeWidth(1f);
        paint.setTextAlign(align);
        for (int k = 0; k < Y_LABELS; k++) {
            // There are always five evenly spaced labels running from the data minimum to the
            // maximum, whereas the library picks rounded steps and lets the label count be set.
            float val = yMin + (yMax - yMin) * k / (Y_LABELS - 1);
            float y = yPx(c, val);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(c.left, y, c.right, y, paint);
            }
            paint.setColor(axis.getTextColor());
            canvas.drawText(yLabel(axis, val), textX, y + textSize / 3, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(lineX, c.top, lineX, c.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF c) {
        List<String> xVals = data.getXVals();
        if (!xAxis.isEnabled() || xVals.isEmpty()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? c.bottom : c.top;
        float textY = bottom ? c.bottom + textSize * 1.5f : c.top - textSize / 2;
        int last = xVals.size() - 1;
        // Labels go only at the first, middle and last index, while the library labels the axis at
        // a regular skip interval.
        int[] indices = last == 0 ? new int[]{0} : new int[]{0, last / 2, last};
        XAxisValueFormatter formatter = xAxis.getValueFormatter();
        paint.setStrokeWidth(1f);
        for (int index : indices) {
            float x = xPx(c, index);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, c.top, x, c.bottom, paint);
            }
            Paint.Align align = Paint.Align.CENTER;
            if (xAxis.isAvoidFirstLastClippingEnabled() && last > 0) {
                align = index == 0 ? Paint.Align.LEFT : index == last ? Paint.Align.RIGHT : align;
            }
            String original = xVals.get(index);
            paint.setTextAlign(align);
            paint.setColor(xAxis.getTextColor());
            String label = formatter != null
                    ? formatter.getXValue(original, index, viewPortHandler) : original;
            canvas.drawText(label, x, textY, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(c.left, lineY, c.right, lineY, paint);
        }
    }

    private static Entry entryAt(ILineDataSet set, int xIndex) {
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getXIndex() == xIndex) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (highlightPerDrag) {
                    selectNearest(event.getX(), event.getY());
                }
                return true;
            // A tap on the point already selected selects it again, whereas the library clears the
            // selection and calls onNothingSelected.
            case MotionEvent.ACTION_UP:
                if (highlightPerTap) {
                    selectNearest(event.getX(), event.getY());
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Highlights the point nearest to (x, y) and tells the listener; no data selects nothing. */
    private void selectNearest(float x, float y) {
        if (!hasEntries()) {
            highlight = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        RectF c = content();
        Entry nearest = null;
        int nearestSet = 0;
        double best = Double.MAX_VALUE;
        List<ILineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (int i = 0; i < sets.get(s).getEntryCount(); i++) {
                Entry e = sets.get(s).getEntryForIndex(i);
                double d = Math.hypot(xPx(c, e.getXIndex()) - x, yPx(c, e.getVal()) - y);
                if (d < best) {
                    best = d;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        highlight = new Highlight(nearest.getXIndex(), nearestSet);
        invalidate();
        if (selectionListener != null) {
            selectionListener.onValueSelected(nearest, nearestSet, highlight);
        }
    }
}
