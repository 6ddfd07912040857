/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.core.api.ATShakeViewListener): told when a
 * native ad's shake or slide view goes away.
 */
package com.anythink.core.api;

public interface ATShakeViewListener {
    void onDismiss();
}
