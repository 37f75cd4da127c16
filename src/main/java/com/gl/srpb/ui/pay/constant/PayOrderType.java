package com.gl.srpb.ui.pay.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 订单支付相关的事件标识
 */

@Retention(RetentionPolicy.SOURCE)
public @interface PayOrderType {
    /**
     * 收货地址已使用
     */
    String POST_ADDRESS_TO_USED = "POST_ADDRESS_TO_USED";

    /**
     * 取消订单成功
     */
    String ORDER_CANCEL_SUCCESS = "ORDER_CANCEL_SUCCESS";

    /**
     * 订单支付成功
     */
    String ORDER_PAY_SUCCESS = "ORDER_PAY_SUCCESS";

    /**
     * 保存收货地址成功
     */
    String SAVE_ADDRESS_OK = "SAVE_ADDRESS_OK";
    /**
     * 刷新确认订单的收货地址
     */

    String REFRESH_CONFIRM_ADDRESS = "REFRESH_CONFIRM_ADDRESS";
}
