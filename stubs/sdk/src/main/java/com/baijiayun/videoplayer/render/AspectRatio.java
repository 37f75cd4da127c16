// Stand-in for the Baijiayun player SDK: aspect ratios of the player view.
package com.baijiayun.videoplayer.render;

public enum AspectRatio { AspectRatio_16_9, AspectRatio_4_3 }
