/*
 * Voice player subclass whose getInstance returns a new object on each call, and whose playVoice
 * only delegates to VoicePlayer.
 */
package com.gl.srpb.ui.job;

import app.voice.listener.VoicePlayer;

import java.io.IOException;

public class FusionListVoicePlayClickListener extends VoicePlayer<FusionListVoicePlayClickListener> {
    public static FusionListVoicePlayClickListener getInstance() {
        return new FusionListVoicePlayClickListener();
    }

    @Override
    public void playVoice() throws IOException {
        super.playVoice();

    }
}
