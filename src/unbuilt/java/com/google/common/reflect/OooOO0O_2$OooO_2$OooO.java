/*
 * Captures Map.Entry<String, int[][]> as this subclass's generic superclass type argument, where
 * it can be read through reflection.
 */
package com.google.common.reflect;

import java.util.Map;

import typecapture.TypeCaptureBase;

public final class OooOO0O_2$OooO_2$OooO extends TypeCaptureBase<Map.Entry<String, int[][]>> {
}
