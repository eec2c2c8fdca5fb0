/*
 * Binder plumbing for the service's interface. asInterface turns an IBinder into an IdHelper.
 * Proxy turns getDeviceId into one transaction that carries the interface token, then reads back
 * an exception marker and a string.
 */
package samsung;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Samsung's device id service (com.samsung.android.deviceidservice), whose first method returns the OAID.
 */
public interface IdHelper extends IInterface {
    String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

    String getDeviceId() throws RemoteException;

    /**
     * Abstract base that holds the static asInterface factory and the Proxy client.
     */
    abstract class BinderAdapter extends Binder implements IdHelper {

        /**
         * Returns the in-process implementation when the binder is local; otherwise a proxy that
         * marshals the call through transact. A null binder gives null.
         */
        public static IdHelper asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder living in this process returns its own implementation, so the call skips
            // marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IdHelper) {
                return (IdHelper) iin;
            }
            return new Proxy(obj);
        }

        public static class Proxy implements IdHelper {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Code 1 is IBinder.FIRST_CALL_TRANSACTION, the interface's first method. Flag
                    // 0 makes it a call that waits for the reply.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply before the string is
                    // read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool on every path, including a RemoteException
                    // thrown by transact.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
