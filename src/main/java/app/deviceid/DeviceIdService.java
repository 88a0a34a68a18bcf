package app.deviceid;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The vendor device-id service ("com.samsung.android.deviceidservice.IDeviceIdService") as its
 * binder clients see it: DeviceIdStub resolves a binder to it, DeviceIdProxy calls it remotely.
 */
public interface DeviceIdService extends IInterface {
    String getDeviceId() throws RemoteException;
}
