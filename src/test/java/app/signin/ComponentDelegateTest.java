/*
 * Tests a multi-role ComponentDelegate whose constructor arguments (a number plus a target, or a
 * single value) pick the role it plays: collecting exception chains for Sentry, parsing byte sizes
 * and durations, forwarding window layout info, reading and writing scope-cache breadcrumbs,
 * building ContentInfo, routing menu item and menu mode events, measuring list bounds, answering
 * get(), logging profile install results, checking Sentry package versions, posting hover actions
 * and creating security engines. Callbacks record into the shared seen list, and logged() checks
 * Robolectric's captured log.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.a0_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.window.extensions.layout.WindowLayoutComponent;

import appbar.ToolbarActionHost;

import bridge.ToolbarCallbacks;

import emoji.TextViewHelper;

import io.sentry.Breadcrumb;
import io.sentry.SentryOptions;
import io.sentry.cache.PersistingScopeObserver;
import io.sentry.g1_2;
import io.sentry.protocol.SentryException;
import io.sentry.protocol.k_2;

import kotlin.jvm.JvmClassMappingKt;

import menu.CascadingPopup;
import menu.MenuModel;
import menu.PopupInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import recycler.ItemLayoutParams;
import recycler.ListLayout;

import viewcompat.CompatHolder;

import windowext.Subscription;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ComponentDelegateTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per method, so this list starts empty in every test;
     * proxies, listeners and callbacks append to it so order can be compared.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * True when any log entry captured so far has exactly this priority and contains the text
     * anywhere in its message.
     */
    private boolean logged(int priority, String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.type == priority && log.msg.contains(text));
    }

    /**
     * A fresh counter and an empty set are passed on each call, so nothing carries over between
     * collect calls; the delegate exists only to reach collectExceptions.
     */
    private static ArrayDeque<SentryException> collect(Throwable throwable, String mechanismType) {
        ArrayDeque<SentryException> exceptions = new ArrayDeque<>();
        new ComponentDelegate(0, new CompatHolder(null))
                .collectExceptions(throwable, new AtomicInteger(), new HashSet<>(), exceptions, mechanismType);
        return exceptions;
    }

    /**
     * Per the expected strings, e holds the package, c the simple class name and d the message;
     * the three mechanism fields are appended so a whole chain compares as one list.
     */
    private static String describe(SentryException exception) {
        return exception.e + "." + exception.c + ":" + exception.d + " " + exception.h.c + " k" + exception.h.k + " j" + exception.h.j;
    }

    @Test
    public void collectsTheChainSuppressedBeforeCauseOutermostLast() {
        RuntimeException outer = new RuntimeException("outer", new IOException("cause"));
        outer.addSuppressed(new IllegalStateException("suppressed"));
        List<String> described = collect(outer, "handler").stream().map(ComponentDelegateTest::describe).collect(Collectors.toList());
        // The deque lists the deepest entry first: the cause (mechanism "chained", k1 j3), then
        // the suppressed one (k1 j2), with the outer exception last under the given mechanism type
        // "handler" (k0 j1).
        assertEquals(List.of("java.io.IOException:cause chained k1 j3",
                "java.lang.IllegalStateException:suppressed suppressed k1 j2",
                "java.lang.RuntimeException:outer handler k0 j1"), described);
    }

    @Test
    public void unwrapsTheSentryWrapperAndStopsAtCycles() {
        k_2 mechanism = new k_2();
        mechanism.c = "ANR";
        IllegalStateException inner = new IllegalStateException("blocked");
        // The wrapper carries its own mechanism and the throwable it wraps; passing null as
        // mechanism type leaves the wrapper's mechanism in place.
        SentryException reported = collect(new io.sentry.exception.a_2(mechanism, inner, null, true), null).getFirst();
        // The reported entry reuses the wrapper's mechanism object itself, keeps its type "ANR",
        // and describes the inner exception, whose stack trace becomes the frames.
        assertSame(mechanism, reported.h);
        assertEquals("ANR", mechanism.c);
        assertEquals("IllegalStateException", reported.c);
        assertNull(reported.f);
        assertEquals(Boolean.TRUE, reported.g.e);
        assertEquals(List.of(inner.getStackTrace()), reported.g.frames);

        Exception first = new Exception("first");
        Exception second = new Exception("second", first);
        first.initCause(second);
        // first and second cause each other, so the set of visited throwables ends the walk after
        // two entries instead of looping.
        assertEquals(2, collect(first, null).size());
        // With an empty frame list no stack trace object is attached (g is null), while the 7
        // passed in is kept in f.
        SentryException bare = ComponentDelegate.createSentryException(first, mechanism, 7L, List.of(), false);
        assertNull(bare.g);
        assertEquals(Long.valueOf(7), bare.f);
    }

    @Test
    public void countsChunksAndParsesSizesAndDurations() {
        // countChunks(3, 0) gives 4, so a zero second argument is not a plain division.
        assertEquals(2, ComponentDelegate.countChunks(5, 2));
        assertEquals(4, ComponentDelegate.countChunks(3, 0));
        // Units step by 1024: 10KB is 10 × 1024 = 10240 and 1GB is 1024³ = 1073741824.
        assertEquals(Long.valueOf(10240), ComponentDelegate.parseByteSize("10KB"));
        assertEquals(Long.valueOf(1073741824), ComponentDelegate.parseByteSize("1GB"));
        // Outer whitespace is trimmed, but a space between number and unit makes the whole string
        // unparseable and yields null.
        assertEquals(Long.valueOf(12), ComponentDelegate.parseByteSize(" 12B "));
        assertNull(ComponentDelegate.parseByteSize("10 KB"));
        // Durations come back in milliseconds: 1.5s is 1500, 250us is 0.25; a bare 0 is accepted
        // but a bare 5 without a unit gives null.
        assertEquals(1500.0, ComponentDelegate.parseDuration("1.5s"), 0);
        assertEquals(0.25, ComponentDelegate.parseDuration("250us"), 0);
        assertEquals(2.0, ComponentDelegate.parseDuration("2ms"), 0);
        assertEquals(0.0, ComponentDelegate.parseDuration("0"), 0);
        assertNull(ComponentDelegate.parseDuration("5"));
    }

    @Test
    public void windowLayoutInfoReachesTheCallbackUntilUnsubscribed() throws ReflectiveOperationException {
        WindowLayoutComponent window = new WindowLayoutComponent();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The callback receives values cast to the given Kotlin class, so the listener registered
        // with the window is what throws on the Integer report below.
        Subscription subscription = new ComponentDelegate(0, getClass().getClassLoader())
                .registerWindowLayoutListener(window, JvmClassMappingKt.getKotlinClass(String.class), activity, seen::add);
        window.report("folded");
        assertThrows(ClassCastException.class, () -> window.report(42));
        // After unsubscribe the listener is removed from the window, so "flat" never reaches seen
        // and the window's listener map is empty.
        subscription.unsubscribe();
        window.report("flat");
        assertEquals(List.of("folded"), seen);
        assertTrue(window.listeners.isEmpty());
    }

    @Test
    public void breadcrumbRoundTripsAndMalformedBytesGiveNull() throws IOException {
        ComponentDelegate delegate = new ComponentDelegate(0, new PersistingScopeObserver(new SentryOptions()));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // b writes the breadcrumb to the stream and f reads it back; the quoted message checks
        // that escaping round-trips.
        delegate.b(new Breadcrumb("tapped \"ok\""), bytes);
        assertEquals("tapped \"ok\"", ((Breadcrumb) delegate.f(bytes.toByteArray())).message);
        // Truncated JSON yields null instead of an exception, and the failure is logged at ERROR.
        assertNull(delegate.f("{\"message\"".getBytes()));
        assertTrue(logged(Log.ERROR, "Error reading entity from scope cache"));
    }

    @Test
    public void buildsContentInfo() {
        ClipData clip = ClipData.newPlainText("label", "text");
        ComponentDelegate builder = new ComponentDelegate(clip, ContentInfo.SOURCE_CLIPBOARD);
        Uri link = Uri.parse("https://example.com");
        Bundle extras = new Bundle();
        builder.setLinkUri(link);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setExtras(extras);
        // build() returns a wrapper whose compat target is the platform ContentInfo; each value
        // set above must come back as the same object.
        ContentInfo info = (ContentInfo) builder.build().compat.target;
        assertSame(clip, info.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertSame(link, info.getLinkUri());
        assertSame(extras, info.getExtras());
    }

    /**
     * Builds a toolbar whose item listener ends in a Window.Callback proxy that records the called
     * method's name joined to its first argument and answers true.
     */
    private Toolbar toolbar() {
        Toolbar toolbar = new Toolbar();
        toolbar.c = new ActionMenuView();
        toolbar.K = new CompatHolder(new ToolbarActionHost((Window.Callback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{Window.Callback.class}, (proxy, method, args) -> {
                    seen.add(method.getName() + args[0]);
                    return true;
                })));
        return toolbar;
    }

    @Test
    public void menuItemGoesToTheToolbarMenuThenTheWindowCallback() {
        Toolbar toolbar = toolbar();
        ActionMenuView view = new ActionMenuView();
        ComponentDelegate delegate = new ComponentDelegate(22, view);
        MenuItem item = new RoboMenuItem();
        // With no click listener set on the view, selection is not handled.
        assertFalse(delegate.onMenuItemSelected(null, item));
        view.C = new ToolbarCallbacks(toolbar);
        toolbar.I.handles = true;
        // When the toolbar's menu host handles the item, the window callback is never reached, so
        // seen stays empty.
        assertTrue(delegate.onMenuItemSelected(null, item));
        assertEquals(List.of(), seen);
        toolbar.I.handles = false;
        // When the menu host declines, the item falls through to the window callback, recorded
        // with first argument 0.
        assertTrue(delegate.onMenuItemSelected(null, item));
        assertEquals(List.of("onMenuItemSelected0"), seen);
        toolbar.K = null;
        // With no toolbar item listener left, a declined item is not handled at all.
        assertFalse(delegate.onMenuItemSelected(null, item));
        // The menu host was asked on each of the three calls made while the click listener was
        // set.
        assertEquals(List.of(item, item, item), toolbar.I.dispatched);
        // The number 21 selects a different role, in which the same view and item are not handled.
        assertFalse(new ComponentDelegate(21, view).onMenuItemSelected(null, item));
    }

    @Test
    public void menuModeChangeReachesTheCallbacksAndProvidersWhileNoOverflowShows() {
        MenuModel menu = new MenuModel();
        Toolbar toolbar = new Toolbar();
        toolbar.c = new ActionMenuView();
        a0_2 provider = new a0_2();
        toolbar.I.providers.add(provider);
        toolbar.Q = new ToolbarCallbacks(toolbar) {
            @Override
            public void onMenuModeChange(MenuModel changed) {
                seen.add(changed);
            }
        };
        // One-element array so the lambda can read a value the test changes later; it answers
        // whether the overflow is showing.
        boolean[] showing = {false};
        toolbar.c.v = () -> showing[0];
        ActionMenuView view = new ActionMenuView();
        view.x = new ComponentDelegate(0, toolbar);
        // Number 22 routes the change to the view's callback, the toolbar delegate in x, while the
        // overflow is not showing.
        new ComponentDelegate(22, view).onMenuModeChange(menu);
        showing[0] = true;
        view.x.onMenuModeChange(menu);
        // Providers heard only the first change, made while the overflow was hidden; the toolbar
        // callback in Q heard both.
        assertEquals(List.of(menu), provider.a.menus);
        assertEquals(List.of(menu, menu), seen);
    }

    @Test
    public void listBoundsIncludePaddingInsetsAndMargins() {
        ListLayout list = new ListLayout(context);
        list.setPadding(0, 10, 0, 16);
        View child = new View(context);
        ItemLayoutParams params = new ItemLayoutParams(100, 50);
        params.decorInsets.set(0, 8, 0, 2);
        params.setMargins(0, 4, 0, 3);
        list.addView(child, params);
        list.layout(0, 0, 100, 800);
        child.layout(0, 100, 100, 150);
        ComponentDelegate bounds = new ComponentDelegate(0, list);
        assertSame(child, bounds.getChildAt(0));
        // Parent start is the top padding, 10; parent end is the height less the bottom padding,
        // 800 − 16 = 784.
        assertEquals(10, bounds.getParentStart());
        assertEquals(784, bounds.getParentEnd());
        // Child start subtracts the top inset and margin from the child's top: 100 − 8 − 4 = 88;
        // child end adds the bottom inset and margin: 150 + 2 + 3 = 155.
        assertEquals(88, bounds.getChildStart(child));
        assertEquals(155, bounds.getChildEnd(child));
    }

    @Test
    public void getGivesTheStoredValueOrThePackageName() {
        // Number 3 stores and returns the context; number 1 wraps that provider and answers its
        // context's package name.
        ComponentDelegate provider = new ComponentDelegate(3, context);
        assertSame(context, provider.get());
        assertEquals(context.getPackageName(), new ComponentDelegate(1, provider).get());
        ContextWrapper nameless = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return null;
            }
        };
        // A null package name is not passed through: get() throws NullPointerException.
        assertThrows(NullPointerException.class, () -> new ComponentDelegate(1, new ComponentDelegate(3, nameless)).get());
    }

    @Test
    public void profileResultsAreLoggedByNameAndPassedOn() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        ComponentDelegate callback = new ComponentDelegate(0, receiver);
        // Each event is logged at DEBUG under its constant name, and result codes are handed to
        // the receiver.
        callback.onProfileCompressed();
        callback.onResultReceived(1, null);
        assertEquals(1, receiver.resultCode);
        IOException error = new IOException("disk");
        callback.onResultReceived(7, error);
        assertEquals(7, receiver.resultCode);
        assertTrue(logged(Log.DEBUG, "DIAGNOSTIC_PROFILE_IS_COMPRESSED"));
        assertTrue(logged(Log.DEBUG, "RESULT_INSTALL_SUCCESS"));
        // For a failure the throwable itself is attached to the log entry.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("RESULT_IO_EXCEPTION") && log.throwable == error));
    }

    @Test
    public void reportsMixedSentryVersionsFromTheManifestsOnce() {
        g1_2.d().b("maven:io.sentry:sentry", "8.0.0");
        ComponentDelegate detector = new ComponentDelegate(0, new SentryOptions());
        // With sentry at 8.0.0 recorded, j() fills in sentry-android-core as 8.1.0, finds the
        // versions differ, logs an error and returns true.
        assertTrue(detector.j());
        assertEquals("8.1.0", g1_2.d().packages.get("maven:io.sentry:sentry-android-core"));
        assertTrue(logged(Log.ERROR, "mixed versions"));
        g1_2.d().b("maven:io.sentry:sentry", "8.1.0");
        g1_2.d().packages.remove("maven:io.sentry:sentry-android-core");
        // With matching versions and the core entry removed, j() returns false and does not add
        // the entry back.
        assertFalse(detector.j());
        assertFalse(g1_2.d().packages.containsKey("maven:io.sentry:sentry-android-core"));
    }

    @Test
    public void hoverPostsTheEntryForAShowingMenuAndExitCancelsIt() {
        CascadingPopup popup = new CascadingPopup(new Handler(Looper.getMainLooper()));
        MenuModel shown = new MenuModel();
        popup.showingMenus.add(new PopupInfo(shown));
        ComponentDelegate hover = new ComponentDelegate(0, popup);
        // The first menu is not among the showing menus, so its entry is never posted.
        hover.onItemHoverEnter(new MenuModel(), () -> seen.add("hidden"));
        hover.onItemHoverEnter(shown, () -> seen.add("cancelled"));
        // Exit on a showing menu cancels the entry posted for it, so "cancelled" never runs.
        hover.onItemHoverExit(shown, null);
        hover.onItemHoverEnter(shown, () -> seen.add("performed"));
        // At 199 ms the posted entry is still waiting; it runs at 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(List.of(), seen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("performed"), seen);
    }

    @Test
    public void createsTheEngineFromTheFirstPreferredProviderThatHasIt() throws GeneralSecurityException {
        // Registered first but with no SHA-256 service, so the delegate must move on to the next
        // preferred provider.
        Provider empty = new Provider("GmsCore_OpenSSL", "1", "none") {
        };
        Provider digests = new Provider("AndroidOpenSSL", "1", "SHA-256") {
        };
        digests.put("MessageDigest.SHA-256", "sun.security.provider.SHA2$SHA256");
        Security.addProvider(empty);
        Security.addProvider(digests);
        try {
            ComponentDelegate policy = new ComponentDelegate(0, (crypto.EngineWrapper) MessageDigest::getInstance);
            assertSame(digests, ((MessageDigest) policy.createEngine("SHA-256")).getProvider());
            // When no preferred provider has the algorithm, the NoSuchAlgorithmException is
            // wrapped and its message names the providers tried.
            GeneralSecurityException error = assertThrows(GeneralSecurityException.class, () -> policy.createEngine("NONE"));
            assertTrue(error.getCause() instanceof NoSuchAlgorithmException);
            assertTrue(error.getCause().getMessage().contains("GmsCore_OpenSSL"));
        } finally {
            // Security providers are global to the JVM, so they are removed even when an assertion
            // fails.
            Security.removeProvider("GmsCore_OpenSSL");
            Security.removeProvider("AndroidOpenSSL");
        }
    }

    @Test
    public void smallRoles() {
        CountDownLatch latch = new CountDownLatch(1);
        // Completion counts the latch down, whatever result is passed.
        new ComponentDelegate(0, latch).onComplete(null);
        assertEquals(0, latch.getCount());
        ComponentDelegate contexts = new ComponentDelegate(18);
        // getContexts returns the same object on repeated calls.
        assertSame(contexts.getContexts(), contexts.getContexts());

        // Single-argument constructors put a derived value in value: a String becomes a File, 12 a
        // SparseIntArray, 18 nothing, 5 an AtomicInteger at 0, true an AtomicBoolean, and a
        // TextView a helper holding that view.
        assertEquals(new File("cache"), new ComponentDelegate("cache").value);
        assertTrue(new ComponentDelegate(12).value instanceof SparseIntArray);
        assertNull(new ComponentDelegate(18).value);
        assertEquals(0, ((AtomicInteger) new ComponentDelegate(5).value).get());
        assertTrue(((AtomicBoolean) new ComponentDelegate(true).value).get());
        TextView view = new TextView(context);
        assertSame(view, ((TextViewHelper) new ComponentDelegate(view).value).view);
    }
}
