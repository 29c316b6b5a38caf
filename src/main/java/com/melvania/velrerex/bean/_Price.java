/*
 * Read-only pair filled by a JSON parser: there are no setters, so once parsed the cost cannot be
 * changed by the screens that show it.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;

/**
 * The "_price" object that gift sending and the truth-game apply carry next to "_mycoin": what
 * the action cost, in coins and in beans (each 0 when the server leaves it out). The chat screens
 * show it as the "spent coins / beans" tip.
 */
public class _Price implements Serializable {
    private int coin;
    private int bean;

    public int getCoin() {
        return coin;
    }

    public int getBean() {
        return bean;
    }
}
