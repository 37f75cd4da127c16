package com.gl.srpb.ui.pay.constant;

import com.gl.srpb.ui.course.constant.PwtcEventBusBean;

/**
 * EventBus event of the order screens: type is one of PayOrderType, data the order number. The
 * type/data pair is the one PwtcEventBusBean already carries.
 */
public class PayOrderEventBusBean<T> extends PwtcEventBusBean<T> {
}
