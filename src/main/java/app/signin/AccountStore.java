/*
 * Process-wide access to the sign-in accounts preferences file, with reads guarded by a reentrant
 * lock. getInstance creates the one instance, load opens the preferences and getString reads them
 * under the lock. load must run before getString, because prefs stays null until then. keyFor
 * builds the keys that values are stored under.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

/** The saved sign-in accounts and their options, in shared preferences. */
public final class AccountStore {
    public static AccountStore instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final Context context;
    public SharedPreferences prefs;

    private AccountStore(Context context) {
        this.context = context;
    }

    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, which lives as long as the process, rather than the
            // caller's context.
            instance = new AccountStore(context.getApplicationContext());
        }
        return instance;
    }

    public void load() {
        lock.lock();
        try {
            prefs = context.getSharedPreferences("signin.accounts", Context.MODE_PRIVATE);
        } finally {
            lock.unlock();
        }
    }

    public String getString(String key) {
        lock.lock();
        try {
            // Returns null when the key is absent.
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    public static String keyFor(String prefix, String account) {
        // For prefix "id" and account "acct1" the key is "id:acct1".
        return prefix + ":" + account;
    }
}
