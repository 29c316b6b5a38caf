/*
 * Keeps one list in a static field; each setItems call replaces it.
 */
package com.sdk.engine.log2;

import java.util.List;

/**
 * 保存一个列表
 */
public final class ListRegistry {

    public static void setItems(List list) {
        items = list;
    }

    private static List items;

}
