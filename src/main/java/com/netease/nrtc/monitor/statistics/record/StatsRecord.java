/*
 * Builds a dynamic proxy for a model interface and maps each of its methods that carries an
 * annotation StatFieldFactory recognises to a StatField. Calling such a method on the proxy hands
 * its arguments to that field and returns the proxy, so calls can be chained. toBytes writes the
 * fields to a Parcel in the iteration order of the map. fromBytes reads them back in the iteration
 * order of the collection it is given. The two only line up when writer and reader use records of
 * the same model class.
 */
package com.netease.nrtc.monitor.statistics.record;

import android.os.Parcel;

import com.netease.nrtc.monitor.statistics.anno.StatField;
import com.netease.nrtc.monitor.statistics.anno.StatFieldFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class StatsRecord<T> {

    private T proxy;

    /**
     * Keyed by the Method objects from the model class, which are the same objects the proxy
     * passes to invoke().
     */
    public Map<Method, StatField> methodAnnotations = new HashMap<>();

    public StatsRecord() {
        // getModelClass() runs from this superclass constructor, before subclass fields are set,
        // so it must not depend on them.
        initProxy();
    }

    // passes the arguments of annotated methods to their field and returns the proxy itself
    private Object invoke(Object p, Method method, Object[] objects) throws Throwable {
        StatField field = methodAnnotations.get(method);
        if (field != null) {
            field.setValue(objects);
        }
        return p;
    }

    @SuppressWarnings("unchecked")
    private void initProxy() {
        for (Method method : getModelClass().getMethods()) {
            for (Annotation annotation : method.getDeclaredAnnotations()) {
                StatField field = StatFieldFactory.create(annotation);
                if (field != null) {
                    methodAnnotations.put(method, field);
                    // When a method has several annotations, only the first one the factory turns
                    // into a field is used.
                    break;
                }
            }
        }

        // Proxy.newProxyInstance only accepts interfaces, so getModelClass() must return an
        // interface.
        proxy = (T) Proxy.newProxyInstance(getModelClass().getClassLoader(),
                new Class<?>[]{getModelClass()}, (p, method, objects)
                        -> StatsRecord.this.invoke(p, method, objects));
    }

    public T getProxy() {
        return proxy;
    }

    public final void resetAll() {
        for (StatField field : methodAnnotations.values()) {
            field.reset();
        }
    }

    /**
     * Returns the map's live values view, not a copy.
     */
    public Collection<StatField> getAnnotations() {
        return methodAnnotations.values();
    }

    public abstract Class<T> getModelClass();

    public static byte[] toBytes(Collection<StatField> annotations) {
        Parcel parcel = Parcel.obtain();
        for (StatField field : annotations) {
            field.writeToParcel(parcel);
        }
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    public static void fromBytes(JSONObject json, Collection<StatField> annotations, byte[] bytes, int offset, int len) throws JSONException {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, offset, len);
        parcel.setDataPosition(0);

        for (StatField di : annotations) {
            // An existing array under the key is reused, so repeated decodes into the same json
            // object share one array per key.
            JSONArray array = json.optJSONArray(di.getKey());
            if (array == null) {
                array = new JSONArray();
                json.put(di.getKey(), array);
            }

            di.readFromParcel(array, parcel);
        }

        parcel.recycle();
    }
}
