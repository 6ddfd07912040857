/*
 * Gives an item a non-null key object that identifies it.
 */
package app.ui.listener;

import org.jetbrains.annotations.NotNull;

public interface KeyedItem {
   @NotNull
   Object getKey();
}
