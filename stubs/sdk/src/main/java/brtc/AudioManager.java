// Stand-in for the Baijiayun BRTC SDK: the engine's audio manager.
package brtc;

public class AudioManager {
}
