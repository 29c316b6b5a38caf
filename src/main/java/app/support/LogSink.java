/*
 * Marker interface that declares no methods.
 */
package app.support;

public interface LogSink {
}
