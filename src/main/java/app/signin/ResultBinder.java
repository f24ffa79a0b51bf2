/*
 * Receives the sign-in service's answer. onTransact reads one int from the incoming parcel,
 * whatever the transaction code, wraps it as a Status and sets it on the pending result.
 */
package app.signin;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

/**
 * The binder the sign-in service answers on: the status code it sends becomes the pending
 * result. The tag tells which call it answers (0 for variant 0, 1 for the others).
 */
public final class ResultBinder extends Binder {
    public final TransactPendingResult result;
    public final int tag;

    public ResultBinder(TransactPendingResult result, int tag) {
        this.result = result;
        this.tag = tag;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        result.setResult(new Status(data.readInt()));
        // One-way calls arrive with no reply parcel, so the no-exception marker is written only
        // when a reply exists.
        if (reply != null) {
            reply.writeNoException();
        }
        // Returning true marks every code as handled.
        return true;
    }
}
