/*
 * Parses a JSON config stream into a map with up to two entries, "default" and "extra", each a
 * flat map of values that passed the inherited verifyValue filter. Without selectors, every key of
 * a section is taken directly; with selectors, each selector names a nested object in the section
 * and the keys of those objects are merged into one map.
 */
package com.netease.nrtc.parser;

import android.text.TextUtils;

import com.netease.yunxin.base.trace.Trace;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigParser extends ConfigParser {

    /**
     * setSelectors keeps this free of empty strings and duplicates; an empty list means select all
     * keys.
     */
    private final List<String> selectors = new ArrayList<>(0);

    public JsonConfigParser(ValueFilter filter) {
        super(filter);
    }

    // 设置要从Json中解析信息的字段
    public void setSelectors(List<String> keyList) {
        // Each call replaces the previous selectors; a null or empty list returns to selecting all
        // keys.
        selectors.clear();
        if (keyList != null && keyList.size() > 0) {
            for (String s : keyList) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                if (selectors.contains(s)) {
                    continue;
                }
                selectors.add(s);
            }
        }
    }

    @Override
    public Map<String, Object> parseFile(String path) throws IOException {
        return parse(new FileInputStream(path));
    }

    @Override
    public Map<String, Object> parse(InputStream in) throws IOException {
        // readLine drops line breaks and the lines are joined without separators, which JSON
        // tolerates because line breaks only separate tokens.
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        JSONObject jsonObject;
        Map<String, Object> realMap;
        // Empty input and invalid JSON both yield an empty immutable map rather than an exception.
        if (sb.length() > 0) {
            try {
                jsonObject = new JSONObject(sb.toString());
            } catch (JSONException e) {
                Trace.e("JsonParser", "parse error: " + e.getMessage());
                return Collections.emptyMap();
            }
            realMap = new HashMap<>();
            boolean selectAll = selectors.size() == 0;
            // isNull is true when the key is missing or holds null; a section whose value is not
            // an object is skipped too.
            if (!jsonObject.isNull("default")) {
                JSONObject defaultObject = jsonObject.optJSONObject("default");
                if (defaultObject != null) {
                    HashMap<String, Object> outerMap = new HashMap<>();
                    if (selectAll) {
                        outerMap.putAll(parseObject(defaultObject));
                    } else {
                        // Later selectors overwrite earlier ones on shared keys: with default
                        // {"a":{"x":1},"b":{"x":2}} and selectors [a, b] the result is {"x":2}; a
                        // selector missing from the section adds nothing.
                        for (String tagKey : selectors) {
                            outerMap.putAll(parseObject(defaultObject.optJSONObject(tagKey)));
                        }
                    }
                    realMap.put("default", outerMap);
                }

            }
            // The extra section follows the same rules as default.
            if (!jsonObject.isNull("extra")) {
                JSONObject defaultObject = jsonObject.optJSONObject("extra");
                if (defaultObject != null) {
                    HashMap<String, Object> outerMap = new HashMap<>();
                    if (selectAll) {
                        outerMap.putAll(parseObject(defaultObject));
                    } else {
                        for (String tagKey : selectors) {
                            outerMap.putAll(parseObject(defaultObject.optJSONObject(tagKey)));
                        }
                    }
                    realMap.put("extra", outerMap);
                }

            }
        } else {
            return Collections.emptyMap();
        }
        return realMap;
    }

    private Map<String, Object> parseObject(JSONObject o) {
        if (o == null) {
            return Collections.emptyMap();
        }
        Iterator<String> keys = o.keys();
        Map<String, Object> configMap = new HashMap<>();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values the filter rejects by returning null are logged and left out, so a section
            // can end up as an empty map.
            Object result = verifyValue(key, o.opt(key));
            if (result != null) {
                configMap.put(key, result);
            } else {
                Trace.w("JsonParser", "verify fails, discard by key -> " + key);
            }
        }
        return configMap;
    }
}
