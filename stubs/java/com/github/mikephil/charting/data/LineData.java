package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData: the x labels of a LineChart and its line data sets.
 */
public class LineData {
    private final List<String> xVals;
    private final List<ILineDataSet> dataSets;

    public LineData(List<String> xVals, ILineDataSet dataSet) {
        this(xVals, new ArrayList<ILineDataSet>());
        dataSets.add(dataSet);
    }

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    /**
     * This only appends, while the library also recalculates the data's minimum and maximum.
     */
    public void addDataSet(ILineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }
}
