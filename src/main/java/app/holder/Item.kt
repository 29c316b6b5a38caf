package app.holder

/**
 * The value a Holder boxes; callers only pass it around, so it carries no members of its own.
 */
class Item
