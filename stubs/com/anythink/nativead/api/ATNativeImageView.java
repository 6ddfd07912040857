/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.nativead.api.ATNativeImageView): an ImageView
 * that shows an ad image from its URL, fetched off the main thread.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ATNativeImageView extends ImageView {
    private String imageUrl;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        imageUrl = url;
        if (url == null || url.isEmpty()) {
            setImageBitmap(null);
            return;
        }
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.w("ATNativeImageView", "image not loaded: " + url, e);
            }
            Bitmap loaded = bitmap;
            // A later setImage wins over a slower earlier fetch.
            post(() -> {
                if (url.equals(imageUrl)) {
                    setImageBitmap(loaded);
                }
            });
        }, "ATNativeImageView").start();
    }
}
