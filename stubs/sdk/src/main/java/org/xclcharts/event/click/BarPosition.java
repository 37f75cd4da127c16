// Stand-in for XCL-Charts (org.xclcharts): which bar a touch hit (series index, value index).
package org.xclcharts.event.click;

public class BarPosition {
    private final int dataID;
    private final int dataChildID;

    public BarPosition(int dataID, int dataChildID) {
        this.dataID = dataID;
        this.dataChildID = dataChildID;
    }

    public int getDataID() {
        return dataID;
    }

    public int getDataChildID() {
        return dataChildID;
    }
}
