/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.core.api.ATAdInfo): the facts of a shown ad.
 * No ad is ever shown in this build, so no instance is ever handed to a listener.
 */
package com.anythink.core.api;

public class ATAdInfo {
    private final double ecpm;

    ATAdInfo(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }
}
