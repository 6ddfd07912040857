/*
 * Stand-in for the TopOn / AnyThink SDK (com.anythink.core.api.ATCustomVideo): the type of a native
 * ad's custom video; callers only hold it.
 */
package com.anythink.core.api;

public class ATCustomVideo {
}
