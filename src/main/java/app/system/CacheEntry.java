/*
 * Stored value with its save time and lifetime in milliseconds, read and written by TimedCache.
 */
package app.system;

public final class CacheEntry {
    public String value;
    public long maxAge;
    public long savedAt;
}
