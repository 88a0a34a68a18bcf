/*
 * Runs a class initializer that constructs a ThreadLocal when the class loads.
 */
package app.navigation;

public final class ThreadLocalHolder {
    static {
        new ThreadLocal();
    }
}
