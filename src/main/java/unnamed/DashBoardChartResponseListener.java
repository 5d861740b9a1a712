/*
 * Parses a Volley response body as a price history and draws it as a line chart on the dashboard.
 * onResponse passes the text to renderChart, which reads the "price" array of label and price
 * pairs, builds one entry per pair, styles the chart and its axes, and shows the first pair's
 * price and time. It then installs a DashBoardChartValueSelectedListener that shares the labels
 * list, so a highlighted point finds its label by index.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.android.volley.Response;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.price.btg.R;
import com.cyrilix.crypto.DashBoardActivity;
import com.cyrilix.crypto.util.CustomMarkerView;
import com.cyrilix.crypto.util.XaxisFormatter;
import com.cyrilix.crypto.util.YaxisValueFormatter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardChartResponseListener implements Response.Listener {

    /**
     * Supplies the chart, the progress bar and the price and time texts;
     * DashBoardChartValueSelectedListener reaches the dashboard through this field.
     */
    final DashBoardActivity dashboard;

    public DashBoardChartResponseListener(DashBoardActivity dashboard_) {
        dashboard = dashboard_;
    }

    @Override
    public void onResponse(final Object response) {
        // The cast expects a String body, as a Volley StringRequest gives; any other type throws
        // ClassCastException here, outside renderChart's catch blocks.
        String res = (String)response;
        renderChart(res);
    }

    public void renderChart(final String response)
    {
        // Visibility switches before parsing, so a bad body still leaves the chart shown and the
        // progress bar hidden.
        DashBoardActivity.getProgressBar(dashboard).setVisibility(View.INVISIBLE);
        DashBoardActivity.getChart(dashboard).setVisibility(View.VISIBLE);

        try {

            DashBoardActivity.getChart(dashboard).setVisibility(View.VISIBLE);
            JSONObject obj = new JSONObject(response);

            // If "price" is absent or is not an array, JSONException skips every step below.
            JSONArray prices = obj.getJSONArray("price");

            ArrayList<Entry> entries = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<String> prices_ = new ArrayList<>();

            // Example: [["a","2.5"],["b","3"]] yields entries (2.5 at x 0) and (3 at x 1), labels
            // ["a","b"] and prices_ ["2.5","3"]; the index i later links a selection to its label.
            for (int i = 0; i < prices.length(); i++) {
                String price = prices.getJSONArray(i).getString(1);
                // A non-numeric price throws NumberFormatException, caught below, which stops the
                // whole render. The rate is RateResponseCallback's last one, 0 until it arrives.
                double mCurrentRate = Double.valueOf(price) * DashBoardActivity.finalValue1;
                // Entry takes the value first and the x index second; float parsing may round a
                // long price.
                entries.add(new Entry(Float.parseFloat(price),  i));
                labels.add(prices.getJSONArray(i).getString(0));
                prices_.add(price);
            }

            // The data set is left unnamed because the legend is disabled below.
            LineDataSet mDataSet = new LineDataSet(entries, "");
            LineData mData = new LineData(labels, mDataSet);
            mData.addDataSet(mDataSet);
            DashBoardActivity.getChart(dashboard).setData(mData);

            mDataSet.setDrawFilled(false);
            mDataSet.setDrawCircles(false);
            mDataSet.setDrawHighlightIndicators(true);
            mDataSet.setDrawValues(false);
            mDataSet.setDrawHorizontalHighlightIndicator(false);
            mDataSet.setDrawVerticalHighlightIndicator(true);
            mDataSet.setHighlightLineWidth(2f);
            mDataSet.setDrawCubic(true);
            mDataSet.setHighLightColor(dashboard.lightColor);

            mDataSet.setColor(0xFF725FBB);
            mDataSet.setLineWidth(1.5f);
            mDataSet.setCircleRadius(2f);
            mDataSet.setFillDrawable(dashboard.getResources().getDrawable(R.drawable.round_gradiant_01));

            DashBoardActivity.getChart(dashboard).setDrawMarkerViews(true);
            DashBoardActivity.getChart(dashboard).setNoDataText("");

            // The marker is built with the application context from the chart_marker layout and
            // appears at the highlighted point.
            CustomMarkerView marker = new CustomMarkerView(dashboard.getApplicationContext(), R.layout.chart_marker);
            DashBoardActivity.getChart(dashboard).setMarkerView(marker);

            DashBoardActivity.getChart(dashboard).getLegend().setEnabled(false);
            DashBoardActivity.getChart(dashboard).getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            DashBoardActivity.getChart(dashboard).getXAxis().setAvoidFirstLastClipping(true);
            DashBoardActivity.getChart(dashboard).getAxisRight().setTextColor(0xFFFF0000);
            DashBoardActivity.getChart(dashboard).getAxisRight().setGridColor(0xFFFF0000);
            DashBoardActivity.getChart(dashboard).getAxisRight().setDrawGridLines(true);
            DashBoardActivity.getChart(dashboard).getAxisLeft().setDrawGridLines(true);
            DashBoardActivity.getChart(dashboard).getXAxis().setDrawGridLines(false);
            // Tap and drag highlights are what call the value-selected listener set at the end.
            DashBoardActivity.getChart(dashboard).setHighlightPerDragEnabled(true);
            DashBoardActivity.getChart(dashboard).setHighlightPerTapEnabled(true);

            XAxis xAxis = DashBoardActivity.getChart(dashboard).getXAxis();
            xAxis.setTextColor(Color.WHITE);
            xAxis.setValueFormatter(new XaxisFormatter());
            YAxis yAxisLeft = DashBoardActivity.getChart(dashboard).getAxisLeft();
            yAxisLeft.setTextColor(0xFFDFE4E7);
            yAxisLeft.setGridColor(0xFFDEDEDE);
            xAxis.setDrawAxisLine(false);

            DashBoardActivity.getChart(dashboard).setPinchZoom(false);
            DashBoardActivity.getChart(dashboard).setDoubleTapToZoomEnabled(false);
            DashBoardActivity.getChart(dashboard).setScaleEnabled(false);

            yAxisLeft.setEnabled(true);
            yAxisLeft.setDrawAxisLine(false);

            YAxis mRightAxis = DashBoardActivity.getChart(dashboard).getAxisRight();
            mRightAxis.setEnabled(false);

            ArrayList<ILineDataSet> mDataSets = new ArrayList<ILineDataSet>();
            mDataSets.add(mDataSet);
            // The styled mDataSet is placed alone in a new LineData, which replaces the data set
            // on the chart earlier.
            LineData data = new LineData(labels, mDataSets);
            DashBoardActivity.getChart(dashboard).setData(data);
            DashBoardActivity.getChart(dashboard).setDescription("");

            DashBoardActivity.getChart(dashboard).getAxisLeft().setValueFormatter(new YaxisValueFormatter());
            // The x axis animates over 2000 ms.
            DashBoardActivity.getChart(dashboard).animateX(2000);

            // An empty "price" array makes get(0) throw IndexOutOfBoundsException; catching it
            // keeps the code below running so the selection listener is still set.
            try {
                DashBoardActivity.getChartPriceText(dashboard).setText("$" + prices_.get(0));
                // The dashboard's getDate formats the raw label, the same call the selection
                // listener makes.
                DashBoardActivity.getChartTimeText(dashboard).setText(dashboard.getDate(labels.get(0)));
            }
            catch (IndexOutOfBoundsException iob) {
                iob.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // The listener holds this object and the same labels list, so selected indices match
            // the labels built above.
            DashBoardActivity.getChart(dashboard).setOnChartValueSelectedListener(new DashBoardChartValueSelectedListener(this, labels));


        } catch (NumberFormatException e) {
            // Each catch only prints the trace, so the chart keeps whatever data and styling it
            // had reached.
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
