/*
 * Ties the remote sign-in binder to its interface descriptor, so calls go through
 * BinderProxy.transact.
 */
package app.signin;

import android.os.IBinder;

import binder.BinderProxy;

/** The sign-in service, reached through its binder. */
public final class SignInService extends BinderProxy {
    public SignInService(IBinder remote) {
        super(remote, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }
}
