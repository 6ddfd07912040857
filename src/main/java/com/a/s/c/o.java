package com.a.s.c;

import org.jetbrains.annotations.NotNull;

/**
 * Bridge to the native library "logic".
 */
public final class o {

    /** Shared instance. */
    @NotNull
    public static final o INSTANCE = new o();

    static {
        // Runs once when the class initializes; if the library is absent, loading the class fails.
        System.loadLibrary("logic");
    }

    /**
     * Implemented in the native library.
     *
     * @param input string passed to the native code
     * @param key   integer passed to the native code
     */
    @NotNull
    public final native String d(@NotNull String input, int key);
}
