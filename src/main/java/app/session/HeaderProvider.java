/*
 * Gives extra headers for an event type, or null when there are none.
 */
package app.session;

import androidx.annotation.Nullable;

import java.util.Map;

public interface HeaderProvider {
    @Nullable
    Map<? extends String, ? extends String> getHeaders(Object eventType);
}
