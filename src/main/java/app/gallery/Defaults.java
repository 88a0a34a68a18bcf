/*
 * Holds one shared DeviceHelper, built with 6 and false, as the default interpolator.
 */
package app.gallery;

import app.device.DeviceHelper;

public abstract class Defaults {
    public static final DeviceHelper defaultInterpolator = new DeviceHelper(6, false);

}
