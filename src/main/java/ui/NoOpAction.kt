/*
 * Provides a shared no-argument callback that does nothing when invoked.
 */
package ui

val NoOpAction: () -> Unit = {}
