// Stand-in for the Baijiayun BRTC SDK: the BRTC engine; its device controls are those of BaseRtcEngine.
package brtc.impl;

import brtc.engine.BaseRtcEngine;

public class BRTCImpl extends BaseRtcEngine {
}
