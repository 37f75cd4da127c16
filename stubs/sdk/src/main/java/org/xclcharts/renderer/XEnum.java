// Stand-in for XCL-Charts (org.xclcharts): the chart enums the app uses.
package org.xclcharts.renderer;

public class XEnum {
    /** HORIZONTAL lays the categories down the left side and the bars out to the right. */
    public enum Direction { VERTICAL, HORIZONTAL }

    /** EVEN_ODD puts every other category label one line further from the axis. */
    public enum LabelLineFeed { NORMAL, EVEN_ODD }
}
