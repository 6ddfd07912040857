/*
 * Decides whether an item at a given position may drop onto a target view.
 */
package ads;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface DragPredicate<T> {
   boolean canDrop(@NotNull View view, @NotNull View target, T item, int position);
}
