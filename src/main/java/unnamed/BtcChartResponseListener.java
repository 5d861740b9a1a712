/*
 * Takes a Volley response body as text, parses it as a price history and draws it as a line chart
 * on the BTC screen. onResponse hands the body to renderChart, which reads the "price" array,
 * where each item holds a label and then a price. It builds one chart entry per item, styles the
 * chart and axes, and shows the first point's price and time. It then installs a
 * BtcChartValueSelectedListener that shares the same labels list, so a highlighted point finds its
 * label by index.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.price.btg.R;
import com.cyrilix.crypto.BTCActivity;
import com.cyrilix.crypto.DashBoardActivity;
import com.cyrilix.crypto.util.CustomMarkerView;
import com.cyrilix.crypto.util.XaxisFormatter;
import com.cyrilix.crypto.util.YaxisValueFormatter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BtcChartResponseListener implements Response.Listener {

    /**
     * Source of the chart, the progress bar and the price and time views;
     * BtcChartValueSelectedListener also reads it through this field.
     */
    final BTCActivity activity;

    public BtcChartResponseListener(BTCActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onResponse(final Object response) {
        // The cast expects a String body, as a Volley StringRequest delivers; any other type
        // throws ClassCastException here, before renderChart's catch blocks apply.
        String res = (String)response;
        renderChart(res);
    }

    public void renderChart(final String response)
    {
        Log.i("Chart", "onResponse: " + response);
        // The progress bar is hidden and the chart shown before any parsing, so a malformed body
        // still leaves the chart visible.
        BTCActivity.getProgressBar(activity).setVisibility(View.INVISIBLE);
        BTCActivity.getChart(activity).setVisibility(View.VISIBLE);

        try {

            BTCActivity.getChart(activity).setVisibility(View.VISIBLE);
            JSONObject obj = new JSONObject(response);

            // A missing or non-array "price" throws JSONException and skips all the chart setup
            // below.
            JSONArray prices = obj.getJSONArray("price");

            ArrayList<Entry> entries = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<String> prices_ = new ArrayList<>();

            // Example: [["t0","10.5"],["t1","11"]] gives entries (10.5 at x 0) and (11 at x 1),
            // labels ["t0","t1"] and prices_ ["10.5","11"]; the index i is what later maps a
            // selected point back to its label.
            for (int i = 0; i < prices.length(); i++) {
                String price = prices.getJSONArray(i).getString(1);
                // A non-numeric price throws NumberFormatException, caught below, which abandons
                // the whole render. The rate is RateResponseCallback's last one, 0 until it arrives.
                double mCurrentRate = Double.valueOf(price) * DashBoardActivity.finalValue1;
                // Entry takes the value first and the x index second; parsing to float can round a
                // price that has many digits.
                entries.add(new Entry(Float.parseFloat(price),  i));
                labels.add(prices.getJSONArray(i).getString(0));
                prices_.add(price);
            }

            // The data set gets an empty name because the legend is disabled below.
            LineDataSet mDataSet = new LineDataSet(entries, "");
            LineData mData = new LineData(labels, mDataSet);
            mData.addDataSet(mDataSet);
            BTCActivity.getChart(activity).setData(mData);

            mDataSet.setDrawFilled(false);
            mDataSet.setDrawCircles(false);
            mDataSet.setDrawHighlightIndicators(true);
            mDataSet.setDrawValues(false);
            mDataSet.setDrawHorizontalHighlightIndicator(false);
            mDataSet.setDrawVerticalHighlightIndicator(true);
            mDataSet.setHighlightLineWidth(2f);
            mDataSet.setDrawCubic(true);
            mDataSet.setHighLightColor(activity.lightColor);

            mDataSet.setColor(0xFF725FBB);
            mDataSet.setLineWidth(1.5f);
            mDataSet.setCircleRadius(2f);
            mDataSet.setFillDrawable(activity.getResources().getDrawable(R.drawable.round_gradiant_01));

            BTCActivity.getChart(activity).setDrawMarkerViews(true);
            BTCActivity.getChart(activity).setNoDataText("");

            // The marker uses the chart_marker layout, is built with the application context, and
            // is drawn at the highlighted point.
            CustomMarkerView marker = new CustomMarkerView(activity.getApplicationContext(), R.layout.chart_marker);
            BTCActivity.getChart(activity).setMarkerView(marker);

            BTCActivity.getChart(activity).getLegend().setEnabled(false);
            BTCActivity.getChart(activity).getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            BTCActivity.getChart(activity).getXAxis().setAvoidFirstLastClipping(true);
            BTCActivity.getChart(activity).getAxisRight().setTextColor(0xFFFF0000);
            BTCActivity.getChart(activity).getAxisRight().setGridColor(0xFFFF0000);
            BTCActivity.getChart(activity).getAxisRight().setDrawGridLines(true);
            BTCActivity.getChart(activity).getAxisLeft().setDrawGridLines(true);
            BTCActivity.getChart(activity).getXAxis().setDrawGridLines(false);
            // Tap and drag highlighting are what call the value-selected listener installed at the
            // end of this method.
            BTCActivity.getChart(activity).setHighlightPerDragEnabled(true);
            BTCActivity.getChart(activity).setHighlightPerTapEnabled(true);

            XAxis xAxis = BTCActivity.getChart(activity).getXAxis();
            xAxis.setTextColor(Color.WHITE);
            xAxis.setValueFormatter(new XaxisFormatter());
            YAxis yAxisLeft = BTCActivity.getChart(activity).getAxisLeft();
            yAxisLeft.setTextColor(0xFFDFE4E7);
            yAxisLeft.setGridColor(0xFFDEDEDE);
            xAxis.setDrawAxisLine(false);

            BTCActivity.getChart(activity).setPinchZoom(false);
            BTCActivity.getChart(activity).setDoubleTapToZoomEnabled(false);
            BTCActivity.getChart(activity).setScaleEnabled(false);

            yAxisLeft.setEnabled(true);
            yAxisLeft.setDrawAxisLine(false);

            YAxis mRightAxis = BTCActivity.getChart(activity).getAxisRight();
            mRightAxis.setEnabled(false);

            ArrayList<ILineDataSet> mDataSets = new ArrayList<ILineDataSet>();
            mDataSets.add(mDataSet);
            // A new LineData holding only the styled mDataSet replaces the data that was set on
            // the chart earlier.
            LineData data = new LineData(labels, mDataSets);
            BTCActivity.getChart(activity).setData(data);
            BTCActivity.getChart(activity).setDescription("");

            BTCActivity.getChart(activity).getAxisLeft().setValueFormatter(new YaxisValueFormatter());
            // Animates the x axis over 2000 ms.
            BTCActivity.getChart(activity).animateX(2000);

            // With an empty "price" array, get(0) throws IndexOutOfBoundsException; catching it
            // here lets the value-selected listener still be installed.
            try {
                BTCActivity.getChartPrice(activity).setText("$" + prices_.get(0));
                // The activity's getDate turns the raw label into display text, the same call the
                // selection listener makes.
                BTCActivity.getChartTime(activity).setText(activity.getDate(labels.get(0)));
            }
            catch (IndexOutOfBoundsException iob) {
                iob.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // The listener keeps this object and the labels list built above, so selected indices
            // line up with those labels.
            BTCActivity.getChart(activity).setOnChartValueSelectedListener(new BtcChartValueSelectedListener(this, labels));


        } catch (NumberFormatException e) {
            // All three catches only print the trace, so the chart keeps whatever data and styling
            // it had reached.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
};
