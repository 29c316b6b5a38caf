/*
 * Base for JSON value types, plus static helpers over fastjson that parse text into a JSONObject,
 * a typed object or a typed list. They also turn arbitrary Java objects into JSONObject/JsonArray
 * trees and write values as JSON text. Every parse helper builds a JSONScanner with
 * DEFAULT_PARSER_FEATURES and a DefaultJSONParser on the global ParserConfig. It runs
 * resolveReferences after parsing and before close, so references in the text are filled in.
 * Subclasses get toString, toJSONString and writeJSONString, which serialize the instance itself.
 */
package e.json;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONStreamAware;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParseContext;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class JsonUtils2 implements JSONStreamAware, JsonAware {
    /**
     * Bit mask of fastjson Feature masks, OR-ed together in the static block before any helper can
     * run.
     */
    public static int DEFAULT_PARSER_FEATURES;
    public static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static int DEFAULT_GENERATE_FEATURES;
    static {
        int features = 0;
        features |= Feature.AutoCloseSource.mask;
        features |= Feature.InternFieldNames.mask;
        features |= Feature.UseBigDecimal.mask;
        features |= Feature.AllowUnQuotedFieldNames.mask;
        features |= Feature.AllowSingleQuotes.mask;
        features |= Feature.AllowArbitraryCommas.mask;
        features |= Feature.SortFeidFastMatch.mask;
        features |= Feature.IgnoreNotMatch.mask;
        DEFAULT_PARSER_FEATURES = features;

        features = 0;
        features |= SerializerFeature.QuoteFieldNames.mask;
        features |= SerializerFeature.SkipTransientField.mask;
        features |= SerializerFeature.WriteEnumUsingToString.mask;
        features |= SerializerFeature.SortField.mask;
        DEFAULT_GENERATE_FEATURES = features;
    }

    public static int resolveReferences(DefaultJSONParser parser) {
        // The count of tasks the parser queued while parsing; it is read once before the loop and
        // is also the return value.
        int refCount = parser.getResolveTaskList().size();
        for (int i = 0; i < refCount; ++i) {
            DefaultJSONParser.ResolveTask reference = parser.getResolveTaskList().get(i);
            FieldDeserializer refSetter = reference.fieldDeserializer;
            ParseContext contextObj = reference.ownerContext;
            Object refContext = null;
            // With no owner context, setValue receives a null owner object.
            if (contextObj != null) {
                refContext = contextObj.object;
            }
            String refText = reference.referenceValue;
            Object refValue = null;
            // Reference text starting with "$" is looked up as a path by the parser. Any other
            // text takes the object already held by the task's own context.
            if (refText.startsWith("$")) {
                refValue = parser.resolveReference(refText);
            } else {
                refValue = reference.context.object;
            }

            refSetter.setValue(refContext, refValue);
        }

        return refCount;
    }

    public static final <T> List<T> parseArray(String text, Class<T> clazz) {
        // Null text returns null without creating a parser.
        if (text == null) {
            return null;
        }

        ParserConfig config = ParserConfig.global;
        com.alibaba.fastjson.parser.JSONScanner lexer = new com.alibaba.fastjson.parser.JSONScanner(text, DEFAULT_PARSER_FEATURES);
        DefaultJSONParser parser = new DefaultJSONParser(text, lexer, config);

        List<T> list = null;
        // token 8: nothing to read, the result stays null
        if (parser.lexer.token() == 8) {
            parser.lexer.nextToken();
        } else {
            list = new ArrayList<T>();
            // Elements are deserialized as clazz while they are added to the new list.
            parser.parseArray(clazz, list, null);
            resolveReferences(parser);
        }

        parser.close();
        return list;
    }

    public static final JSONObject parseObject(String text) {
        // Null text skips parsing, and toJSON(null) returns null, so the result is null. A parsed
        // JSONObject is returned as it is. Any other result goes through toJSON and is cast to
        // JSONObject.
        Object obj = null;
        if (text != null) {
            ParserConfig config = ParserConfig.global;
            com.alibaba.fastjson.parser.JSONScanner lexer = new com.alibaba.fastjson.parser.JSONScanner(text, DEFAULT_PARSER_FEATURES);
            DefaultJSONParser parser = new DefaultJSONParser(text, lexer, config);
            obj = parser.parse();
            resolveReferences(parser);
            parser.close();
        }

        if (obj instanceof JSONObject) {
            return (JSONObject) obj;
        }

        return (JSONObject) toJSON(obj);
    }

    public static final <T> T parseObjectAs(String text, Class<T> clazz) {
        // Null text returns null. Otherwise the parser builds an instance of clazz, and the
        // unchecked cast passes it back.
        Object parse = null;
        ParserConfig config = ParserConfig.global;
        if (text != null) {
            DefaultJSONParser parser = new DefaultJSONParser(text, new com.alibaba.fastjson.parser.JSONScanner(text, DEFAULT_PARSER_FEATURES), config);
            parse = parser.parseObject(clazz);
            resolveReferences(parser);
            parser.close();
        }
        return (T) parse;
    }

    /**
     * Recursively turns a Java value into JSON form, and the order of checks picks the branch. The
     * order is: null; existing JsonUtils2 values, returned unchanged and not copied; Map;
     * Collection; enum; array; types ParserConfig counts as primitive; and last, a bean read
     * through its getters.
     */
    public static final Object toJSON(Object javaObject) {
        Object json = null;
        ParserConfig config = ParserConfig.global;

        if (javaObject == null) {
            return null;
        }

        if (javaObject instanceof JsonUtils2) {
            return (JsonUtils2) javaObject;
        }

        // A fastjson JSONObject is also a Map, so it is rebuilt here as a new JSONObject with
        // converted values. Keys become strings through toString, and a null key stays null. For
        // example, a map {7 → enum constant RED} becomes {"7": "RED"}.
        if (javaObject instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) javaObject;
            JSONObject json2 = new JSONObject(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object key = entry.getKey();

                String jsonKey = key == null ? null : key.toString();
                Object jsonValue = toJSON(entry.getValue());

                json2.put(jsonKey, jsonValue);
            }
            return json2;
        }

        if (javaObject instanceof Collection) {
            Collection<?> collection = (Collection<?>) javaObject;
            JsonArray array = new JsonArray(collection.size());

            for (Object item : collection) {
                Object jsonValue = toJSON(item);
                array.add(jsonValue);
            }

            return array;
        }

        Class<?> clazz = javaObject.getClass();

        // Enum constants become their name(), not their toString().
        if (clazz.isEnum()) {
            return ((Enum<?>) javaObject).name();
        }

        if (clazz.isArray()) {
            // Array.get boxes the elements of primitive arrays, so an int[] and an Object[] both
            // become a JsonArray of converted elements.
            int len = Array.getLength(javaObject);
            JsonArray array = new JsonArray(len);

            for (int i = 0; i < len; ++i) {
                Object item = Array.get(javaObject, i);
                Object jsonValue = toJSON(item);
                array.add(jsonValue);
            }

            return array;
        }

        if (config.isPrimitive(clazz)) {
            return javaObject;
        }

        try {
            // Each property that fastjson finds through the class's getters is read and converted
            // recursively under its name.
            List<com.alibaba.fastjson.util.FieldInfo> getters = com.alibaba.fastjson.util.TypeUtils.computeGetters(clazz, null, true);
            json = new JSONObject(getters.size());
            for (com.alibaba.fastjson.util.FieldInfo propertyInfo : getters) {
                String jsonKey = propertyInfo.name;
                Object fieldValue = propertyInfo.get(javaObject);

                Object jsonValue = toJSON(fieldValue);

                ((JSONObject) json).put(jsonKey, jsonValue);
            }
        } catch (Exception e) {
            // Any failure is wrapped again, including a JsonException from a nested call, so
            // failures deep in a tree arrive as chained JsonExceptions.
            throw new JsonException("toJSON error", e);
        }

        return json;
    }

    public static final String serialize(Object object) {
        SerializeWriter out = new SerializeWriter();
        try {
            new JSONSerializer(out).write(object);

            return out.toString();
        } finally {
            // Closed in finally, so the writer is released even when write throws.
            out.close();
        }
    }

    @Override
    public void writeJSONString(Appendable appendable) {
        SerializeWriter out = new SerializeWriter();
        try {
            new JSONSerializer(out).write(this);
            // Serializes into a buffer first, then appends once. An IOException from the
            // appendable is rethrown unchecked as a JsonException.
            appendable.append(out.toString());
        } catch (IOException e) {
            throw new JsonException(e.getMessage(), e);
        } finally {
            out.close();
        }
    }

    @Override
    public String toJSONString() {
        SerializeWriter out = new SerializeWriter();
        try {
            new JSONSerializer(out).write(this);
            return out.toString();
        } finally {
            out.close();
        }
    }

    @Override
    public String toString() {
        // Returns the full JSON text, so logging an instance serializes its whole tree.
        return this.toJSONString();
    }
}
