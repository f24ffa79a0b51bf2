/*
 * Tests sign-in flows on Robolectric: ComponentDelegate.getInstance restoring saved sign-in
 * options, SignOutHelper clearing the account store and queuing work on the ApiManager handler,
 * and TransactPendingResult sending requests over a binder and turning the answered status into
 * its result. Several classes keep static singletons, so each test resets them afterwards.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInServiceHost;
import com.google.android.gms.common.api.Status;

import gmsapi.ApiClientHandle;

import gmsinternal.ApiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The preferences file that the sign-in code reads accounts and options from; saveAccount
     * writes into it.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("signin.accounts", Context.MODE_PRIVATE);

    /**
     * Static instances and the client list outlive a test, so without this reset a cached delegate
     * or registered client would leak into the next test.
     */
    @After
    public void forgetSharedState() {
        ComponentDelegate.instance = null;
        AccountStore.instance = null;
        ApiClientHandle.allClients.clear();
        ApiManager.instance = null;
    }

    /**
     * Saves "me" as the default account and its options under the key built from that account
     * name.
     */
    private void saveAccount(String options) {
        prefs.edit().putString("defaultGoogleSignInAccount", "me").putString("googleSignInOptions:me", options).commit();
    }

    @Test
    public void getInstanceRestoresTheSavedOptionsAndIgnoresCorruptOnes() {
        saveAccount("{\"scopes\":[\"email\"]}");
        ComponentDelegate delegate = ComponentDelegate.getInstance(context);
        // The instance is cached: a second call returns the same object, and the saved JSON was
        // parsed once with its scopes kept.
        assertSame(delegate, ComponentDelegate.getInstance(context));
        assertTrue(GoogleSignInOptions.last.json.has("scopes"));

        forgetSharedState();
        GoogleSignInOptions.last = null;
        saveAccount("{\"scopes\":");
        ComponentDelegate.getInstance(context);
        // Corrupt JSON is not parsed into options, and getInstance still returns without throwing.
        assertNull(GoogleSignInOptions.last);
    }

    @Test
    public void signOutClearsTheStoreAndPutsMessage10First() {
        saveAccount("{}");
        List<Integer> handled = new ArrayList<>();
        ApiManager.instance = new ApiManager(new Handler(Looper.getMainLooper(), message -> handled.add(message.what)));
        // Message 1 is queued before sign-out, yet message 10 is handled first, so sign-out puts
        // it at the front of the queue.
        ApiManager.instance.handler.sendEmptyMessage(1);
        SignOutHelper.signOut(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(10, 1), handled);
        // Sign-out increments the manager's counter once and empties the preferences.
        assertEquals(1, ApiManager.instance.counter.get());
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void signOutIsRefusedWhileAClientIsRegisteredAfterClearingTheStore() {
        saveAccount("{}");
        new ApiClientHandle();
        // Constructing a handle registers a client, so sign-out throws, but only after the store
        // is already cleared.
        assertThrows(UnsupportedOperationException.class, () -> SignOutHelper.signOut(context));
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void requestsReachTheServiceAndItsStatusBecomesTheResult() {
        SignInServiceHost host = new SignInServiceHost();
        Bundle payload = new Bundle();
        payload.putString("account", "me");
        TransactPendingResult signOut = new TransactPendingResult(new ApiClientHandle(), 0);
        // Request 0 is sent as transaction code 102 with the payload bundle; the host answers
        // through the callback binder.
        signOut.sendRequest(new ClientRequest(new SignInService(host), payload));
        assertEquals(102, host.code);
        assertEquals("me", host.payload.getString("account"));
        assertEquals(0, ((Status) signOut.result).c);

        host.statusCode = 16;
        TransactPendingResult revoke = new TransactPendingResult(new ApiClientHandle(), 1);
        // Request 1 is sent as code 103; a null payload arrives as null, and the answered status
        // 16 becomes the result.
        revoke.sendRequest(new ClientRequest(new SignInService(host), null));
        assertEquals(103, host.code);
        assertNull(host.payload);
        assertEquals(16, ((Status) revoke.result).c);
    }

    @Test
    public void onlyAFailureStatusBecomesTheFailedResult() {
        TransactPendingResult result = new TransactPendingResult(new ApiClientHandle(), 0);
        // A success status is rejected and leaves the result unset; only a failure status such as
        // 8 is stored.
        assertThrows(IllegalArgumentException.class, () -> result.setFailedResult(new Status(0)));
        assertNull(result.result);
        Status failure = new Status(8);
        result.setFailedResult(failure);
        assertSame(failure, result.result);
        // A null client is refused at construction with this exact message.
        NullPointerException error = assertThrows(NullPointerException.class, () -> new TransactPendingResult(null, 0));
        assertEquals("GoogleApiClient must not be null", error.getMessage());
    }
}
