package app.dispatch;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsBatch;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void kind6FlushesQueuedValuesEachFollowedBySeparator() {
        SharedPreferences prefs = context.getSharedPreferences("batch", Context.MODE_PRIVATE);
        PrefsBatch batch = new PrefsBatch(prefs, "values", ",");
        batch.pendingValues.add("a");
        batch.pendingValues.add("b");
        new DispatchRunnable(6, batch).run();
        assertEquals("a,b,", prefs.getString("values", null));
    }
}
