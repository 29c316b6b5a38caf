package com.melvania.velrerex.bean;

/**
 * Implementations report whether they hold no content. What counts as empty is up to each class
 * that implements this.
 */
public interface Card {
    boolean isEmpty();
}
