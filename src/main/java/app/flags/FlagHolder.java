/*
 * Holds one process-wide boolean, false until some code sets it.
 */
package app.flags;

public class FlagHolder {
    public static boolean flag;
}
