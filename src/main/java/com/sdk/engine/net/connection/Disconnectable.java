/*
 * Something that can be disconnected; ConnectionCloser implements it.
 */
package com.sdk.engine.net.connection;

public interface Disconnectable {
    public void disconnect();
}
