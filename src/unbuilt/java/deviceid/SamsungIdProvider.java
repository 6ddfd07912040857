/*
 * Gets an identifier by binding to a system service and handing its binder to the calling thread
 * through a blocking queue. The binder is wrapped as IDeviceIdService and getId is called on it.
 * Each call creates its own connection and unbinds in a finally block. It returns null if the bind
 * fails, no binder arrives within five seconds, or the call throws.
 */
package deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import vendor.IdProvider;

import idservice.IDeviceIdService;

public class SamsungIdProvider implements IdProvider {

    /**
     * A one-shot connection: takeBinder may be called only once per instance.
     */
    public static final class BinderConnection implements ServiceConnection {
        public boolean bound;
        public final LinkedBlockingQueue<IBinder> binderQueue;

        private BinderConnection() {
            this.binderQueue = new LinkedBlockingQueue<>();
            this.bound = false;
        }

        /**
         * A second call throws IllegalStateException. poll returns null if no binder arrives
         * within five seconds.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (!this.bound) {
                this.bound = true;
                return this.binderQueue.poll(5, TimeUnit.SECONDS);
            }
            throw new IllegalStateException();
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                this.binderQueue.put(iBinder);
            } catch (InterruptedException unused) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

    @Override
    public String getIdentifier(Context context) {
        BinderConnection binderConnection = new BinderConnection();
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        // Flag 1 is Context.BIND_AUTO_CREATE.
        if (context.bindService(intent, binderConnection, 1)) {
            try {
                IBinder takeBinder = binderConnection.takeBinder();
                int i = IDeviceIdService.IDeviceIdServiceStub.DESCRIPTOR;
                IDeviceIdService instance = null;
                if (takeBinder != null) {
                    // Within the same process the local interface is used directly; otherwise the
                    // binder is wrapped in a proxy for calls across processes.
                    IInterface queryLocalInterface = takeBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof IDeviceIdService)) {
                        instance = new IDeviceIdService.IDeviceIdServiceStub.IDeviceIdServiceProxy(takeBinder);
                    } else {
                        instance = (IDeviceIdService) queryLocalInterface;
                    }
                }
                // With no binder, instance stays null and this throws, which the catch below turns
                // into null.
                return instance.getId();
            } catch (Exception unused) {
                return null;
            } finally {
                // Unbinds on every path after a successful bind, including a timeout or an
                // exception.
                context.unbindService(binderConnection);
            }
        }
        return null;
    }
}
