// Stand-in for the sign-in service of Google Play services (a host, not rebuilt): reads a request, answers with a status.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class SignInServiceHost extends Binder {
    /** The status code it answers with; set by the caller. */
    public int statusCode;
    /** What it read last: the transaction code and the payload. */
    public int code;
    public Bundle payload;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        this.code = code;
        IBinder callback = data.readStrongBinder();
        payload = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
        Parcel answer = Parcel.obtain();
        try {
            answer.writeInt(statusCode);
            callback.transact(IBinder.FIRST_CALL_TRANSACTION, answer, null, IBinder.FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
        reply.writeNoException();
        return true;
    }
}
