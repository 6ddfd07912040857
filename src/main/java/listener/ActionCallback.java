package listener;

/**
 * Kotlin-side name of listeners.ActionCallback.
 */
public interface ActionCallback extends listeners.ActionCallback {
}
