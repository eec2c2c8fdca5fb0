/*
 * Client side of a binder interface to a device ID service. asInterface returns the local
 * implementation when the binder lives in this process; otherwise it wraps the binder in a proxy
 * that sends each call as a parcel transaction. Each proxy call writes the interface token first
 * so the service can check the caller's descriptor. It then sends a fixed transaction code and
 * reads back any remote exception before the result.
 */
package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface{
	public String getDeviceId() throws RemoteException;
	public boolean isSupported() throws RemoteException;

    abstract class DeviceIdStub extends Binder implements DeviceIdInterface{

		public static DeviceIdInterface asInterface(IBinder obj){
			if(obj==null){
				return null;
			}
			// The descriptor must match the one the service registers; a local object is returned
			// only when it also implements this interface.
			IInterface iin = obj.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");

            if(iin!=null&&iin instanceof DeviceIdInterface) {
                return (DeviceIdInterface) iin;
            }
            return new DeviceIdStub.DeviceIdProxy(obj);
		}

        public static class DeviceIdProxy implements DeviceIdInterface {
            public IBinder remote;

            public DeviceIdProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String deviceId = null;
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 1 is sent for getDeviceId; flags 0 makes this a blocking
                    // call that waits for the reply.
                    this.remote.transact(1, data, reply, 0);
                    // readException rethrows any exception the service wrote back, so the string
                    // is read only after a successful call.
                    reply.readException();
                    deviceId = reply.readString();
                } finally {
                    // Both parcels are recycled in finally so they go back to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return deviceId;
            }

            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean isSuccess = false;
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // isSupported uses transaction code 3 with the same token and blocking flags
                    // as getDeviceId.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The service answers with an int; any nonzero value counts as supported.
                    isSuccess = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return isSuccess;
            }
        }
    }
}
