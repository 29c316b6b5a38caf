package app.holder;

/**
 * A plugin that a CheckedListener provider hands out; callers only collect it into lists, so it
 * carries no members of its own.
 */
public interface Plugin {
}
