/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.nativead.api.ATNativeMaterial): the assets of
 * a self-rendered native ad, as NativeAd.getAdMaterial() returns them.
 */
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.ATCustomVideo;
import com.anythink.core.api.ATShakeViewListener;

import java.util.List;
import java.util.Map;

public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    String getIconImageUrl();

    String getMainImageUrl();

    int getMainImageWidth();

    int getMainImageHeight();

    int getVideoWidth();

    int getVideoHeight();

    String getCallToActionText();

    String getAdChoiceIconUrl();

    String getAdFrom();

    View getAdIconView();

    View getAdMediaView(Object... args);

    Bitmap getAdLogo();

    View getAdLogoView();

    List<String> getImageUrlList();

    ATAdAppInfo getAdAppInfo();

    String getAdType();

    int getNativeType();

    double getVideoDuration();

    Double getStarRating();

    double getAppPrice();

    int getAppCommentNum();

    String getVideoUrl();

    Map<String, Object> getNetworkInfoMap();

    int getNativeAdInteractionType();

    String getAdvertiserName();

    ATCustomVideo getNativeCustomVideo();

    int getNativeExpressWidth();

    int getNativeExpressHeight();

    View getShakeView(int width, int height, ATShakeViewListener listener);

    View getSlideView(int width, int height, int repeat, ATShakeViewListener listener);
}
