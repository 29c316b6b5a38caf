package app.fensaria;

/**
 * Common base of the entries a circle feed list holds (dynamics, comments, the "love" header and
 * the empty placeholder). It carries no data itself: the adapters tell the entries apart by their
 * concrete type.
 */
public abstract class FensaRiaItem {
}
