/*
 * An empty value class with no state; toString always returns "To{}".
 */
package com.netease.nim.uikit.bean;

/**
 * The "to" part of a chat session's state (EnergyQMDBean.to): about the other side of the chat. The
 * app reads none of its fields yet, so it holds none; the JSON parser skips what the server sends.
 */
public class To {

    @Override
    public String toString() {
        return "To{}";
    }
}
