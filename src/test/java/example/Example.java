package example;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import app.dispatch.DispatchRunnable;
import app.signin.ComponentDelegate;

import connectivity.NetworkEventsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsBatch;

/** Runs a few jobs as a caller would, with Robolectric as the Android host: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();

        // D6: flush two queued values to SharedPreferences.
        SharedPreferences prefs = context.getSharedPreferences("example", Context.MODE_PRIVATE);
        PrefsBatch batch = new PrefsBatch(prefs, "values", ";");
        batch.pendingValues.add("first");
        batch.pendingValues.add("second");
        new DispatchRunnable(6, batch).run();
        System.out.println("stored: " + prefs.getString("values", null));

        // C4, C5: parse a byte size and a duration.
        System.out.println("10KB = " + ComponentDelegate.parseByteSize("10KB") + " bytes");
        System.out.println("1.5s = " + ComponentDelegate.parseDuration("1.5s") + " ms");

        // D29 (any kind above 28): send the active network's transports to an event sink.
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkEventsHolder holder = new NetworkEventsHolder(
                event -> System.out.println("transports: " + event), new NetworkEventsHolder.Connectivity(manager));
        new DispatchRunnable(29, holder).run();
    }
}
