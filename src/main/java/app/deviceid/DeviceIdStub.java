package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Resolves a binder to a DeviceIdService: the local implementation if present,
 * otherwise a DeviceIdProxy wrapping the remote binder.
 */
public abstract class DeviceIdStub extends Binder implements DeviceIdService {

    /**
     * A null binder yields null.
     */
    public static DeviceIdService asInterface(IBinder iBinder) {
        if (iBinder != null) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            // An object in the same process is returned directly, which avoids Parcel marshalling.
            if (queryLocalInterface != null && queryLocalInterface instanceof DeviceIdService) {
                return (DeviceIdService) queryLocalInterface;
            }
            // A remote binder gets a new proxy on every call, and none is cached.
            DeviceIdProxy proxy = new DeviceIdProxy();
            proxy.remote = iBinder;
            return proxy;
        }
        return null;
    }

}
