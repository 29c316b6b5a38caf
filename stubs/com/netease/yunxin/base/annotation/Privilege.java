// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): Privilege.
package com.netease.yunxin.base.annotation;

/** Who may use a declaration. */
public enum Privilege {
    PUBLIC,
    PROTECTED,
    PRIVATE
}
