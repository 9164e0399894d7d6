/*
 * Media error listener for the resource-load screen that logs the what and extra codes and shows
 * both in a short toast.
 */
package com.jaldarex.privatehour;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

public final class ResourceVideoErrorListener implements MediaPlayer.OnErrorListener {

    public final FEIXIANGResourceLoadActivity activity;

    public ResourceVideoErrorListener(FEIXIANGResourceLoadActivity resourceLoadActivity) {
        this.activity = resourceLoadActivity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("ResourceLoadActivity", "Video error: what=" + what + ", extra=" + extra);
        String str = "视频播放失败 (code: " + what + ", " + extra + ")";
        Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // OnCompletionListener.
        return true;
    }
}
