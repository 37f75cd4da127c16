package app.mvp;

import com.gl.srpb.ui.live.LiveRoomRouterListener;

/**
 * A presenter of a live-room part; the router gives it the room (LiveRoomActivity passes itself).
 */
public interface LiveRoomPresenter {
    void setRouter(LiveRoomRouterListener router);

    LiveRoomRouterListener getRouter();
}
