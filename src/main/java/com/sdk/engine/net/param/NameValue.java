/*
 * Mutable pair of a String name and an Object value; PostConnection reads request params as these
 * and sends the value's toString.
 */
package com.sdk.engine.net.param;

public final class NameValue {
    private String name;
    private Object value;

    public final String getName() {
        return name;
    }

    public final void setValue(final Object value) {
        this.value = value;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final Object getValue() {
        return value;
    }
}
