/*
 * One static map, null until some caller assigns it, so readers must check for null.
 */
package effect.resourceIds.cache;

import java.util.HashMap;

/**
 * Bundle paths already resolved for props, by prop key. Created once, when the beauty engine and
 * its config are both there.
 */
public class ResourceCache {
    public static HashMap<String, String> map;
}
