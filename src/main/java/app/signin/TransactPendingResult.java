/*
 * A pending result for a sign-in API call. sendRequest writes the request into a Parcel and sends
 * it to the remote service in a binder transaction, together with a ResultBinder tied back to this
 * result. A failure status is itself the result.
 */
package app.signin;

import gmsapi.ApiClientHandle;
import gmsapi.ApiResult;
import gmsapi.ClientBase;

import gmsutil.Checks;

import authapi.AuthApis;

import binder.BinderProxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class TransactPendingResult extends BasePendingResult {

    public final int variant;

    public TransactPendingResult(ApiClientHandle googleApiClient, int variant) {
        super(googleApiClient);
        this.variant = variant;
        // Both checks run after the superclass has already received the client.
        Checks.checkNotNull(googleApiClient, "GoogleApiClient must not be null");
        Checks.checkNotNull(AuthApis.signInApi, "Api must not be null");
    }

    @Override
    public final ApiResult createFailedResult(Status status) {
        // The Status itself serves as the failed result.
        return status;
    }

    // Variant 0 sends transaction code 102, any other variant sends 103.
    public final void sendRequest(ClientBase clientRequest) {
        switch (variant) {
            case 0: {
                ClientRequest request = (ClientRequest) clientRequest;
                BinderProxy service = (SignInService) request.getBinder();
                // The callback binder is built with the same index as this branch, 0 here and 1
                // below.
                ResultBinder binder = new ResultBinder(this, 0);
                Parcelable payload = request.payload;
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(service.descriptor);
                data.writeStrongBinder(binder);
                // Parcel layout: interface token, then the callback binder, then 0 when there is
                // no payload, or 1 followed by the payload's fields.
                if (payload == null) {
                    data.writeInt(0);
                } else {
                    data.writeInt(1);
                    payload.writeToParcel(data, 0);
                }
                service.transact(data, 102);
                return;
            }
            default: {
                ClientRequest request = (ClientRequest) clientRequest;
                BinderProxy service = (SignInService) request.getBinder();
                ResultBinder binder = new ResultBinder(this, 1);
                Parcelable payload = request.payload;
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(service.descriptor);
                data.writeStrongBinder(binder);
                if (payload == null) {
                    data.writeInt(0);
                } else {
                    data.writeInt(1);
                    payload.writeToParcel(data, 0);
                }
                service.transact(data, 103);
                return;
            }
        }
    }

    public final void setFailedResult(Status status) {
        // Only a status whose c field is above 0 is accepted. A status with 0 or less is rejected
        // before any result is set.
        boolean failed = status.c > 0;
        Checks.checkArgument("Failed result must not be success", failed);
        ApiResult result = createFailedResult(status);
        setResult(result);
    }
}
