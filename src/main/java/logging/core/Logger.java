package logging.core;

import timber.log.Timber;

/**
 * The app's logging calls (push routing, calendar views), written to Timber, which App sets up.
 */
public final class Logger {

    private Logger() {
    }

    public static void error(Throwable error) {
        Timber.e(error);
    }

    public static void e(Throwable error) {
        Timber.e(error);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }
}
