/*
 * Logging facade whose instance and static methods all have empty bodies, so every call returns
 * without output; one shared instance sits in a static field.
 */
package app.support;

public class Logger {
    public static final String lineSeparator = System.getProperty("line.separator");
    public static int logLevel = 3;
    public static Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public void log(Object var) {
    }

    public void logError(String str, Object err) {
    }


    public void logDebug(String str, Object msg) {
    }

    public static void d(String msg) {
    }
}
