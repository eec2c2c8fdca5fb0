/*
 * Fetches a device ID by binding to a system service named by explicit component. It blocks the
 * calling thread until the service connects or five seconds pass, then calls the service through
 * IdHelper's binder adapter. Any failure yields null, and the connection is unbound on every path.
 * takeBinder blocks while connection callbacks arrive on the main thread, so calling getOaid there
 * would only wait out the timeout.
 */
package oaid.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import oaid.IdSupplier;
import samsung.IdHelper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class OaidFetcher implements IdSupplier {

    @Override
    public String getOaid(Context context) {
        ServiceWaiter connection = new ServiceWaiter();
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName(
                "com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        // When bindService returns false the connection is still registered, so it is unbound
        // before null is returned.
        if (context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // Null if the service did not connect within five seconds; any exception in this
                // block, including RemoteException, becomes a null result.
                IBinder binder = connection.takeBinder();
                IdHelper deviceIdInterface = IdHelper.BinderAdapter.asInterface(binder);
                return deviceIdInterface.getDeviceId();
            } catch (Exception e) {
                return null;
            } finally {
                context.unbindService(connection);
            }
        }
        context.unbindService(connection);
        return null;
    }

    /**
     * Hands the connected binder over once, waiting up to five seconds for it.
     */
    public static final class ServiceWaiter implements ServiceConnection {
        /**
         * Unbounded queue passing the binder from the connection callback to the caller waiting in
         * takeBinder.
         */
        public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<IBinder>();
        /**
         * Limits takeBinder to one call per waiter; a second call throws IllegalStateException.
         */
        public boolean taken = false;

        public ServiceWaiter() {}

        public IBinder takeBinder() throws InterruptedException {
            if (taken) {
                throw new IllegalStateException();
            }
            taken = true;
            return binders.poll(5, TimeUnit.SECONDS);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                // put on an unbounded queue returns at once and wakes a caller blocked in poll.
                binders.put(binder);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
