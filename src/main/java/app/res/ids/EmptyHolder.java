/*
 * Stateless singleton that adds no members of its own to the interface it implements.
 */
package app.res.ids;

public final class EmptyHolder implements e.j.a.g.e_2 {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
