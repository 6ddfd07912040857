/*
 * Declares a final subclass that fixes the superclass type argument to String.
 */
package com.google.common.reflect;

public final class OooOOO_2 extends OooOOO0_2<String> {
}
