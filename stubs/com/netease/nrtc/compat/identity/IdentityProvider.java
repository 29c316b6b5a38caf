// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): IdentityProvider.
package com.netease.nrtc.compat.identity;

public class IdentityProvider {
}
