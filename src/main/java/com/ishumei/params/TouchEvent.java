/*
 * Holds one touch sample as plain mutable fields, each tagged with a short ParamKey name such as
 * xp or dt. Callers can fill it only through the public setters, because the matching getters are
 * private and no other class can call them.
 */
package com.ishumei.params;

public final class TouchEvent {

    /**
     * Position coordinates are floats stored as given by the caller, with no range or unit check.
     */
    @ParamKey(value = "xp")
    private float xPosition;
    @ParamKey(value = "yp")
    private float yPosition;

    /**
     * Down time and event time are separate longs, and the setters do not check that event time
     * follows down time.
     */
    @ParamKey(value = "dt")
    private long downTime;
    @ParamKey(value = "et")
    private long eventTime;

    /**
     * Unset String fields stay null, while unset numeric fields stay zero.
     */
    @ParamKey(value = "id")
    private String identifier;
    @ParamKey(value = "pr")
    private float pressure;
    /**
     * Scene is a plain int with no range check.
     */
    @ParamKey(value = "s")
    private int scene;
    @ParamKey(value = "se")
    private String sessionId;
    @ParamKey(value = "e")
    private String eventType;
    @ParamKey(value = "sz")
    private float size;
    /**
     * Timestamp is independent of the two event times above and is stored as given.
     */
    @ParamKey(value = "t")
    private long timestamp;

    private float getXPosition() {
        return this.xPosition;
    }

    public void setXPosition(float xPosition) {
        this.xPosition = xPosition;
    }

    private float getYPosition() {
        return this.yPosition;
    }

    public void setYPosition(float yPosition) {
        this.yPosition = yPosition;
    }

    private long getDownTime() {
        return this.downTime;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    private long getEventTime() {
        return this.eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    private String getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    private float getPressure() {
        return this.pressure;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    private int getScene() {
        return this.scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    private String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private String getEventType() {
        return this.eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;

    }

    private float getSize() {
        return this.size;
    }

    public void setSize(float size) {
        this.size = size;

    }

    private long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;

    }
}
