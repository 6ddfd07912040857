/*
 * Loads a list of items through the Kotlin suspend-function convention: it takes a continuation
 * and returns an Object result.
 */
package app.ui.listener;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AsyncListSource<T> {
   @Nullable
   Object loadItems(@NotNull Continuation<? super List<? extends T>> continuation);
}
