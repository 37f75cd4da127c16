package common.base.app.video;

import app.video.listener.PlayerEventListener;

/**
 * Holds the event listener of the player that is playing now; a released player clears it.
 */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    private PlayerEventListener listener;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void setListener(PlayerEventListener listener) {
        this.listener = listener;
    }
}
