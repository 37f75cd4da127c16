// Stand-in for XCL-Charts (org.xclcharts): one series of bars.
package org.xclcharts.chart;

import java.util.List;

public class BarData {
    /**
     * Only the data set has a getter in this stub; XCL-Charts also exposes the key and color.
     */
    final String key;
    final List<Double> dataSet;
    final int color;

    public BarData(String key, List<Double> dataSet, int color) {
        this.key = key;
        this.dataSet = dataSet;
        this.color = color;
    }

    public List<Double> getDataSet() {
        return dataSet;
    }
}
