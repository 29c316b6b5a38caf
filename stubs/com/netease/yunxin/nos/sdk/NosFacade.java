// Stand-in for the NetEase Yunxin NOS upload SDK (com.netease.yunxin.nos): NosFacade.
package com.netease.yunxin.nos.sdk;

/** Entry of the NOS SDK: holds the component settings and builds download addresses. */
public final class NosFacade {

    private static volatile NosComponent component = new NosComponent();

    private NosFacade() {
    }

    public static NosComponent getNosComponent() {
        return component;
    }

    public static void setNosComponent(NosComponent nosComponent) {
        if (nosComponent != null) {
            component = nosComponent;
        }
    }

    /** The download address of an object key by the component's format; the key itself without one. */
    public static String buildFormatUrl(String nosKey) {
        String format = component.getDownloadUrlFormat();
        if (nosKey == null || format == null || format.isEmpty()) {
            return nosKey;
        }
        return String.format(format, nosKey);
    }
}
