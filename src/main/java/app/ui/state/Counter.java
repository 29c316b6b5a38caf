/*
 * Holds one process-wide int counter, zero until some code changes it.
 */
package app.ui.state;

public class Counter {

    public static int value;
}
