/*
 * Empty subclass of androidx.lifecycle.a_2 that adds no members.
 */
package app.navigation;

public final class LifecycleHolder extends androidx.lifecycle.a_2 {
}
