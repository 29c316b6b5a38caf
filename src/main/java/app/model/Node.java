/*
 * Single-method contract; each implementation decides what each mode value means.
 */
package app.model;

/**
 * A node that can describe itself relative to another node of the same structure; the mode
 * chooses how much the text tells.
 */
public interface Node {
    String describe(Node other, int mode);
}
