/*
 * Plain mutable holder of a tag, retry count, two flags, size and offset.
 */
package app.navigation;

public final class ConfigState {

    public String tag;
    public int retryCount;
    public boolean enabled;
    public boolean active;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
}
