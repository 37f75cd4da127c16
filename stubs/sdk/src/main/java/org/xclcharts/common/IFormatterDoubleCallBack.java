// Stand-in for XCL-Charts (org.xclcharts): formats the value label of a bar.
package org.xclcharts.common;

public interface IFormatterDoubleCallBack {
    String doubleFormatter(Double value);
}
