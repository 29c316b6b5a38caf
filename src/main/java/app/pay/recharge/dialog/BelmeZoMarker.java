/*
 * Empty marker interface with no methods, so implementing it adds no behavior.
 */
package app.pay.recharge.dialog;

public interface BelmeZoMarker {
}
