/*
 * Empty interface that declares no methods or constants.
 */
package e.c0.a.z.r.c2.floatwindow;

public interface FloatWindowCallback {
}
