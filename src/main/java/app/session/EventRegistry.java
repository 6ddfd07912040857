/*
 * Holds shared mutable session state: queues of pending errors and events, an optional crash
 * handler, header providers grouped by key, and string parameters.
 */
package app.session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventRegistry {
    /**
     * Copy-on-write lists let one thread iterate while another appends.
     */
    public final List<Object> pendingErrors = new CopyOnWriteArrayList();
    public final List<Object> pendingEvents = new CopyOnWriteArrayList();
    public CrashHandler crashHandler = null;
    public Map<Object, List<HeaderProvider>> listeners = new HashMap<>();
    public Map<String, String> stringParams = new HashMap<>();
}
