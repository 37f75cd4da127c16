package com.gl.srpb.ui.pay;

/**
 * Description:订单详情页
 */
public class OrderDetailsActivity {
}
