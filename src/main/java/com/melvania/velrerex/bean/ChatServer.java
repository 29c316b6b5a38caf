package com.melvania.velrerex.bean;

/**
 * The chat server entry of a hall master's data, parsed from its "chatserver" object. Nothing
 * reads its fields yet, so it only carries the object through.
 */
public class ChatServer {
}
