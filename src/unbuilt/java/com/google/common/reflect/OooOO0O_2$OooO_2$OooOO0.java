/*
 * Captures int[] as this subclass's generic superclass type argument, where it can be read through
 * reflection.
 */
package com.google.common.reflect;

import typecapture.TypeCaptureBase;

public final class OooOO0O_2$OooO_2$OooOO0 extends TypeCaptureBase<int[]> {
}
