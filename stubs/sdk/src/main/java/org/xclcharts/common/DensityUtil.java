// Stand-in for XCL-Charts (org.xclcharts): dp to pixel conversion.
package org.xclcharts.common;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
