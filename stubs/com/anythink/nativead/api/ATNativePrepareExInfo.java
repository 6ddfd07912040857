/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.nativead.api.ATNativePrepareExInfo): the
 * views of a self-rendered native ad that NativeAd.prepare registers for impressions and clicks.
 */
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class ATNativePrepareExInfo {
    private View titleView;
    private View descView;
    private View iconView;
    private View ctaView;
    private View mainImageView;
    private View adLogoView;
    private View adFromView;
    private View closeView;
    private FrameLayout.LayoutParams choiceViewLayoutParams;
    private List<View> clickViewList;
    private List<View> appInfoClickViewList;
    private List<View> permissionClickViewList;
    private List<View> privacyClickViewList;

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public View getDescView() {
        return descView;
    }

    public void setDescView(View descView) {
        this.descView = descView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public View getCtaView() {
        return ctaView;
    }

    public void setCtaView(View ctaView) {
        this.ctaView = ctaView;
    }

    public View getMainImageView() {
        return mainImageView;
    }

    public void setMainImageView(View mainImageView) {
        this.mainImageView = mainImageView;
    }

    public View getAdLogoView() {
        return adLogoView;
    }

    public void setAdLogoView(View adLogoView) {
        this.adLogoView = adLogoView;
    }

    public View getAdFromView() {
        return adFromView;
    }

    public void setAdFromView(View adFromView) {
        this.adFromView = adFromView;
    }

    public View getCloseView() {
        return closeView;
    }

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }

    public FrameLayout.LayoutParams getChoiceViewLayoutParams() {
        return choiceViewLayoutParams;
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams choiceViewLayoutParams) {
        this.choiceViewLayoutParams = choiceViewLayoutParams;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public List<View> getAppInfoClickViewList() {
        return appInfoClickViewList;
    }

    public void setAppInfoClickViewList(List<View> appInfoClickViewList) {
        this.appInfoClickViewList = appInfoClickViewList;
    }

    public List<View> getPermissionClickViewList() {
        return permissionClickViewList;
    }

    public void setPermissionClickViewList(List<View> permissionClickViewList) {
        this.permissionClickViewList = permissionClickViewList;
    }

    public List<View> getPrivacyClickViewList() {
        return privacyClickViewList;
    }

    public void setPrivacyClickViewList(List<View> privacyClickViewList) {
        this.privacyClickViewList = privacyClickViewList;
    }
}
