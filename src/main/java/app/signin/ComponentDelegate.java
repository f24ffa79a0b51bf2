/*
 * Wraps one object in `value`, tagged by an int `type`, and serves many unrelated callback,
 * factory and builder interfaces by casting `value` to whatever each method needs. Each instance
 * therefore only answers the methods that match the object its constructor stored. Calling any
 * other method fails with a ClassCastException. A few methods, such as get, onMenuItemSelected and
 * onMenuModeChange, branch on `type` between two readings of `value`. Static helpers turn a
 * throwable chain into error-report exceptions and parse size and duration strings. getInstance
 * keeps one shared instance, built from the account store, in a static field.
 */
package app.signin;

import viewcompat.CompatHolder;
import viewcompat.ContentBuilder;
import viewcompat.ContentInfoCalls;
import viewcompat.ContentInfoHolder;
import viewcompat.MenuContributor;

import dagger.internal.Factory;

import crypto.EnginePolicy;
import crypto.EngineWrapper;

import tasks.CompletionListener;
import tasks.PendingTask;

import profiles.InstallCallback;

import recycler.BoundsCallback;
import recycler.ItemLayoutParams;
import recycler.ListLayout;

import appbar.ToolbarActionHost;

import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupInfo;

import widget.ItemHoverListener;
import widget.MenuItemClickListener;
import widget.OverflowPresenter;
import widget.ToolbarItemListener;

import bridge.ToolbarCallbacks;

import emoji.TextViewHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import windowext.ConsumerHandler;
import windowext.Subscription;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.a0_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import io.sentry.Breadcrumb;
import io.sentry.IVersionDetector;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.cache.PersistingScopeObserver;
import io.sentry.g1_2;
import io.sentry.protocol.SentryException;
import io.sentry.protocol.t_2;
import io.sentry.util.AutoClosableReentrantLock;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.json.JSONException;

public final class ComponentDelegate implements ContentBuilder, Factory, EnginePolicy, CompletionListener, InstallCallback, BoundsCallback, IVersionDetector, io.sentry.cache.tape.f_2, ItemHoverListener, MenuCallback {

    /**
     * Shared instance, created on the first getInstance call. Only the Context constructor's
     * instances are stored here.
     */
    public static ComponentDelegate instance;
    /**
     * Fixed at construction. The constructors set it to 0 for the account store, 1 for a content
     * builder, 7 for a boolean, 8 for a text view and 20 for a file. The int constructors take any
     * other value from the caller.
     */
    public final int type;
    /**
     * Each interface method casts this unchecked to its own expected type. getContexts is the only
     * method that may replace it after construction.
     */
    public Object value;

    public ComponentDelegate(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * The constructor receives the application context, not the given one. Only the first call
     * builds the instance, which loads the stored sign-in data. Later calls return that same
     * object whatever context they pass.
     */
    public static synchronized ComponentDelegate getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        ComponentDelegate delegate;
        synchronized (ComponentDelegate.class) {
            delegate = instance;
            if (delegate == null) {
                delegate = new ComponentDelegate(appContext);
                instance = delegate;
            }
        }
        return delegate;
    }

    /**
     * Builds one report entry from a throwable. The class name loses its package prefix, and the
     * package goes into its own field. A trace is attached only when stackFrames is non-empty, and
     * `snapshot` only marks that trace. With no frames, the flag has no effect.
     */
    public static SentryException createSentryException(Throwable throwable, io.sentry.protocol.k_2 mechanism, Long threadId, List stackFrames, boolean snapshot) {
        Package packageObj = throwable.getClass().getPackage();
        String className = throwable.getClass().getName();
        SentryException sentryException = new SentryException();
        String message = throwable.getMessage();
        if (packageObj != null) {
            // For example, java.lang.IllegalStateException becomes IllegalStateException, with
            // package java.lang. A class without a package keeps its full name and a null package.
            className = className.replace(packageObj.getName() + ".", "");
        }
        String packageName = packageObj != null ? packageObj.getName() : null;
        if (stackFrames != null && !stackFrames.isEmpty()) {
            t_2 stackTrace = new t_2(stackFrames);
            if (snapshot) {
                stackTrace.e = Boolean.TRUE;
            }
            sentryException.g = stackTrace;
        }
        sentryException.f = threadId;
        sentryException.c = className;
        sentryException.h = mechanism;
        sentryException.e = packageName;
        sentryException.d = message;
        return sentryException;
    }

    // Counts how many chunks of at most chunkSize items the given number of items fills.
    public static int countChunks(int totalCount, int chunkSize) {
        int remainder = 0;
        int chunks = 0;
        for (int i = 0; i < totalCount; i++) {
            // For a positive chunkSize, remainder stays between 0 and chunkSize-1, so `filled`
            // never exceeds chunkSize. Only a chunkSize of zero or less reaches the second branch.
            int filled = remainder + 1;
            if (filled == chunkSize) {
                chunks++;
                remainder = 0;
            } else if (filled > chunkSize) {
                chunks++;
                remainder = 1;
            } else {
                remainder = filled;
            }
        }
        // Trace for 5 items in chunks of 2: after each pair the count rises and remainder resets,
        // ending at 2 chunks with remainder 1. Since 1+1 is not greater than 2, the leftover item
        // is not counted and the result is 2. With chunkSize 0, every item counts and one more is
        // added here, so 3 items give 4.
        return remainder + 1 > chunkSize ? chunks + 1 : chunks;
    }

    /**
     * Returns bytes using 1024-based multiples, or null for an unknown suffix or a non-integer
     * number. For example, "1.5GB" and "2mb" both give null. The suffix checks are case-sensitive,
     * and a null argument throws on trim.
     */
    public static Long parseByteSize(String value) {
        String trimmed = value.trim();
        try {
            // GB, MB and KB must be tested before B, because they all end in B. For example, "2MB"
            // gives 2*1024*1024 = 2097152. Very large GB values overflow the long multiplication
            // without an error.
            if (trimmed.endsWith("GB")) {
                return Long.parseLong(trimmed.substring(0, trimmed.length() - 2)) * 1024 * 1024 * 1024;
            }
            if (trimmed.endsWith("MB")) {
                return Long.parseLong(trimmed.substring(0, trimmed.length() - 2)) * 1024 * 1024;
            }
            if (trimmed.endsWith("KB")) {
                return Long.parseLong(trimmed.substring(0, trimmed.length() - 2)) * 1024;
            }
            if (trimmed.endsWith("B")) {
                return Long.parseLong(trimmed.substring(0, trimmed.length() - 1));
            }
            return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns milliseconds, or null for an unknown suffix or a bad number. For example, "2s" gives
     * 2000.0 and "500us" gives 0.5.
     */
    public static Double parseDuration(String value) {
        String trimmed = value.trim();
        try {
            // A bare "0" is the only unitless input accepted; any other bare number falls through
            // to null.
            if (trimmed.equals("0")) {
                return 0.0d;
            }
            if (trimmed.endsWith("ms")) {
                return Double.parseDouble(trimmed.substring(0, trimmed.length() - 2));
            }
            if (trimmed.endsWith("ns")) {
                return Double.parseDouble(trimmed.substring(0, trimmed.length() - 2)) / 1000000.0d;
            }
            if (trimmed.endsWith("us")) {
                return Double.parseDouble(trimmed.substring(0, trimmed.length() - 2)) / 1000.0d;
            }
            // Plain "s" is tested last, because "ms", "ns" and "us" also end in s and would
            // otherwise be read as seconds.
            if (trimmed.endsWith("s")) {
                return Double.parseDouble(trimmed.substring(0, trimmed.length() - 1)) * 1000.0d;
            }
            return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Needs `value` to be the account store, as set by the Context constructor. It holds both this
     * object's monitor and the store's own lock while every entry of store.prefs is cleared.
     */
    public synchronized void clearCache() {
        AccountStore store = (AccountStore) value;
        ReentrantLock lock = store.lock;
        lock.lock();
        try {
            store.prefs.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Needs `value` to be a ClassLoader. It builds a proxy for java.util.function.Consumer through
     * that loader, whose handler passes the consumed objects to `callback`. The add method is
     * found by name on the window's class and invoked with the activity. The returned Subscription
     * keeps the remove method, the window and the same proxy, so that exact listener can be
     * removed later.
     */
    public Subscription registerWindowLayoutListener(Object window, KClass consumedClass, Activity activity, Function1 callback) {
        try {
            Object proxy = Proxy.newProxyInstance((ClassLoader) value, new Class[]{getConsumerClass()}, new ConsumerHandler(consumedClass, callback));
            Intrinsics.checkNotNullExpressionValue(proxy, "newProxyInstance(loader,…onsumerClass()), handler)");
            Method addMethod = window.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, getConsumerClass());
            addMethod.invoke(window, activity, proxy);
            Method removeMethod = window.getClass().getMethod("removeWindowLayoutInfoListener", getConsumerClass());
            return new Subscription(removeMethod, window, proxy);
        } catch (Throwable throwable) {
            // Any failure, including checked reflection errors, is rethrown unchanged without
            // being wrapped.
            throw ComponentDelegate.<RuntimeException>sneakyThrow(throwable);
        }
    }

    @Override
    public void b(Comparable comparable, OutputStream outputStream) throws IOException {
        Breadcrumb crumb = (Breadcrumb) comparable;
        try (BufferedWriter writer = new BufferedWriter(
                new OutputStreamWriter(outputStream, PersistingScopeObserver.f))) {

            SentryOptions options = ((PersistingScopeObserver) value).a;
            options.getSerializer().b(crumb, writer);
        }
    }

    @Override
    public ContentInfoHolder build() {
        ContentInfo.Builder builder = (ContentInfo.Builder) value;
        return new ContentInfoHolder(new CompatHolder(builder.build()));
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoCalls.setLinkUri((ContentInfo.Builder) value, uri);
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // Only type 22 handles selection. toolbar.I.dispatchItemSelected is asked first; the window
        // callback, with feature id 0, is asked only when that returns false. Every other type
        // returns false.
        switch (type) {
            case 22:
                ActionMenuView menuView = (ActionMenuView) value;
                MenuItemClickListener listener = menuView.C;
                if (listener != null) {
                    // Assumes the listener is a ToolbarCallbacks whose owner is the Toolbar that
                    // receives the item.
                    Toolbar toolbar = (Toolbar) ((ToolbarCallbacks) listener).owner;
                    boolean handled = toolbar.I.dispatchItemSelected(item);
                    if (!handled) {
                        ToolbarItemListener itemListener = toolbar.K;
                        if (itemListener != null) {
                            handled = ((ToolbarActionHost) ((CompatHolder) itemListener).target).windowCallback.onMenuItemSelected(0, item);
                        } else {
                            handled = false;
                        }
                    }
                    return handled;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getParentEnd() {
        ListLayout layout = (ListLayout) value;
        return layout.height - layout.getPaddingBottom();
    }

    @Override
    public Object f(byte[] bytes) {
        PersistingScopeObserver observer = (PersistingScopeObserver) value;
        try {
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new ByteArrayInputStream(bytes), PersistingScopeObserver.f))) {

                SentryOptions options = observer.a;
                return options.getSerializer().a(reader, Breadcrumb.class);
            }
        } catch (Throwable throwable) {
            SentryOptions options = observer.a;
            options.getLogger().r(SentryLevel.ERROR, throwable, "Error reading entity from scope cache");
            return null;
        }
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoCalls.setFlags((ContentInfo.Builder) value, flags);
    }

    @Override
    public Object get() {
        switch (type) {
            case 3:
                return value;
            default:
                String packageName = ((Context) ((javax.inject.Provider) value).get()).getPackageName();
                if (packageName == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
        }
    }

    @Override
    public int getChildStart(View view) {
        return view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top - ((ItemLayoutParams) view.getLayoutParams()).topMargin;
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public boolean j() {
        if (io.sentry.internal.a_2.c == null) {
            AutoClosableReentrantLock lock = io.sentry.internal.a_2.d;
            lock.a();
            try {
                if (io.sentry.internal.a_2.c == null) {
                    io.sentry.internal.a_2.c = new io.sentry.internal.a_2();
                }
            } catch (Throwable t) {
                try {
                    lock.close();
                } catch (Throwable suppressed) {
                    t.addSuppressed(suppressed);
                }
                throw t;
            }
            lock.close();
        }
        io.sentry.internal.a_2 check = io.sentry.internal.a_2.c;
        if (!check.a) {
            try {
                AutoClosableReentrantLock lock = check.b;
                lock.a();
                try {
                    if (!check.a) {
                        // Reads every META-INF/MANIFEST.MF visible to the system class loader, not
                        // to the class loader of this class.
                        Enumeration<URL> manifests =
                                ClassLoader.getSystemClassLoader().getResources("META-INF/MANIFEST.MF");
                        while (manifests.hasMoreElements()) {
                            try {
                                // Failures are caught per manifest, so one unreadable or malformed
                                // manifest only skips itself.
                                URL manifestUrl = manifests.nextElement();
                                Manifest manifest;
                                try (InputStream stream = manifestUrl.openStream()) {
                                    manifest = new Manifest(stream);
                                }
                                Attributes attributes = manifest.getMainAttributes();
                                if (attributes != null) {
                                    String otelSdkName = attributes.getValue("Sentry-Opentelemetry-SDK-Name");
                                    String implVersion = attributes.getValue("Implementation-Version");
                                    String sdkName = attributes.getValue("Sentry-SDK-Name");
                                    String packageName = attributes.getValue("Sentry-SDK-Package-Name");
                                    // The OpenTelemetry entries need both the SDK name and
                                    // Implementation-Version. Each version attribute is then
                                    // recorded on its own when present.
                                    if (otelSdkName != null && implVersion != null) {
                                        String otelSdkVersion = attributes.getValue("Sentry-Opentelemetry-Version-Name");
                                        if (otelSdkVersion != null) {
                                            g1_2.d().b("maven:io.opentelemetry:opentelemetry-sdk", otelSdkVersion);
                                            g1_2.d().a("OpenTelemetry");
                                        }
                                        String otelSdkAgentVersion = attributes.getValue("Sentry-Opentelemetry-Javaagent-Version-Name");
                                        if (otelSdkAgentVersion != null) {
                                            g1_2.d().b("maven:io.opentelemetry.javaagent:opentelemetry-javaagent", otelSdkAgentVersion);
                                            g1_2.d().a("OpenTelemetry-Agent");
                                        }
                                        if (otelSdkName.equals("sentry.java.opentelemetry.agentless")) {
                                            g1_2.d().a("OpenTelemetry-Agentless");
                                        }
                                        if (otelSdkName.equals("sentry.java.opentelemetry.agentless-spring")) {
                                            g1_2.d().a("OpenTelemetry-Agentless-Spring");
                                        }
                                    }
                                    // Only manifests whose SDK name starts with sentry.java and
                                    // that carry all three attributes get their package and
                                    // version recorded.
                                    if (sdkName != null && implVersion != null && packageName != null) {
                                        if (sdkName.startsWith("sentry.java")) {
                                            g1_2.d().b(packageName, implVersion);
                                        }
                                    }
                                }
                            } catch (Exception exception) {
                            }
                        }
                    }
                } catch (Throwable t) {
                    try {
                        lock.close();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                    throw t;
                }
                lock.close();
            } catch (IOException exception) {
            } finally {
                // Set in finally, so the scan is never retried, even when getResources threw an
                // IOException.
                check.a = true;
            }
        }
        SentryOptions options = (SentryOptions) value;
        return g1_2.d().c(options.getFatalLogger());
    }

    @Override
    public void onItemHoverEnter(MenuModel menu, MenuEntry entry) {
        // Cancels every pending hover callback first, then finds the hovered menu by identity
        // among the showing menus. If it is not showing, nothing is posted.
        CascadingPopup popup = (CascadingPopup) value;
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList<PopupInfo> list = popup.showingMenus;
        int index = -1;
        int j = 0;
        while (true) {
            if (j >= list.size()) {
                break;
            }
            PopupInfo info = list.get(j);
            if (menu == info.menu) {
                index = j;
                break;
            }
            j++;
        }
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        // The popup after the hovered one, or null when it is the last. For example, with A, B and
        // C showing, hovering in B passes C, and hovering in C passes null.
        PopupInfo item = nextIndex < list.size() ? list.get(nextIndex) : null;
        HoverRunnable runnable = new HoverRunnable(this, item, entry, menu);
        // Posted 200 ms ahead with the menu as token, so onItemHoverExit can cancel just this
        // menu's callback.
        popup.handler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public Object createEngine(String name) throws GeneralSecurityException {
        String[] names =
                {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList<Provider> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Provider provider = Security.getProvider(names[i]);
            if (provider != null) {
                list.add(provider);
            }
        }
        Exception exception = null;
        for (Provider item : list) {
            try {
                return ((EngineWrapper) value).getInstance(name, item);
            } catch (Exception failure) {
                if (exception == null) {
                    exception = failure;
                }
            }
        }
        throw new GeneralSecurityException("No good Provider found.", exception);
    }

    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem item) {
        ((CascadingPopup) value).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        switch (type) {
            case 22:
                ActionMenuView menuView = (ActionMenuView) value;
                MenuCallback observer = menuView.x;
                if (observer != null) {
                    observer.onMenuModeChange(menu);
                }
                return;
            default:
                Toolbar toolbar = (Toolbar) value;
                OverflowPresenter presenter = toolbar.c.v;
                // Providers are told only when there is no overflow presenter or its overflow is
                // closed. The toolbar's own callbacks below are told either way.
                if (presenter == null || !presenter.isOverflowShowing()) {
                    for (MenuContributor callback : toolbar.I.providers) {
                        ((a0_2) callback).a.t(menu);
                    }
                }
                ToolbarCallbacks callbacks = toolbar.Q;
                if (callbacks != null) {
                    callbacks.onMenuModeChange(menu);
                }
        }
    }

    @Override
    public void onResultReceived(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                // Codes without a case, such as 9, are logged as an empty message.
                message = "";
                break;
        }

        // Only codes 6, 7 and 8 cast `data` to a Throwable and log it as an error. For the other
        // codes, `data` is never read.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) value).setResultCode(code);
    }

    @Override
    public View getChildAt(int index) {
        return ((ListLayout) value).getChildAt(index);
    }

    @Override
    public int getParentStart() {
        return ((ListLayout) value).getPaddingTop();
    }

    @Override
    public int getChildEnd(View view) {
        // The child's bottom edge plus its decoration inset and bottom margin, mirroring
        // getChildStart. For example, bottom 200, inset 4 and margin 8 give 212.
        return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom + ((ItemLayoutParams) view.getLayoutParams()).bottomMargin;
    }

    public void collectExceptions(Throwable throwable, AtomicInteger exceptionId, HashSet<Throwable> visited, ArrayDeque<SentryException> sentryExceptions, String mechanismType) {
        // Walks the cause chain and, through recursion, every suppressed exception, adding each
        // entry at the front of the deque. The shared `visited` set ends the walk on the first
        // throwable already seen, which stops cycles.
        Throwable current = throwable;
        int previousExceptionId = exceptionId.get();
        // The first throwable takes the caller's mechanism type, or "chained" when that is null.
        // Causes always get "chained", and suppressed ones get "suppressed", but only where the
        // mechanism has no type yet.
        String type = mechanismType;
        while (current != null) {
            if (!visited.add(current)) {
                return;
            }
            if (type == null) {
                type = "chained";
            }

            io.sentry.protocol.k_2 mechanism;
            Thread thread;
            boolean exceptionHandled;

            // For this wrapper type, the entry describes the wrapped throwable in its d field,
            // using the wrapper's mechanism, thread and flag. Other throwables get a new
            // mechanism, the current thread and false.
            if (current instanceof io.sentry.exception.a_2) {
                io.sentry.exception.a_2 wrapper = (io.sentry.exception.a_2) current;
                mechanism = wrapper.c;
                current = wrapper.d;
                thread = wrapper.e;
                exceptionHandled = wrapper.f;
            } else {
                mechanism = new io.sentry.protocol.k_2();
                thread = Thread.currentThread();
                exceptionHandled = false;
            }

            // Passes true to buildFrames only when mechanism.f is exactly Boolean.FALSE. A null
            // value counts as false.
            boolean mainThread = Boolean.FALSE.equals(mechanism.f);
            CompatHolder frameProcessor = (CompatHolder) value;
            List frames = frameProcessor.buildFrames(current.getStackTrace(), mainThread);

            sentryExceptions.addFirst(createSentryException(
                    current,
                    mechanism,
                    thread != null ? Long.valueOf(thread.getId()) : null,
                    frames,
                    exceptionHandled
            ));

            if (mechanism.c == null) {
                mechanism.c = type;
            }
            // Links each entry to its parent's id. Trace with the counter at 0: the first entry
            // gets parent 0 and id 1, and a suppressed one under it gets parent 1 and id 2. The
            // first entry's cause then also gets parent 1 and id 3, because the recursion does not
            // change this frame's previousExceptionId. Starting at -1, the first entry gets no
            // parent and id 0.
            if (exceptionId.get() >= 0) {
                mechanism.k = previousExceptionId;
            }

            previousExceptionId = exceptionId.incrementAndGet();
            mechanism.j = previousExceptionId;

            Throwable[] suppressed = current.getSuppressed();
            if (suppressed != null && suppressed.length > 0) {
                for (Throwable suppressedException : suppressed) {
                    collectExceptions(suppressedException, exceptionId, visited, sentryExceptions, "suppressed");
                }
            }

            current = current.getCause();
            type = null;
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoCalls.setExtras((ContentInfo.Builder) value, bundle);
    }

    @Override
    public void onComplete(PendingTask task) {
        ((CountDownLatch) value).countDown();
    }

    public io.sentry.protocol.c_2 getContexts() {
        // Lazily creates the contexts object. `value` is replaced only while it is null.
        if (value == null) {
            value = new io.sentry.protocol.c_2();
        }
        return (io.sentry.protocol.c_2) value;
    }

    public Class getConsumerClass() throws ClassNotFoundException {
        // Loads the interface through the same loader that registerWindowLayoutListener passes to
        // newProxyInstance, so the proxy's interface comes from that loader.
        ClassLoader loader = (ClassLoader) value;
        Class consumerClass = loader.loadClass("java.util.function.Consumer");
        Intrinsics.checkNotNullExpressionValue(consumerClass, "loader.loadClass(\"java.util.function.Consumer\")");
        return consumerClass;
    }

    public ComponentDelegate(Context context) {
        // Reads the default account after loading the store. When one is set, it parses the
        // options JSON saved under that account's key. The parsed options are discarded, and a
        // JSONException is ignored, so bad stored data does not stop construction.
        this.type = 0;
        AccountStore store = AccountStore.getInstance(context);
        value = store;
        store.load();
        String account = store.getString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(account)) {
            String json = store.getString(AccountStore.keyFor("googleSignInOptions", account));
            if (json != null) {
                try {
                    GoogleSignInOptions.b(json);
                } catch (JSONException exception) {
                }
            }
        }
    }

    public ComponentDelegate(String path) {
        // Only wraps the path; the file is neither created nor checked.
        this.type = 20;
        value = new File(path);
    }

    public ComponentDelegate(int type) {
        this.type = type;
        // Type 12 gets a SparseIntArray, and type 18 leaves `value` null. Every other type starts
        // with an AtomicInteger at 0.
        switch (type) {
            case 12:
                value = new SparseIntArray();
                break;
            case 18:
                break;
            default:
                value = new AtomicInteger(0);
                break;
        }
    }

    public ComponentDelegate(boolean value) {
        this.type = 7;
        this.value = new AtomicBoolean(value);
    }

    public ComponentDelegate(TextView view) {
        this.type = 8;
        value = new TextViewHelper(view);
    }

    public ComponentDelegate(ClipData clip, int flags) {
        this.type = 1;
        value = ContentInfoCalls.createBuilder(clip, flags);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is to an erased type parameter, so it checks nothing at run time. The original
        // throwable leaves unchanged, while callers see only RuntimeException.
        throw (T) thrown;
    }
}
