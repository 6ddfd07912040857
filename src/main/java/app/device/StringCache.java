/*
 * In-memory, process-wide string cache whose entries expire one day after their last put. Both
 * methods are synchronized on the class, so the read, expiry check and removal in get cannot
 * interleave with a put.
 */
package app.device;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StringCache {

    public static final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public static synchronized String get(String key) {

        if (entries == null) {
            return null;
        } else {
            Entry entry = entries.get(key);
            if (entry != null) {
                // An entry stays fresh while fewer than ttl ms have passed: one put at time 1000
                // is still returned at 86400999 but dropped at 86401000.
                if (System.currentTimeMillis() - entry.timestamp < entry.ttl) {
                    if (entry.value != null) {
                        return entry.value;
                    }
                }
                entries.remove(key);
            }
        }

        return null;
    }

    public static synchronized void put(String key, String value) {

        // A null is cached as the empty string, so a later get returns "" rather than treating it
        // as a miss.
        if (value == null) {
            value = "";
        }

        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry();
        }
        entry.value = value;
        // entries expire after one day
        entry.ttl = 86400000;
        entry.timestamp = System.currentTimeMillis();
        entries.put(key, entry);
    }

    public static class Entry {

        public String value;
        public long ttl;
        public long timestamp;

    }

}
