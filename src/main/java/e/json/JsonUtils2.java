package e.json;

import e.json.e_2;
import e.json.f_2;
import e.c.a.h.c_2;
import e.c.a.h.d_2;
import e.c.a.h.g_2;
import e.c.a.h.h_2;
import e.c.a.h.j.r;
import e.c.a.i.i0;
import e.c.a.i.x0;
import e.c.a.i.y0;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class JsonUtils2 implements f_2, JsonAware {
    public static int DEFAULT_PARSER_FEATURES;
    public static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static int DEFAULT_GENERATE_FEATURES;
    static {
        int features = 0;
        features |= d_2.AutoCloseSource.p;
        features |= d_2.InternFieldNames.p;
        features |= d_2.UseBigDecimal.p;
        features |= d_2.AllowUnQuotedFieldNames.p;
        features |= d_2.AllowSingleQuotes.p;
        features |= d_2.AllowArbitraryCommas.p;
        features |= d_2.SortFeidFastMatch.p;
        features |= d_2.IgnoreNotMatch.p;
        DEFAULT_PARSER_FEATURES = features;

        features = 0;
        features |= y0.QuoteFieldNames.w;
        features |= y0.SkipTransientField.w;
        features |= y0.WriteEnumUsingToString.w;
        features |= y0.SortField.w;
        DEFAULT_GENERATE_FEATURES = features;
    }

    public static int resolveReferences(c_2 parser) {
        int refCount = parser.l.size();
        for (int i = 0; i < refCount; ++i) {
            c_2.a_2 reference = parser.l.get(i);
            r refSetter = reference.c;
            g_2 contextObj = reference.d;
            Object refContext = null;
            if (contextObj != null) {
                refContext = contextObj.a;
            }
            String refText = reference.b;
            Object refValue = null;
            if (refText.startsWith("$")) {
                for (int j = 0, len = parser.k; j < len; ++j) {
                    g_2 context = parser.j[j];
                    if (refText.equals(context.a())) {
                        refValue = context.a;
                        break;
                    }
                }
            } else {
                refValue = reference.a.a;
            }

            refSetter.c(refContext, refValue);
        }

        return refCount;
    }

    public static final <T> List<T> parseArray(String text, Class<T> clazz) {
        if (text == null) {
            return null;
        }

        h_2 config = h_2.a;
        e.c.a.h.e_2 lexer = new e.c.a.h.e_2(text, DEFAULT_PARSER_FEATURES);
        c_2 parser = new c_2(text, lexer, config);

        List<T> list = null;
        // token 8: nothing to read, the result stays null
        if (parser.h.e_4 == 8) {
            parser.h.e0();
        } else {
            list = new ArrayList<T>();
            parser.X(clazz, list, null);
            resolveReferences(parser);
        }

        parser.close();
        return list;
    }

    public static final e_2 parseObject(String text) {
        Object obj = null;
        if (text != null) {
            h_2 config = h_2.a;
            e.c.a.h.e_2 lexer = new e.c.a.h.e_2(text, DEFAULT_PARSER_FEATURES);
            c_2 parser = new c_2(text, lexer, config);
            obj = parser.A();
            resolveReferences(parser);
            parser.close();
        }

        if (obj instanceof e_2) {
            return (e_2) obj;
        }

        return (e_2) toJSON(obj);
    }

    public static final <T> T parseObjectAs(String text, Class<T> clazz) {
        Object parse = null;
        h_2 config = h_2.a;
        if (text != null) {
            c_2 parser = new c_2(text, new e.c.a.h.e_2(text, DEFAULT_PARSER_FEATURES), config);
            parse = parser.h0(clazz);
            resolveReferences(parser);
            parser.close();
        }
        return (T) parse;
    }

    public static final Object toJSON(Object javaObject) {
        Object json = null;
        h_2 config = h_2.a;

        if (javaObject == null) {
            return null;
        }

        if (javaObject instanceof JsonUtils2) {
            return (JsonUtils2) javaObject;
        }

        if (javaObject instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) javaObject;
            e_2 json2 = new e_2(map.size());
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

        if (clazz.isEnum()) {
            return ((Enum<?>) javaObject).name();
        }

        if (clazz.isArray()) {
            int len = Array.getLength(javaObject);
            JsonArray array = new JsonArray(len);

            for (int i = 0; i < len; ++i) {
                Object item = Array.get(javaObject, i);
                Object jsonValue = toJSON(item);
                array.add(jsonValue);
            }

            return array;
        }

        if (config.b.contains(clazz)) {
            return javaObject;
        }

        try {
            List<e.c.a.j.c_2> getters = e.c.a.j.g_2.n(clazz, null, true);
            json = new e_2(getters.size());
            for (e.c.a.j.c_2 propertyInfo : getters) {
                String jsonKey = propertyInfo.b;
                Object fieldValue = propertyInfo.a(javaObject);

                Object jsonValue = toJSON(fieldValue);

                ((e_2) json).put(jsonKey, jsonValue);
            }
        } catch (Exception e) {
            throw new JsonException("toJSON error", e);
        }

        return json;
    }

    public static final String serialize(Object object) {
        x0 out = new x0();
        try {
            new i0(out).g(object);

            return out.toString();
        } finally {
            out.close();
        }
    }

    @Override
    public void b(Appendable appendable) {
        x0 out = new x0();
        try {
            new i0(out).g(this);
            appendable.append(out.toString());
        } catch (IOException e) {
            throw new JsonException(e.getMessage(), e);
        } finally {
            out.close();
        }
    }

    @Override
    public String toJSONString() {
        x0 out = new x0();
        try {
            new i0(out).g(this);
            return out.toString();
        } finally {
            out.close();
        }
    }

    @Override
    public String toString() {
        return this.toJSONString();
    }
}
