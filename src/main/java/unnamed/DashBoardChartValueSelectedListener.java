/*
 * Fills the dashboard's price and time texts for the chart point the user highlights, reading the
 * point's label from the list that DashBoardChartValueSelectedListener was given by
 * DashBoardChartResponseListener. Clearing a highlight does nothing.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cyrilix.crypto.DashBoardActivity;

import java.util.ArrayList;

class DashBoardChartValueSelectedListener implements OnChartValueSelectedListener
    {
        final DashBoardChartResponseListener owner;
        final ArrayList labels;

        DashBoardChartValueSelectedListener(DashBoardChartResponseListener owner_, ArrayList labels_)
        {
            owner = owner_;
            labels = labels_;
        }

        @Override
        public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

            // The float value is turned to text, parsed as a double and formatted to two decimals,
            // so 3.0 shows as "$3.00"; String.format uses the default locale.
            DashBoardActivity.getChartPriceText(owner.dashboard).setText("$" + String.format("%.2f", Double.parseDouble(String.valueOf(e.getVal()))));
            // getXIndex equals the loop index i from renderChart, so it selects the same point's
            // label.
            DashBoardActivity.getChartTimeText(owner.dashboard).setText(owner.dashboard.getDate(labels.get(e.getXIndex()).toString()));
        }


        @Override
        public void onNothingSelected() {
        }
    }
