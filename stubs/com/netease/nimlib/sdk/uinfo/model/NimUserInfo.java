// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): profile of an IM account as kept by the in-process IM world.
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    Map<String, Object> getExtensionMap();
}
