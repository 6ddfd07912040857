/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.core.api.ATAdAppInfo): the advertised app's
 * publisher, version and links, as a native ad's material carries them.
 */
package com.anythink.core.api;

public abstract class ATAdAppInfo {
    public abstract String getPublisher();

    public abstract String getAppVersion();

    public abstract String getFunctionUrl();

    public abstract String getAppPrivacyUrl();

    public abstract String getAppPermissonUrl();
}
