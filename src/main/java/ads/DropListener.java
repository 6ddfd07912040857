/*
 * Receives a dropped item, its position, and the source and target views.
 */
package ads;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface DropListener<T> {
   void onDrop(@NotNull View view, @NotNull View target, T item, int position);
}
