/*
 * Prepared listener that sets the MediaPlayer it receives to loop and to zero volume. The mode is
 * stored, but every branch, including the default, makes the same two calls, so all modes behave
 * alike.
 */
package com.jaldarex.privatehour;

import android.media.MediaPlayer;

// 背景视频循环且静音播放
public final class VideoLoopPreparedListener implements MediaPlayer.OnPreparedListener {

    /**
     * Any int is accepted, and values above 7 or below 0 reach the default branch.
     */
    public final int mode;

    public VideoLoopPreparedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0:
                mediaPlayer.setLooping(true);
                // setVolume takes left and right gains from 0.0 to 1.0. Zero on both channels
                // silences the audio while the video keeps playing.
                mediaPlayer.setVolume(0.0f, 0.0f);
                return;
            case 1:
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0.0f, 0.0f);
                return;
            case 2:
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0.0f, 0.0f);
                return;
            case 3:
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0.0f, 0.0f);
                return;
            case 4:
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0.0f, 0.0f);
                return;
            case 5:
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0.0f, 0.0f);
                return;
            case 6:
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0.0f, 0.0f);
                return;
            case 7:
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0.0f, 0.0f);
                return;
            default:
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0.0f, 0.0f);
        }
    }
}
