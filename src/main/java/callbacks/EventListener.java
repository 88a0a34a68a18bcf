/*
 * Single-method callback that receives a value string and an action string.
 */
package callbacks;

public interface EventListener {
    void onEvent(String value, String action);
}
