/*
 * Runs one of many small deferred actions, chosen by an integer kind fixed at construction,
 * against a single target object that each branch casts to the type it expects. A caller builds an
 * instance with a kind and a target and hands it to whatever thread or executor should run it.
 * When run is called, it switches on the kind and performs that one action. Many branches delegate
 * to a single call. A few carry their own logic: flushing a preference batch, loading emoji font
 * metadata, advancing lifecycle events, draining a node list, and resetting a replay capture. Both
 * fields are final, so an instance always does the same action on the same object.
 */
package app.dispatch;

import emoji.FontLoader;

import framemetrics.ActivityWindowListeners;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import androidx.core.app.FrameMetricsAggregator;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.w_2;

import activity.ResourceHelper;
import activity.DeferredRunnableHolder;

import com.google.firebase.messaging.B_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.M_2;
import com.google.firebase.messaging.r_2;
import com.google.firebase.messaging.s_2;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.sentry.IScopes;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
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
import io.sentry.ndk.NativeScope;
import io.sentry.protocol.SentryId;
import io.sentry.transport.RateLimiter;
import io.sentry.util.AutoClosableReentrantLock;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import metrics.ListenerHolder;

import compat.CompatCallback;

import typeface.TypefaceCompatHolder;

import fontfiles.FontFileUtils;

import common.FontRequestResult;

import common.IndexedTask;

import fontconfig.FontRequestHolder;

import network.NetworkCapabilitiesMapper;

import connectivity.NetworkEventsHolder;

import plugins.PluginInstance;

import prefs.PrefsBatch;

import executor.TaskExecutor;

import queue.TaskQueue;

import tasks.TaskWrapper;

/**
 * Runnable that performs one of several deferred actions, selected by {@link #kind}, on {@link #target}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run. Values 0 through 28 have their own cases, and any other value
     * falls to the network-capabilities default.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Each branch casts it to its own type, so a kind paired
     * with the wrong target fails with a ClassCastException when run.
     */
    public final Object target;

    /**
     * Pairs a kind with the target its branch expects.
     */
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Writes the queued values, each followed by the separator, to shared preferences. */
    private final void flushToPrefs() {
        PrefsBatch batch = (PrefsBatch) this.target;
        // The pendingValues collection is also the monitor, so code that synchronizes on it cannot
        // change the values while they are being joined.
        synchronized (batch.pendingValues) {
            SharedPreferences.Editor editor = batch.preferences.edit();
            String key = batch.key;
            // Each value is followed by the separator, including the last: values a and b with
            // separator "," are stored as "a,b,". An empty collection stores an empty string under
            // the key.
            StringBuilder builder = new StringBuilder();
            for (String value : batch.pendingValues) {
                builder.append(value);
                builder.append(batch.separator);
            }
            // In SharedPreferences, apply updates memory at once and writes to disk
            // asynchronously, so the disk write is not confirmed when the lock is released.
            editor.putString(key, builder.toString()).apply();
        }
    }

    /**
     * If a consumer is still waiting for a Perfetto result, it is given null and replaced, and the
     * listener is told that nothing was recorded.
     */
    private final void onPerfettoTimeout() {
        q0_2 profiler = (q0_2) this.target;
        boolean timedOut;
        // The null check and the swap of g happen together under the monitor on e, so no other
        // code holding that monitor can change g in between.
        synchronized (profiler.e) {
            Consumer pending = profiler.g;
            timedOut = false;
            if (pending != null) {
                profiler.a.j(SentryLevel.WARNING, "Timed out waiting for Perfetto profiling result.");
                // The waiting consumer receives null as its result. Then g is replaced with a new
                // p0_2 built on this profiler.
                profiler.g.accept(null);
                profiler.g = new p0_2(profiler);
                timedOut = true;
            }
        }
        // The listener is called outside the lock, and only when this call found a pending
        // consumer.
        if (timedOut) {
            io.sentry.android.core.internal.profiling.a_2 listener = profiler.i;
            if (listener != null) {
                listener.a(io.sentry.profiling.c_2.NOT_RECORDED);
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Wraps the owner in a TaskWrapper of kind 5 and enqueues it. The owner's queue is
                // cast to TaskExecutor, so it must be one.
                TaskOwner owner = (TaskOwner) this.target;
                TaskQueue taskQueue = owner.taskQueue;
                TaskWrapper task = new TaskWrapper(5, owner);
                ((TaskExecutor) taskQueue).enqueue(task);
                return;
            }
            case 1: {
                s_2 subscriber = ((r_2) ((Map.Entry) this.target).getKey()).a;
                // Calls m on the FirebaseMessaging instance only when the subscriber's b check
                // returns true.
                if (subscriber.b()) {
                    FirebaseMessaging firebaseMessaging = subscriber.e;
                    firebaseMessaging.m();
                }
                return;
            }
            case 2: {
                // Loads the emoji font metadata and reports the outcome to the registered callback.
                FontLoader loader = (FontLoader) this.target;
                synchronized (loader.lock) {
                    // Returns early when no callback is registered, because no one could receive
                    // the result.
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontRequestResult result = loader.fetchFonts();
                    int resultCode = result.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {}
                    }
                    // Any result code other than 0 is a failure; code 1, for example, produces
                    // "fetchFonts result is not OK. (1)". The exception is caught below and passed
                    // to onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    B_2 metadataRepo;
                    try {
                        // Each beginSection is paired with an endSection in a finally block, so
                        // the trace sections stay balanced even when building the typeface or
                        // metadata throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontRequestHolder holder = loader.fontRequestHolder;
                        Context context = loader.context;
                        holder.getClass();
                        FontRequestResult[] results = new FontRequestResult[]{result};
                        Trace.beginSection(io.sentry.config.a_2.d0("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            // Builds the typeface from the single fetched result with style 0.
                            typeface = TypefaceCompatHolder.impl.createFromFontInfo(context, results, 0);
                        } finally {
                            Trace.endSection();
                        }
                        // Memory-maps the font file at result.uri. A null buffer and a null
                        // typeface both lead to the same "Unable to open file." failure.
                        MappedByteBuffer buffer = FontFileUtils.mmap(loader.context, result.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new B_2(typeface, FontFileUtils.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // Reads the callback again under the lock instead of relying on the first
                    // check, and drops the result if it is null by now.
                    synchronized (loader.lock) {
                        CompatCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    // cleanup runs after success here and after failure in the catch block.
                    loader.cleanup();
                } catch (Throwable error) {
                    synchronized (loader.lock) {
                        CompatCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }
                    loader.cleanup();
                }
                return;
            }
            case 3: {
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                w_2 registry = owner.h;
                // When d is zero, e is set and ON_PAUSE is sent. When c is also zero and e is set,
                // ON_STOP follows and f is set. So if both counts are zero in one run, ON_PAUSE is
                // sent before ON_STOP.
                if (owner.d == 0) {
                    owner.e = true;
                    registry.e(androidx.lifecycle.n_2.ON_PAUSE);
                }
                if (owner.c == 0 && owner.e) {
                    registry.e(androidx.lifecycle.n_2.ON_STOP);
                    owner.f = true;
                }
                return;
            }
            case 4: {
                DeferredRunnableHolder holder = (DeferredRunnableHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The held runnable is cleared only after it returns normally, so it runs once per
                // success. If it throws, the field keeps its value.
                Runnable pending = holder.pendingRunnable;
                if (pending != null) {
                    pending.run();
                    holder.pendingRunnable = null;
                }
                return;
            }
            case 5:
                ResourceHelper.run((ResourceHelper) this.target);
                return;
            case 6:
                this.flushToPrefs();
                return;
            case 7: {
                M_2 timeout = (M_2) this.target;
                // Logs the action of the intent that overran before calling d(null) on b.
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + timeout.a.getAction() + " finishing.");
                timeout.b.d(null);
                return;
            }
            case 8:
                ((MethodChannel.Result) this.target).notImplemented();
                return;
            case 9:
                PlatformViewsController.b((PlatformViewsController) this.target);
                return;
            case 10:
                FlutterFirebasePluginRegistry.a((PluginInstance) this.target);
                return;
            case 11:
                Sentry.f((File) this.target);
                return;
            case 12: {
                io.sentry.android.core.a_2 watchdog = (io.sentry.android.core.a_2) this.target;
                // Records the current uptime in j and sets the flag k to false.
                watchdog.j = SystemClock.uptimeMillis();
                watchdog.k.set(false);
                return;
            }
            case 13: {
                ActivityWindowListeners listeners = ((FrameMetricsAggregator) ((ListenerHolder) this.target).aggregatorEvaluator.a()).a;
                ArrayList<WeakReference<Activity>> activities = listeners.activities;
                // Walks the list backwards so that removing an entry does not shift the indexes
                // still to be visited. Entries whose activity has been collected stay in the list,
                // since there is no window to detach the listener from.
                for (int index = activities.size() - 1; index >= 0; index--) {
                    Activity activity = activities.get(index).get();
                    if (activity != null) {
                        activity.getWindow().removeOnFrameMetricsAvailableListener(listeners.frameListener);
                        activities.remove(index);
                    }
                }
                return;
            }
            case 14:
                ((io.sentry.android.core.i) this.target).h(true);
                return;
            case 15:
                ((io.sentry.android.core.w_2) this.target).a(null, true);
                return;
            case 16: {
                H_2 observer = (H_2) this.target;
                // A null observer is skipped. Otherwise it is removed from the registry h of the
                // ProcessLifecycleOwner held in the static field k.
                if (observer != null) {
                    ProcessLifecycleOwner.k.h.b(observer);
                }
                return;
            }
            case 17: {
                d0_2 lifecycleWatcher = (d0_2) this.target;
                IScopes scopes = lifecycleWatcher.g;
                // The session is ended only when h is set. The replay controller and the
                // continuous profiler are shut down in every case.
                if (lifecycleWatcher.h) {
                    scopes.endSession();
                }
                scopes.getOptions().getReplayController().onAppSessionEnded();
                scopes.getOptions().getContinuousProfiler().close(false);
                return;
            }
            case 18: {
                n0_2 profiler = (n0_2) this.target;
                AutoClosableReentrantLock lock = profiler.t;
                // Follows the try-with-resources pattern: the lock is closed on both paths. If
                // closing fails after an error, that failure is attached as suppressed, so the
                // original error is the one rethrown.
                lock.a();
                try {
                    profiler.i(true);
                } catch (Throwable error) {
                    try {
                        lock.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                lock.close();
                return;
            }
            case 19:
                this.onPerfettoTimeout();
                return;
            case 20: {
                com.google.firebase.messaging.w_2 pool = ((y0) this.target).h;
                // Moves every pending node onto the recycler's free list.
                while (true) {
                    x0_2 node = (x0_2) pool.d;
                    if (node == null) {
                        break;
                    }
                    // Each node is unlinked from the head of d and pushed onto the head of
                    // recycler.c, so the moved nodes end up in reverse order. For d = A→B, the
                    // recycler list becomes B→A→(old head).
                    pool.d = node.c;
                    Q_2 recycler = (Q_2) pool.c;
                    node.c = (x0_2) recycler.c;
                    recycler.c = node;
                }
                // After the loop d is already null; e and both counters are then cleared as well.
                pool.e = null;
                pool.a = 0;
                pool.b = 0;
                return;
            }
            case 21: {
                SystemEventsBreadcrumbsIntegration integration = (SystemEventsBreadcrumbsIntegration) this.target;
                integration.p(integration.e);
                return;
            }
            case 22: {
                AnrProfilingIntegration integration = (AnrProfilingIntegration) this.target;
                // Records the current uptime in g.
                integration.g = SystemClock.uptimeMillis();
                return;
            }
            case 23:
                ((io.sentry.internal.modules.e_2) this.target).a();
                return;
            case 24:
                ((io.sentry.android.ndk.d_2) this.target).b.getClass();
                NativeScope.nativeClearAttachments();
                return;
            case 25: {
                io.sentry.android.replay.capture.c_2 strategy = (io.sentry.android.replay.capture.c_2) this.target;
                // Closes the cache if there is one, sets l to zero, calls k(null), then resets the
                // delegated id property to SentryId.EMPTY_ID.
                ReplayCache cache = strategy.i_2;
                if (cache != null) {
                    cache.close();
                }
                strategy.l.set(0L);
                strategy.k(null);
                SentryId id = SentryId.EMPTY_ID;
                Intrinsics.checkNotNullExpressionValue(id, "EMPTY_ID");
                io.sentry.android.replay.capture.b_2 delegate = strategy.n;
                KProperty property = io.sentry.android.replay.capture.c_2.v[3];
                delegate.getClass();
                Intrinsics.checkNotNullParameter(property, "property");
                // getAndSet stores the empty id and returns the old one. The change task is built
                // only when the value actually changed, so resetting an id that is already empty
                // does nothing more.
                Object previous = delegate.b.getAndSet(id);
                if (!Intrinsics.areEqual(previous, id)) {
                    io.sentry.android.replay.capture.a_2 task = new io.sentry.android.replay.capture.a_2(previous, id,
                            delegate.d, 0);
                    io.sentry.android.replay.capture.c_2 owner = delegate.c;
                    SentryOptions options = owner.a_3;
                    // When the thread checker's c returns true, the task is submitted to the
                    // executor e under the name CaptureStrategy.runInBackground. Otherwise it runs
                    // inline, and any error it throws is logged at ERROR level rather than
                    // propagated.
                    if (options.getThreadChecker().c()) {
                        owner.e.submit(new io.sentry.android.replay.util.h_2(new IndexedTask(11, task),
                                "CaptureStrategy.runInBackground"));
                    } else {
                        try {
                            task.invoke();
                        } catch (Throwable error) {
                            options.getLogger()
                                    .w(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground",
                                    error);
                        }
                    }
                }
                return;
            }
            case 26: {
                io.sentry.logger.c_2 logger = (io.sentry.logger.c_2) this.target;
                // Calls a on g with the shutdown timeout taken from the options in d.
                logger.g.a(logger.d.getShutdownTimeoutMillis());
                return;
            }
            case 27: {
                io.sentry.logger.c_2 logger = (io.sentry.logger.c_2) this.target;
                logger.g.a(logger.d.getShutdownTimeoutMillis());
                return;
            }
            case 28: {
                RateLimiter rateLimiter = (RateLimiter) this.target;
                // Notifies each observer in f, passing the limiter itself.
                for (io.sentry.transport.m_2 observer : rateLimiter.f) {
                    observer.onRateLimitChanged(rateLimiter);
                }
                return;
            }
            default: {
                // Any kind outside 0 to 28 lands here. The capabilities of the active network are
                // mapped and sent to the Flutter event sink as a success event.
                NetworkEventsHolder holder = (NetworkEventsHolder) this.target;
                EventChannel.EventSink sink = holder.eventSink;
                ConnectivityManager manager = (ConnectivityManager) holder.connectivity.manager;
                sink.success(NetworkCapabilitiesMapper.fromCapabilities(manager.getNetworkCapabilities(manager.getActiveNetwork())));
                return;
            }
        }
    }

    /**
     * Fixes kind at 16, the branch that removes the given observer from the process lifecycle
     * registry.
     */
    public DispatchRunnable(I_2 owner, H_2 target) {
        this.kind = 16;
        this.target = target;
    }

    /**
     * Takes the target before the kind; kind and target are stored as in the two-argument
     * constructor.
     */
    public DispatchRunnable(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
    }
}
