/*
 * Thin static wrappers around the default greenrobot EventBus instance. postEvent and
 * postStickyEvent pass EventMessage objects straight through. The register and unregister helpers
 * check isRegistered first, so repeated calls from lifecycle callbacks do nothing.
 */
package app.util;

import com.gl.srpb.ui.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 用来发布事件
 */
public class EventBusHelper {

    /**
     * Private constructor, since the class only offers static helpers.
     */
    private EventBusHelper() {

    }

    /**
     * 发布事件
     */
    public static void postEvent(EventMessage eventMessage) {
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * 发布事件
     */
    public static void postStickyEvent(EventMessage eventMessage) {
        EventBus.getDefault().postSticky(eventMessage);
    }

    /**
     * 注册订阅者
     */
    public static void registerSubscriber(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // This guard avoids the exception EventBus throws when the same subscriber registers
        // twice.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    /**
     * 取消注册订阅者
     */
    public static void unregisterSubscriber(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }
}
