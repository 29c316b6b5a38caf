package e.j.a.g;

/**
 * Type that app.res.ids.EmptyHolder's shared instance is handed around as; it asks nothing of its
 * implementers.
 */
public interface e_2 {
}
