/*
 * Process-wide mutable header map, seeded with a single Authorization entry whose value starts as
 * null.
 */
package app.net;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 全局请求头
 */
public final class GlobalHeaders {
    @NotNull
    public static Map<String, Object> headers;

    static {
        headers = MapsKt.mutableMapOf(TuplesKt.to("Authorization", null));
    }
}
