/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.ExoPlayer): a Player built with
 * ExoPlayer.Builder(context).build(); here it plays through android.media.MediaPlayer.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public interface ExoPlayer extends Player {
    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }
}
