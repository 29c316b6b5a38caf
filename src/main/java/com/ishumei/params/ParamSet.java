/*
 * Holds eleven string request parameters, each tagged with a ParamKey that gives its short key,
 * and filled through public setters. No annotation sets required or secret, so every field takes
 * the defaults of true and false.
 */
package com.ishumei.params;

/**
 * Final, so no subclass can add or override parameters.
 */
public final class ParamSet {
    /**
     * Keys do not follow declaration order or numbering, so a field's key must be read from its
     * own annotation.
     */
    @ParamKey(value = "a1")
    private String ident;
    @ParamKey(value = "a6")
    private String token;
    @ParamKey(value = "a7")
    private String carrier;
    @ParamKey(value = "a2")
    private String nonce;
    @ParamKey(value = "a10")
    private String timestamp;
    @ParamKey(value = "a13")
    private String version;

    @ParamKey(value = "a96")
    private String sign;
    @ParamKey(value = "a11")
    private String locale;
    @ParamKey(value = "a98")
    private String platform;
    @ParamKey(value = "e")
    private String extra;
    @ParamKey(value = "a97")
    private String model;

    private String getToken() {
        return model;
    }

    private String getCarrier() {
        return platform;
    }

    private String getNonce() {
        return nonce;
    }

    private String getTimestamp() {
        return locale;
    }

    private String getVersion() {
        return timestamp;
    }

    private String getSign() {
        return carrier;
    }

    private String getLocale() {
        return token;
    }

    private String getIdent() {
        return ident;
    }

    private String getExtra() {
        return extra;
    }

    /**
     * Builds a new set that shares the same String references for timestamp, version, sign,
     * locale, token, carrier and ident, while nonce, platform, extra and model are left null.
     */
    private ParamSet copy() {
        ParamSet set = new ParamSet();
        set.timestamp = timestamp;
        set.version = version;
        set.sign = sign;
        set.locale = locale;
        set.token = token;
        set.carrier = carrier;
        set.ident = ident;
        return set;
    }

    private String getModel() {
        return version;
    }

    public final String getPlatform() {
        return sign;
    }

    /**
     * Setters store the argument as given, including null, with no checks.
     */
    public final void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public final void setCarrier(String platform) {
        this.platform = platform;
    }

    public final void setPlatform(String sign) {
        this.sign = sign;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setLocale(String locale) {
        this.locale = locale;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final void setSign(String carrier) {
        this.carrier = carrier;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setIdent(String ident) {
        this.ident = ident;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

}
