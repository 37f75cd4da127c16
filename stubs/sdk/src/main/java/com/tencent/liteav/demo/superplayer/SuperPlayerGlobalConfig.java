// Stand-in for the Tencent SuperPlayer demo module (com.tencent.liteav.demo.superplayer): process-wide player settings.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    /**
     * Only enableFloatWindow is read (by SuperPlayerView.switchPlayMode); the other settings
     * change nothing here.
     */
    public boolean enableFloatWindow = true;
    public TXRect floatViewRect = new TXRect();
    public int maxCacheItem;
    public boolean enableHWAcceleration = true;
    public int renderMode;
    public String playShiftDomain;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }

    public static class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
