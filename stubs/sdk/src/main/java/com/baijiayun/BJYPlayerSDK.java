// Stand-in for the Baijiayun player SDK: set-up and playback-room factory.
package com.baijiayun;

import android.app.Application;
import android.content.Context;

import com.baijiayun.playback.PBRoom;

public class BJYPlayerSDK {
    public static String customDomain;

    /**
     * The context is ignored and nothing is fetched: the returned room only keeps the id and token
     * it was given.
     */
    public static PBRoom newPlayBackRoom(Context context, long roomId, String token) {
        return new PBRoom(roomId, token);
    }

    public static class Builder {
        private String domain;

        public Builder(Application application) {
        }

        public Builder setCustomDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public BJYPlayerSDK build() {
            customDomain = domain;
            return new BJYPlayerSDK();
        }
    }
}
