/*
 * Wraps a map so that fastjson's JSONObject reads it directly, and adds two typed getters that
 * turn a stored value into a JsonObject or JsonArray. Wrapped objects and plain maps or lists are
 * returned around the same storage, so writes through the result reach the parent; text values are
 * parsed into new, detached storage.
 */
package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import e.json.JsonArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fastjson JSONObject whose backing map is open to callers: attachments write their payload
 * straight into {@link #map} and read typed values through the inherited getters
 * (getString, getIntValue, getObject, toJSONString ...), which all see the same map.
 */
public class JsonObject extends JSONObject {

    /** The backing map; writes here are what the inherited getters and toJSONString see. */
    public final Map<String, Object> map;

    public JsonObject() {
        // The no-argument form starts from an empty HashMap that this object owns.
        this(new HashMap<String, Object>());
    }

    public JsonObject(Map<String, Object> map) {
        super(map);
        this.map = map;
    }

    /**
     * The value under key as a JsonObject: a nested object, a map, or JSON object text. Null when
     * the key is absent or holds null.
     */
    @SuppressWarnings("unchecked")
    public JsonObject getJsonObject(String key) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        // Tested before JSONObject because JsonObject extends it; such a value is returned as is.
        if (value instanceof JsonObject) {
            return (JsonObject) value;
        }
        if (value instanceof JSONObject) {
            // Wraps the inner map itself, so changes made through the result show up in the nested
            // object.
            return new JsonObject(((JSONObject) value).getInnerMap());
        }
        if (value instanceof Map) {
            return new JsonObject((Map<String, Object>) value);
        }
        if (value instanceof String) {
            JSONObject parsed = JSON.parseObject((String) value);
            // Text that parses to null gives null; text that is not a JSON object makes fastjson
            // throw.
            return parsed == null ? null : new JsonObject(parsed.getInnerMap());
        }
        // Other values, such as beans, go through JSON.toJSON; a value that does not become a
        // JSONObject, such as a number, makes the cast throw ClassCastException.
        return new JsonObject(((JSONObject) JSON.toJSON(value)).getInnerMap());
    }

    /**
     * The value under key as a JsonArray: a nested array, a list, or JSON array text. Null when
     * the key is absent or holds null.
     */
    @SuppressWarnings("unchecked")
    public JsonArray getJsonArray(String key) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        if (value instanceof JsonArray) {
            return (JsonArray) value;
        }
        // fastjson's JSONArray implements List, so it is handled here too.
        if (value instanceof List) {
            return new JsonArray((List<Object>) value);
        }
        if (value instanceof String) {
            List<Object> parsed = JSON.parseArray((String) value);
            return parsed == null ? null : new JsonArray(parsed);
        }
        // Arrays and collections become a JSONArray through JSON.toJSON; a scalar makes the cast
        // throw ClassCastException.
        return new JsonArray((List<Object>) JSON.toJSON(value));
    }
}
