/*
 * Base for proxies that send parcels to a remote binder. A subclass fixes the descriptor and calls
 * transact, which takes over both parcels.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Calls the remote binder it wraps, whose interface is descriptor. */
public class BinderProxy {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** Sends data as transaction code, then recycles it; an exception in the reply is thrown. */
    public void transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // RemoteException is checked, so it is turned into an unchecked exception for callers.
            throw e.rethrowAsRuntimeException();
        } finally {
            // The caller's data parcel is recycled as well, so the caller must not use it after
            // transact.
            data.recycle();
            reply.recycle();
        }
    }
}
