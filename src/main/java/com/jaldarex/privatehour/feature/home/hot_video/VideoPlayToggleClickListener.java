/*
 * Toggles playback of the video shown in one pager item.
 */
package com.jaldarex.privatehour.feature.home.hot_video;

import android.view.View;

import androidx.media3.common.Player;

public final class VideoPlayToggleClickListener implements View.OnClickListener {
    public final int action;
    public final FEIXIANGVideoPagerAdapter.VideoViewHolder holder;

    public VideoPlayToggleClickListener(FEIXIANGVideoPagerAdapter.VideoViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The player is looked up by the holder's position at click time, not at bind
                // time, so it follows the item if the adapter moves it. A null player means
                // nothing happens. A playing player is paused, and any other player is told to
                // play.
                Player player = holder.getOwner().players.get(holder.getAbsoluteAdapterPosition());
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                        return;
                    } else {
                        player.play();
                        return;
                    }
                }
                return;
            // Any action value other than 0 runs the same toggle as case 0.
            default:
                Player player2 = holder.getOwner().players.get(holder.getAbsoluteAdapterPosition());
                if (player2 != null) {
                    if (player2.isPlaying()) {
                        player2.pause();
                        return;
                    } else {
                        player2.play();
                        return;
                    }
                }
                return;
        }
    }
}
