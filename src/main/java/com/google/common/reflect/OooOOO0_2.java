/*
 * Declares an empty generic class whose only feature is its type parameter T.
 */
package com.google.common.reflect;

public class OooOOO0_2<T> {
}
