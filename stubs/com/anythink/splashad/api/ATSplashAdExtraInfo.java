/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.splashad.api.ATSplashAdExtraInfo): how a
 * splash ad was dismissed. No splash ad is ever shown here, so none is made.
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
