package app.util;

import com.gl.srpb.ui.bean.EventMessage;

import r.d.a.EventBus;

/**
 * 用来发布事件
 */
public class EventBusHelper {

    private EventBusHelper() {

    }

    /**
     * 发布事件
     */
    public static void postEvent(EventMessage eventMessage) {
        EventBus.f().o(eventMessage);
    }

    /**
     * 发布事件
     */
    public static void postStickyEvent(EventMessage eventMessage) {
        EventBus.f().r(eventMessage);
    }

    /**
     * 注册订阅者
     */
    public static void registerSubscriber(Object subscriber) {
        EventBus eventBus = EventBus.f();
        if (!eventBus.m(subscriber)) {
            eventBus.t(subscriber);
        }
    }

    /**
     * 取消注册订阅者
     */
    public static void unregisterSubscriber(Object subscriber) {
        EventBus eventBus = EventBus.f();
        if (eventBus.m(subscriber)) {
            eventBus.y(subscriber);
        }
    }
}
