/*
 * Holds the settings for registering with one push platform: a type, a certification string and an
 * optional app id, key and secret. Three constructors cover the cases with no credentials, an id
 * and key, or all three.
 */
package com.netease.nimlib.mixpush.registration;

public class Registration {

    public String certification;

    public int type;

    /**
     * Each of these stays null when the constructor used does not take it.
     */
    public String appId, appKey, appSecret;

    public Registration(int type, String pushCert) {
        this.type = type;
        this.certification = pushCert;
    }

    public Registration(int type, String appId, String appKey, String pushCert) {
        this.type = type;
        this.appId = appId;
        this.appKey = appKey;
        this.certification = pushCert;
    }

    public Registration(int type, String appId, String appKey, String appSecret, String pushCert) {
        this.type = type;
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.certification = pushCert;
    }

    /**
     * The text leaves out type and shows the three credentials in single quotes.
     */
    @Override
    public String toString() {
        return "Registration{" +
                "certification=" + certification +
                ", appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", appSecret='" + appSecret + '\'' +
                '}';
    }
}
