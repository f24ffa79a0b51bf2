/*
 * Robolectric tests for DispatchRunnable, which takes a kind number and a target and, when run,
 * acts on the target according to the kind. Each test builds a target for one or more kinds from 0
 * to 29, runs it through the run helper and asserts the effect on the target, on the seen list or
 * on the captured log. seen records what callbacks receive, in call order. It is fresh for every
 * test, since JUnit makes a new instance for each test method.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.n_2;

import com.google.firebase.messaging.B_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.M_2;
import com.google.firebase.messaging.r_2;
import com.google.firebase.messaging.s_2;

import activity.DeferredRunnableHolder;
import activity.ResourceHelper;

import compat.CompatCallback;

import connectivity.NetworkEventsHolder;

import emoji.FontLoader;

import executor.TaskExecutor;

import fontconfig.FontRequestHolder;

import framemetrics.ActivityWindowListeners;

import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.sentry.IScopes;
import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.H_2;
import io.sentry.android.core.I_2;
import io.sentry.android.core.Q_2;
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.core.d0_2;
import io.sentry.android.core.n0_2;
import io.sentry.android.core.p0_2;
import io.sentry.android.core.q0_2;
import io.sentry.android.core.x0_2;
import io.sentry.android.core.y0;
import io.sentry.android.replay.ReplayCache;
import io.sentry.android.replay.capture.b_2;
import io.sentry.android.replay.capture.c_2;
import io.sentry.ndk.NativeScope;
import io.sentry.protocol.SentryId;
import io.sentry.transport.RateLimiter;

import metrics.ListenerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import plugins.PluginInstance;

import prefs.PrefsBatch;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * The Robolectric application, used for preferences, the cache directory and the content
     * resolver.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tests compare this list with the whole expected sequence, so both the order and the count of
     * calls matter.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * A new DispatchRunnable for each call, run on the calling thread.
     */
    private static void run(int kind, Object target) {
        new DispatchRunnable(kind, target).run();
    }

    /**
     * True when any captured log entry has this priority and a message containing the text.
     */
    private boolean logged(int priority, String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.type == priority && log.msg.contains(text));
    }

    @Test
    public void kind0RunsTheOwnersWorkOnItsQueue() {
        // The executor runs tasks on the caller, so the work has run by the time run returns.
        run(0, new TaskOwner(new TaskExecutor(Runnable::run), () -> seen.add("work")));
        assertEquals(List.of("work"), seen);
    }

    @Test
    public void kind1CallsFirebaseMessagingOnlyWhenSubscriberIsEnabled() {
        r_2 entry = new r_2();
        entry.a = new s_2();
        entry.a.e = new FirebaseMessaging();
        // Only the r_2 key is set up; the entry's value is null.
        Map.Entry<r_2, Object> target = new java.util.AbstractMap.SimpleEntry<>(entry, null);
        run(1, target);
        // While enabled is false nothing reaches the FirebaseMessaging instance; once it is set,
        // one run makes exactly one call.
        assertEquals(0, entry.a.e.calls);
        entry.a.enabled = true;
        run(1, target);
        assertEquals(1, entry.a.e.calls);
    }

    /** A font table directory with the given tables, each holding its own tag. */
    private Uri font(String name, String... tags) throws IOException {
        // A 12-byte header with the table count at offset 4, then one 16-byte record and one
        // 4-byte table per tag: 20 bytes per tag plus the header.
        ByteBuffer font = ByteBuffer.allocate(12 + 20 * tags.length).putInt(0x00010000).putShort((short) tags.length);
        for (int i = 0; i < tags.length; i++) {
            font.position(12 + 16 * i);
            // Each record holds the tag, a zero checksum, the table's offset after all records,
            // and length 4; with cmap and meta the records sit at 12 and 28, the tables at 44 and
            // 48, and the file is 52 bytes.
            font.put(tags[i].getBytes()).putInt(0).putInt(12 + 16 * tags.length + 4 * i).putInt(4);
        }
        // The loop leaves the position just after the last record, so the tags written here fill
        // the tables in order.
        font.put(String.join("", tags).getBytes());
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(font.array());
        }
        return Uri.fromFile(file);
    }

    private FontLoader loader(Uri uri) {
        FontLoader loader = new FontLoader(context, new FontRequestHolder(uri));
        // Records the metadata on success or the error's message on failure, so each outcome shows
        // up in seen.
        loader.callback = new CompatCallback() {
            @Override
            public void onLoaded(B_2 metadata) {
                seen.add(metadata);
            }

            @Override
            public void onFailed(Throwable error) {
                seen.add(error.getMessage());
            }
        };
        return loader;
    }

    @Test
    public void kind2LoadsTheFontsMetaTable() throws IOException {
        // With cmap then meta, the meta table is the 4 bytes at offset 48, which the helper filled
        // with "meta".
        FontLoader loader = loader(font("emoji.ttf", "cmap", "meta"));
        run(2, loader);
        B_2 metadata = (B_2) seen.get(0);
        assertNotNull(metadata.typeface);
        assertEquals(ByteBuffer.wrap("meta".getBytes()), metadata.metadata);
        // The callback is dropped once the load has reported.
        assertNull(loader.callback);
    }

    @Test
    public void kind2ReportsEachFailureAndLoadsNothingWithoutCallback() throws IOException {
        // A missing file makes fetchFonts return code 1, and that code appears in the first
        // message.
        run(2, loader(Uri.fromFile(new File(context.getCacheDir(), "missing.ttf"))));
        Uri streamOnly = Uri.parse("content://fonts/emoji.ttf");
        // Registered only as an input stream, this Uri passes fetchFonts but cannot be mapped,
        // which gives the second message.
        shadowOf(context.getContentResolver()).registerInputStream(streamOnly, new ByteArrayInputStream(new byte[4]));
        run(2, loader(streamOnly));
        // A valid directory without a meta record makes readMetadata throw, which gives the third
        // message.
        run(2, loader(font("plain.ttf", "cmap")));
        assertEquals(List.of("fetchFonts result is not OK. (1)", "Unable to open file.", "Cannot read metadata."), seen);

        Uri counted = Uri.parse("content://fonts/counted.ttf");
        // The supplier adds "opened" each time the stream is requested, so any attempt to open the
        // font would grow seen.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(counted, () -> {
            seen.add("opened");
            return new ByteArrayInputStream(new byte[4]);
        });
        FontLoader loader = loader(counted);
        // With no callback the font is never opened: seen stays at the three messages.
        loader.callback = null;
        run(2, loader);
        assertEquals(3, seen.size());
    }

    @Test
    public void kind3PausesThenStopsOnlyWhenNothingIsResumedOrStarted() {
        // With d and c at their defaults the owner both pauses and stops, in that order, and f
        // ends true.
        ProcessLifecycleOwner idle = new ProcessLifecycleOwner();
        run(3, idle);
        assertEquals(List.of(n_2.ON_PAUSE, n_2.ON_STOP), idle.h.events);
        assertTrue(idle.f);

        ProcessLifecycleOwner resumed = new ProcessLifecycleOwner();
        // With d at 1, neither event is sent.
        resumed.d = 1;
        run(3, resumed);
        assertEquals(List.of(), resumed.h.events);

        ProcessLifecycleOwner started = new ProcessLifecycleOwner();
        // With c at 1, only ON_PAUSE is sent; e is set and f stays false.
        started.c = 1;
        run(3, started);
        assertEquals(List.of(n_2.ON_PAUSE), started.h.events);
        assertTrue(started.e);
        assertFalse(started.f);
    }

    @Test
    public void kind4RunsThePendingRunnableOnceAndKeepsItWhenItThrows() {
        DeferredRunnableHolder holder = new DeferredRunnableHolder();
        holder.pendingRunnable = () -> seen.add("ran");
        // The second run finds nothing pending, so "ran" appears once.
        run(4, holder);
        run(4, holder);
        assertEquals(List.of("ran"), seen);
        Runnable failing = () -> {
            throw new IllegalStateException();
        };
        holder.pendingRunnable = failing;
        // When the runnable throws, the exception escapes run and the holder still holds that
        // runnable.
        assertThrows(IllegalStateException.class, () -> run(4, holder));
        assertSame(failing, holder.pendingRunnable);
    }

    @Test
    public void kind5RunsTheResourceHelper() {
        run(5, new ResourceHelper(() -> seen.add("released")));
        assertEquals(List.of("released"), seen);
    }

    @Test
    public void kind6FlushesQueuedValuesEachFollowedBySeparator() {
        SharedPreferences prefs = context.getSharedPreferences("batch", Context.MODE_PRIVATE);
        PrefsBatch batch = new PrefsBatch(prefs, "values", ",");
        batch.pendingValues.add("a");
        batch.pendingValues.add("b");
        // Each value is followed by the separator, the last one included: "a" and "b" with ","
        // give "a,b,".
        run(6, batch);
        assertEquals("a,b,", prefs.getString("values", null));
    }

    @Test
    public void kind7LogsTheIntentActionAndFinishes() {
        M_2 timeout = new M_2();
        // The intent's action must appear in a warning, and b must end done with a null result.
        timeout.a = new Intent("com.example.MESSAGE");
        run(7, timeout);
        assertTrue(logged(Log.WARN, "com.example.MESSAGE"));
        assertTrue(timeout.b.done);
        assertNull(timeout.b.result);
    }

    @Test
    public void kinds8To11HandOverToFlutterAndSentry() {
        run(8, (io.flutter.plugin.common.MethodChannel.Result) () -> seen.add("notImplemented"));
        PlatformViewsController controller = new PlatformViewsController();
        run(9, controller);
        PluginInstance plugin = new PluginInstance() {
        };
        run(10, plugin);
        File file = new File("envelope");
        run(11, file);
        // Each kind passes its target to one call: the Result is called once, the controller's
        // count reaches 1, the plugin is registered and Sentry receives the file itself.
        assertEquals(List.of("notImplemented"), seen);
        assertEquals(1, controller.calls);
        assertTrue(FlutterFirebasePluginRegistry.plugins.contains(plugin));
        assertSame(file, Sentry.lastFile);
    }

    @Test
    public void kinds12And22StoreTheUptime() {
        // Both stored values are compared with uptimeMillis read after the runs, so the clock must
        // not move in between.
        SystemClock.setCurrentTimeMillis(5000);
        io.sentry.android.core.a_2 watchdog = new io.sentry.android.core.a_2();
        // k is set first, so the test can see kind 12 clear it.
        watchdog.k.set(true);
        run(12, watchdog);
        AnrProfilingIntegration integration = new AnrProfilingIntegration();
        run(22, integration);
        assertEquals(SystemClock.uptimeMillis(), watchdog.j);
        assertFalse(watchdog.k.get());
        assertEquals(SystemClock.uptimeMillis(), integration.g);
    }

    @Test
    public void kind13RemovesTheListenerFromLiveActivities() {
        ListenerHolder holder = new ListenerHolder();
        // The listeners are reached through the aggregator that the holder's evaluator returns.
        ActivityWindowListeners listeners = ((androidx.core.app.FrameMetricsAggregator) holder.aggregatorEvaluator.a()).a;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getWindow().addOnFrameMetricsAvailableListener(listeners.frameListener, new Handler(Looper.getMainLooper()));
        // A reference already cleared, as if its activity had been collected.
        WeakReference<Activity> collected = new WeakReference<>(null);
        listeners.activities.add(new WeakReference<>(activity));
        listeners.activities.add(collected);
        run(13, holder);
        // Only the live activity's entry is removed; the cleared reference stays.
        assertEquals(List.of(collected), listeners.activities);
        // Removing the listener a second time throws, which shows that kind 13 already took it off
        // the window.
        assertThrows(IllegalArgumentException.class,
                () -> activity.getWindow().removeOnFrameMetricsAvailableListener(listeners.frameListener));
    }

    @Test
    public void kinds14To16HandOverTheirValues() {
        io.sentry.android.core.i first = new io.sentry.android.core.i();
        run(14, first);
        io.sentry.android.core.w_2 second = new io.sentry.android.core.w_2();
        run(15, second);
        // Kind 14 passes true once to first; kind 15 passes null and true in a single call to
        // second.
        assertEquals(List.of(true), first.calls);
        assertEquals(List.of(Arrays.asList(null, true)), second.calls);
    }

    @Test
    public void kind16AddsTheObserverToTheProcessLifecycleSkippingNull() {
        List<Object> observers = ProcessLifecycleOwner.k.h.observers;
        // The process lifecycle's observers are shared static state, so the list is emptied before
        // the check.
        observers.clear();
        H_2 observer = new H_2();
        // This constructor form adds the observer; the later run with a null target adds nothing,
        // leaving exactly one observer.
        new DispatchRunnable(new I_2(), observer).run();
        run(16, null);
        assertEquals(List.of(observer), observers);
    }

    @Test
    public void kind17EndsTheSessionOnlyWhenFlagged() {
        d0_2 watcher = new d0_2();
        watcher.g = new IScopes(new SentryOptions());
        run(17, watcher);
        watcher.h = true;
        run(17, watcher);
        // The session ends only on the flagged second run, while the replay controller ends its
        // session on both runs and the profiler is closed twice, each time with false.
        assertEquals(1, watcher.g.sessionsEnded);
        assertEquals(2, watcher.g.options.replayController.sessionsEnded);
        assertEquals(List.of(false, false), watcher.g.options.continuousProfiler.closes);
    }

    @Test
    public void kind18StopsTheProfilerUnderItsLockAndReleasesItOnThrow() {
        n0_2 profiler = new n0_2() {
            @Override
            public void i(boolean value) {
                // Records whether t is held by this thread during each call; the second call then
                // throws.
                seen.add(t.isHeldByCurrentThread());
                if (seen.size() > 1) {
                    throw new IllegalStateException();
                }
            }
        };
        run(18, profiler);
        assertThrows(IllegalStateException.class, () -> run(18, profiler));
        assertEquals(List.of(true, true), seen);
        // t must be unlocked after the throwing call, so the lock is released on the failure path
        // too.
        assertFalse(profiler.t.isLocked());
    }

    @Test
    public void kind19TimesOutThePendingConsumerOnce() {
        q0_2 profiler = new q0_2();
        profiler.a = new SentryOptions().logger;
        profiler.i = new io.sentry.android.core.internal.profiling.a_2();
        // While g is unset, the first run must deliver nothing and store no result.
        run(19, profiler);
        profiler.g = seen::add;
        run(19, profiler);
        // The consumer receives null once; afterwards g holds a p0_2 and exactly one NOT_RECORDED
        // result is stored.
        assertEquals(Collections.singletonList(null), seen);
        assertTrue(profiler.g instanceof p0_2);
        assertEquals(List.of(io.sentry.profiling.c_2.NOT_RECORDED), profiler.i.results);
        assertTrue(logged(Log.WARN, "Timed out waiting for Perfetto profiling result."));
    }

    @Test
    public void kind20MovesEveryPendingNodeToTheFreeList() {
        x0_2 free = new x0_2();
        x0_2 first = new x0_2();
        x0_2 second = new x0_2();
        // The pending list is first then second; the free list starts with free.
        first.c = second;
        Q_2 recycler = new Q_2();
        recycler.c = free;
        y0 owner = new y0();
        owner.h = new com.google.firebase.messaging.w_2();
        owner.h.d = first;
        owner.h.c = recycler;
        owner.h.e = "pending";
        owner.h.a = 2;
        owner.h.b = 3;
        run(20, owner);
        // Each pending node is pushed onto the front of the free list in turn, so the free list
        // becomes second, first, free.
        assertSame(second, recycler.c);
        assertSame(first, second.c);
        assertSame(free, first.c);
        assertNull(owner.h.d);
        assertNull(owner.h.e);
        // a and b are 2 and 3 before the run; afterwards their sum must be 0.
        assertEquals(0, owner.h.a + owner.h.b);
    }

    @Test
    public void kinds21To24HandOverToSentry() {
        SystemEventsBreadcrumbsIntegration integration = new SystemEventsBreadcrumbsIntegration();
        integration.e = "receiver";
        run(21, integration);
        io.sentry.internal.modules.e_2 modules = new io.sentry.internal.modules.e_2();
        run(23, modules);
        io.sentry.android.ndk.d_2 observer = new io.sentry.android.ndk.d_2();
        observer.b = "options";
        // The count is static, so the test compares it with its value before the run.
        int clears = NativeScope.clears;
        run(24, observer);
        // e's value reaches the integration's call, modules is called once and the native scope is
        // cleared once.
        assertEquals(List.of("receiver"), integration.calls);
        assertEquals(1, modules.calls);
        assertEquals(clears + 1, NativeScope.clears);
    }

    /**
     * A strategy with a cache, l at 4, options and a b_2 whose id starts as "1234"; as kind 25
     * checks, the callback gets the old id and then the new one.
     */
    private c_2 replay(kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> callback) {
        c_2 strategy = new c_2();
        strategy.i_2 = new ReplayCache();
        strategy.l.set(4);
        strategy.a_3 = new SentryOptions();
        strategy.n = new b_2(strategy, callback);
        strategy.n.b.set(new SentryId("1234"));
        return strategy;
    }

    @Test
    public void kind25ResetsTheReplayAndSubmitsTheChangeOnTheMainThread() throws InterruptedException {
        c_2 strategy = replay((previous, id) -> {
            seen.add(previous);
            seen.add(id);
            return kotlin.Unit.INSTANCE;
        });
        // A single-thread executor as e; shutdown and awaitTermination wait up to 5 seconds for
        // whatever kind 25 submitted.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        strategy.e = executor;
        // The test runs on Robolectric's main thread, so the change goes to e and does not run
        // inline.
        run(25, strategy);
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        // After the run the cache is closed, l is 0, calls holds one null and the id is EMPTY_ID;
        // the callback saw "1234" and then EMPTY_ID.
        assertTrue(strategy.i_2.closed);
        assertEquals(0, strategy.l.get());
        assertEquals(Collections.singletonList(null), strategy.calls);
        assertEquals(SentryId.EMPTY_ID, strategy.n.b.get());
        assertEquals(List.of(new SentryId("1234"), SentryId.EMPTY_ID), seen);
    }

    @Test
    public void kind25RunsTheChangeInlineOffTheMainThreadAndLogsItsError() throws InterruptedException {
        c_2 strategy = replay((previous, id) -> {
            throw new IllegalStateException("change failed");
        });
        // The worker is not the main thread, so the change runs inline there; join waits for it to
        // finish.
        Thread worker = new Thread(() -> run(25, strategy));
        worker.start();
        worker.join();
        // The id is reset even though the callback threw, and the exception is logged rather than
        // thrown.
        assertEquals(SentryId.EMPTY_ID, strategy.n.b.get());
        assertTrue(logged(Log.ERROR, "Failed to execute task CaptureStrategy.runInBackground"));
    }

    @Test
    public void kinds26And27FlushTheLogsWithTheShutdownTimeout() {
        io.sentry.logger.c_2 logs = new io.sentry.logger.c_2();
        logs.d = new SentryOptions();
        logs.d.shutdownTimeoutMillis = 1500;
        // Both kinds flush with the shutdown timeout as a long: 1500 each.
        run(26, logs);
        run(27, logs);
        assertEquals(List.of(1500L, 1500L), logs.g.flushes);
    }

    @Test
    public void kind28TellsEveryRateLimitObserver() {
        RateLimiter limiter = new RateLimiter();
        // The same observer is added twice and so is told twice, each time with the limiter.
        limiter.f.add(seen::add);
        limiter.f.add(seen::add);
        run(28, limiter);
        assertEquals(List.of(limiter, limiter), seen);
    }

    @Test
    public void otherKindsSendTheActiveNetworksTransports() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // Kind 29 has no case of its own here and sends the active network's transports;
        // Robolectric's active network reports only cellular, which maps to "mobile".
        run(29, new NetworkEventsHolder(seen::add, new NetworkEventsHolder.Connectivity(manager)));
        assertEquals(List.of(List.of("mobile")), seen);
    }
}
