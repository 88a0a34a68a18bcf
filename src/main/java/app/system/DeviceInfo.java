/*
 * Contract for reporting background state and two device identifiers as strings.
 */
package app.system;

public interface DeviceInfo {
    boolean isBackgroundRunning();

    String getAndroidId();

    String getSubscriberId();

}
