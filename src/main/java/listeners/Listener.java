/*
 * Callback with a single event method that takes no arguments.
 */
package listeners;

public interface Listener {
   void onEvent();
}
