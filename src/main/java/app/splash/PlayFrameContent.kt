package app.splash

import com.zennovo.velnolix.common.util.DeviceUtil

/**
 * The splash's device check: 1 when the device looks rooted or is an emulator (the splash then
 * shows its notice dialog), 2 when it passes.
 */
fun PlayFrameContent(): Int {
    return if (DeviceUtil.isDeviceRooted() || DeviceUtil.isEmulator()) 1 else 2
}
