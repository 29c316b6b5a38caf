/*
 * Plain static booleans with no accessors or locking; callers read and write them directly.
 */
package e.u.a.g;

/**
 * The push client's log switches (debug, info, and verbose), on until AppInitializer turns them
 * off.
 */
public class PushLogFlags {
    public static boolean a = true;
    public static boolean b = true;
    public static boolean c = true;
}
