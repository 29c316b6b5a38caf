package com.melvania.velrerex.bean;

/**
 * The feed post an official (system) message refers to; parsed from the message's "feed" object.
 * Nothing reads its fields yet, so it only carries the object through.
 */
public class Feed {
}
