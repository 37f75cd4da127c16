// Stand-in for the Baijiayun player SDK: player state listener.
package com.baijiayun.videoplayer.listeners;

import com.baijiayun.videoplayer.player.PlayerStatus;

public interface OnPlayerStatusChangeListener {
    void onStatusChange(PlayerStatus status);
}
