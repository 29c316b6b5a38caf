/*
 * Types that can render themselves as one JSON text string.
 */
package e.json;

public interface JsonAware {
    String toJSONString();
}
