/*
 * When a chart point is highlighted, shows its price and time on the BTC screen, using the labels
 * list that BtcChartResponseListener built for the same data. Clearing the highlight changes
 * nothing.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cyrilix.crypto.BTCActivity;

import java.util.ArrayList;

class BtcChartValueSelectedListener implements OnChartValueSelectedListener
    {
        final BtcChartResponseListener owner;
        final ArrayList labels;

        BtcChartValueSelectedListener(BtcChartResponseListener owner_, ArrayList labels_)
        {
            owner = owner_;
            labels = labels_;
        }

        @Override
        public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

            // The float value goes through text to a double and is formatted to two decimals, so
            // 10.5 shows as "$10.50"; String.format uses the default locale.
            BTCActivity.getChartPrice(owner.activity).setText("$" + String.format("%.2f", Double.parseDouble(String.valueOf(e.getVal()))));
            // getXIndex is the loop index from renderChart, so it picks the label of the same
            // point.
            BTCActivity.getChartTime(owner.activity).setText(owner.activity.getDate(labels.get(e.getXIndex()).toString()));
        }


        @Override
        public void onNothingSelected() {
        }
    }
