/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.SimpleExoPlayer): the ExoPlayer API over
 * android.media.MediaPlayer. One media item; prepare loads it asynchronously, playback starts once
 * it is prepared and playWhenReady is set, and any repeat mode other than OFF loops it. Errors are
 * logged and leave the player idle, as ExoPlayer reports them instead of throwing.
 */
package com.google.android.exoplayer2;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class SimpleExoPlayer implements ExoPlayer {
    private static final String TAG = "SimpleExoPlayer";

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private MediaItem mediaItem;
    private boolean preparing;
    private boolean prepared;
    private boolean released;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private SurfaceView surfaceView;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (!released) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (!released) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
        mediaPlayer.setOnPreparedListener(mp -> {
            preparing = false;
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "playback error " + what + "/" + extra);
            toIdle();
            return true;
        });
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        boolean wasPrepared = prepared || preparing;
        this.mediaItem = mediaItem;
        if (wasPrepared) {
            toIdle();
            prepare();
        }
    }

    @Override
    public void prepare() {
        // Unlike ExoPlayer, which stays prepared with an empty playlist and loads an item set
        // afterwards, prepare() with no media item does nothing here. setMediaItem then only
        // stores the item, so the item has to be set before prepare().
        if (released || prepared || preparing || mediaItem == null) {
            return;
        }
        Uri uri = mediaItem.uri;
        try {
            String scheme = uri.getScheme();
            if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
                mediaPlayer.setDataSource(uri.getPath());
            } else {
                mediaPlayer.setDataSource(context, uri);
            }
            mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
            preparing = true;
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + uri, e);
            toIdle();
        }
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) {
            return;
        }
        // After playback completes with repeat off, MediaPlayer no longer reports playing, so
        // play() restarts the item from its start. ExoPlayer instead stays ended at the last
        // position until a seek.
        if (playWhenReady && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        } else if (!playWhenReady && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (!released) {
            mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
        }
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    /** Stops playback; the media item stays, and prepare() loads it again. */
    @Override
    public void stop() {
        if (!released) {
            toIdle();
        }
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        clearVideoSurfaceView(surfaceView);
        released = true;
        prepared = false;
        preparing = false;
        mediaPlayer.release();
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        if (this.surfaceView == surfaceView) {
            return;
        }
        clearVideoSurfaceView(this.surfaceView);
        this.surfaceView = surfaceView;
        if (surfaceView == null || released) {
            return;
        }
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(surfaceCallback);
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        if (surfaceView == null || this.surfaceView != surfaceView) {
            return;
        }
        surfaceView.getHolder().removeCallback(surfaceCallback);
        this.surfaceView = null;
        if (!released) {
            mediaPlayer.setDisplay(null);
        }
    }

    /** Back to an idle MediaPlayer that takes a data source again. */
    private void toIdle() {
        prepared = false;
        preparing = false;
        mediaPlayer.reset();
        mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
    }
}
