/*
 * Signs the user out in three steps. It clears the shared sign-in store, then refuses if any API
 * client is still registered, and only then, when an ApiManager exists, increments its counter and
 * puts message 10 at the front of its handler's queue.
 */
package app.signin;

import gmsapi.ApiClientHandle;

import gmsinternal.ApiManager;
import gmsinternal.TagLogger;

import android.content.Context;
import android.os.Handler;

import java.util.Set;

public abstract class SignOutHelper {
    public static final TagLogger logger = new TagLogger("GoogleSignInCommon");

    public static void signOut(Context context) {
        // The store is cleared before the client check, so it is cleared even when the check below
        // throws.
        ComponentDelegate.getInstance(context).clearCache();

        Set<ApiClientHandle> clients;
        // The lock is held only while the set reference is read; the loop below iterates outside
        // it.
        synchronized (ApiClientHandle.allClients) {
            clients = ApiClientHandle.allClients;
        }
        // Signing out while any client is registered is not supported.
        for (ApiClientHandle client : clients) {
            client.getClass();
            throw new UnsupportedOperationException();
        }

        synchronized (ApiManager.lock) {
            ApiManager manager = ApiManager.instance;
            if (manager != null) {
                // The counter is raised before the message is posted, and both happen under
                // ApiManager.lock.
                manager.counter.incrementAndGet();
                Handler handler = manager.handler;
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(10));
            }
        }
    }
}
