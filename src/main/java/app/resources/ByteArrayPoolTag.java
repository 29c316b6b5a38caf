/*
 * Has a private constructor and no members, so no instance can be made outside the class.
 */
package app.resources;

/**
 * Tag type of ByteArrayPool's constructor; the pool is only built by its InstanceHolder, which
 * passes null.
 */
public final class ByteArrayPoolTag {
    private ByteArrayPoolTag() {
    }
}
