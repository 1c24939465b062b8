/*
 * Per-class logging through android.util.Log, silent unless the static enabled flag is true; each
 * Logger tags messages with the full class name and defaults to DEBUG.
 */
package logging;

import android.util.Log;

public class Logger {
    private final String tag;
    private final int level;
    /**
     * Shared by every Logger and read on each call, so toggling it takes effect immediately.
     */
    public static Boolean enabled = false;

    private Logger(String name) {
        this.tag = name;
        this.level = Log.DEBUG;
    }

    public static Logger forClass(Class<?> clz) {
        return new Logger(clz.getName());
    }

    public Logger debug(String msg) {
        return logWithLevel(msg, this.level);
    }


    public Logger logWithLevel(String msg, int level) {
        if (enabled) {
            Log.println(level, tag, msg);
        }
        return this;
    }

    public void logException(Exception e) {
        logExceptionWithLevel(e, this.level);
    }


    public void logExceptionWithLevel(Exception e, int level) {
        if (enabled) {
            Log.println(level, tag, Log.getStackTraceString(e));
        }
    }
}
