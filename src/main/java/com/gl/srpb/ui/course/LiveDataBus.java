package com.gl.srpb.ui.course;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Named LiveData channels shared across the app (the music service and the audio list screens
 * talk over "notification_control" and "activity_control"). with(name, type) returns the same
 * channel for the same name.
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusMutableLiveData<?>> channels = new HashMap<>();

    public static LiveDataBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusMutableLiveData<T> with(String key, Class<T> type) {
        BusMutableLiveData<?> channel = channels.get(key);
        if (channel == null) {
            channel = new BusMutableLiveData<T>();
            channels.put(key, channel);
        }
        return (BusMutableLiveData<T>) channel;
    }

    /**
     * A channel. observe(owner, sticky, observer) with sticky false skips the value already on the
     * channel and delivers only values set after the call.
     */
    public static class BusMutableLiveData<T> extends MutableLiveData<T> {

        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        public void observe(@NonNull LifecycleOwner owner, boolean sticky, @NonNull Observer<? super T> observer) {
            if (sticky) {
                observe(owner, observer);
                return;
            }
            final int start = version;
            observe(owner, value -> {
                if (version > start) {
                    observer.onChanged(value);
                }
            });
        }
    }
}
