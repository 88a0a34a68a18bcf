/*
 * Mutable pair of boolean flags, dirty and tracked, with no behavior.
 */
package app.navigation;

public final class Flags {
    public boolean dirty;
    public boolean tracked;
}
