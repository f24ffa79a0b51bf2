/*
 * A sign-in call to be sent to SignInService, with an optional parcelable payload; getBinder
 * returns the service as the proxy that the call is transacted on.
 */
package app.signin;

import android.os.Parcelable;

import binder.BinderProxy;

import gmsapi.ClientBase;

/** A request to the sign-in service, with its payload if any. */
public final class ClientRequest extends ClientBase {
    public final SignInService service;
    public final Parcelable payload;

    public ClientRequest(SignInService service, Parcelable payload) {
        this.service = service;
        this.payload = payload;
    }

    public BinderProxy getBinder() {
        return service;
    }
}
