/*
 * Process-wide in-memory string cache with a one-day lifetime, shared through a static
 * ConcurrentHashMap. put always resets the entry's save time. get returns a value only while the
 * entry is younger than maxAge, and otherwise removes the stale entry.
 */
package app.system;

import java.util.concurrent.ConcurrentHashMap;

public abstract class TimedCache {

    public static final ConcurrentHashMap<String, CacheEntry> entries = new ConcurrentHashMap<>();

    public static String get(String key) {
        ConcurrentHashMap<String, CacheEntry> diskCache = entries;
        if (diskCache == null) {
            return null;
        }
        CacheEntry cacheOut = diskCache.get(key);
        if (cacheOut == null) {
            return null;
        }
        long savedTime = cacheOut.savedAt;
        long maxAge = cacheOut.maxAge;
        String value = null;
        if (System.currentTimeMillis() - savedTime < maxAge) {
            value = cacheOut.value;
        }
        if (value == null) {
            // computeIfPresent checks the entry again atomically and removes it only if it is
            // still expired, so a put racing with this get is not lost.
            diskCache.computeIfPresent(key, (k, e) ->
                    e.value != null && System.currentTimeMillis() - e.savedAt < e.maxAge ? e : null);
        }
        return value;
    }

    public static void put(String key, String value) {
        if (value == null) {
            // A null value is stored as an empty string, so a live entry never yields null from
            // get.
            value = "";
        }
        ConcurrentHashMap<String, CacheEntry> diskCache = entries;
        // An existing entry object is updated in place and put again, so a reader already holding
        // it may see its fields change.
        CacheEntry cacheIn = diskCache.get(key);
        if (cacheIn == null) {
            cacheIn = new CacheEntry();
        }
        cacheIn.value = value;
        // entries expire after one day
        cacheIn.maxAge = 86400000L;
        cacheIn.savedAt = System.currentTimeMillis();
        diskCache.put(key, cacheIn);
    }
}
