/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.core.api.ATAdStatusInfo): the state of a
 * placement's cache. With no fill the cache is always empty, so there is no top ad.
 */
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        this.topAdInfo = topAdInfo;
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
