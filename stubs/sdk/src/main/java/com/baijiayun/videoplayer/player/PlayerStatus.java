// Stand-in for the Baijiayun player SDK: player states.
package com.baijiayun.videoplayer.player;

public enum PlayerStatus { STATE_STARTED, STATE_PAUSED, STATE_PLAYBACK_COMPLETED }
