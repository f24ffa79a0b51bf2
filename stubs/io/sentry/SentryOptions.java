// Stand-in for Sentry's minified SentryOptions: only the members this project calls.
package io.sentry;

import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.stream.Collectors;

public class SentryOptions {
    public ReplayController replayController = new ReplayController();
    public ContinuousProfiler continuousProfiler = new ContinuousProfiler();
    public ThreadChecker threadChecker = new ThreadChecker();
    public Logger logger = new Logger();
    public Logger fatalLogger = new Logger();
    public Serializer serializer = new Serializer();
    public long shutdownTimeoutMillis = 2000;

    public ReplayController getReplayController() {
        return replayController;
    }

    public ContinuousProfiler getContinuousProfiler() {
        return continuousProfiler;
    }

    public ThreadChecker getThreadChecker() {
        return threadChecker;
    }

    public Logger getLogger() {
        return logger;
    }

    public Logger getFatalLogger() {
        return fatalLogger;
    }

    public long getShutdownTimeoutMillis() {
        return shutdownTimeoutMillis;
    }

    public Serializer getSerializer() {
        return serializer;
    }

    public static class ReplayController {
        public int sessionsEnded;

        public void onAppSessionEnded() {
            sessionsEnded++;
        }
    }

    public static class ContinuousProfiler {
        public final ArrayList<Boolean> closes = new ArrayList<>();

        public void close(boolean terminating) {
            closes.add(terminating);
        }
    }

    public static class ThreadChecker {
        /** True on the main thread. */
        public boolean c() {
            return Looper.getMainLooper().isCurrentThread();
        }
    }

    /** Writes to android.util.Log under the tag "Sentry". */
    public static class Logger {
        public void j(SentryLevel level, String message) {
            w(level, message, null);
        }

        /**
         * Logs on every call, where Sentry's own logger writes only when debug is on and the level
         * reaches the diagnostic level.
         */
        public void w(SentryLevel level, String message, Throwable error) {
            if (level == SentryLevel.ERROR) {
                Log.e("Sentry", message, error);
            } else {
                Log.w("Sentry", message, error);
            }
        }

        public void r(SentryLevel level, Throwable error, String message) {
            w(level, message, error);
        }
    }

    /** Breadcrumbs as JSON: {"message": text}. */
    public static class Serializer {
        /**
         * Writes only the message, where Sentry's serializer also writes the timestamp, level,
         * category, type and data.
         */
        public void b(Breadcrumb crumb, Writer writer) throws IOException {
            writer.write("{\"message\":" + JSONObject.quote(crumb.message) + "}");
        }

        public <T> T a(Reader reader, Class<T> type) throws JSONException {
            String json = new BufferedReader(reader).lines().collect(Collectors.joining("\n"));
            return type.cast(new Breadcrumb(new JSONObject(json).getString("message")));
        }
    }
}
