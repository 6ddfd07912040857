/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.splashad.api.ATSplashSkipInfo): a custom skip
 * button for a shown splash ad; callers only pass it through to ATSplashAd.show.
 */
package com.anythink.splashad.api;

public class ATSplashSkipInfo {
}
