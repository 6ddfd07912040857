/*
 * Holds a single static, mutable list of integer IDs shared across the whole process.
 */
package app.common;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SharedState {
    @NotNull
    public static final List<Integer> idList = new ArrayList<>();
}
