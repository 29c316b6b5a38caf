/*
 * A List of JSON values that hands every List operation to one wrapped list. It inherits JSON text
 * output from JsonUtils2, so toString and toJSONString serialize its contents. JsonUtils2.toJSON
 * builds instances for collections and arrays, and getJSONObject converts one element to a
 * JSONObject on demand.
 */
package e.json;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class JsonArray extends JsonUtils2
        implements List<Object>, JsonAware, Cloneable, RandomAccess, Serializable {
    /**
     * The only state: final, so the backing list is never swapped, though every mutating method
     * changes its contents.
     */
    public final List<Object> list;

    public transient Object relatedObject;
    public transient Type componentType;

    public JsonArray() {
        this.list = new ArrayList<Object>(10);
    }

    /**
     * Wraps the given list without copying it, so a change made through either reference shows in
     * both.
     */
    public JsonArray(List<Object> list) {
        this.list = list;
    }

    public JsonArray(int initCapacity) {
        this.list = new ArrayList<Object>(initCapacity);
    }

    @Override
    public Object clone() {
        // Shallow: the new array gets its own ArrayList, but the element objects are shared with
        // this one.
        return new JsonArray(new ArrayList<Object>(list));
    }

    public JSONObject getJSONObject(int index) {
        Object value = list.get(index);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        // Any other element, such as a Map, is converted afresh on each call and the result is not
        // stored back. Edits to the returned object therefore don't reach this array.
        return (JSONObject) JsonUtils2.toJSON(value);
    }

    @Override
    public boolean add(Object e) {
        return list.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends Object> c) {
        return list.addAll(c);
    }

    @Override
    public void clear() {
        list.clear();
    }

    @Override
    public boolean contains(Object o) {
        return list.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return list.containsAll(c);
    }

    @Override
    public boolean equals(Object o) {
        // Delegates to the list, so a JsonArray equals any List holding equal elements in the same
        // order, and its hashCode matches that List's.
        return list.equals(o);
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        return list.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public Iterator<Object> iterator() {
        return list.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return list.lastIndexOf(o);
    }

    @Override
    public ListIterator<Object> listIterator() {
        return list.listIterator();
    }

    @Override
    public boolean remove(Object o) {
        return list.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return list.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return list.retainAll(c);
    }

    @Override
    public Object set(int index, Object element) {
        return list.set(index, element);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public List<Object> subList(int fromIndex, int toIndex) {
        // Returns a view of the backing list as a plain List, not a JsonArray.
        return list.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @Override
    public void add(int index, Object element) {
        list.add(index, element);
    }

    @Override
    public boolean addAll(int index, Collection<? extends Object> c) {
        return list.addAll(index, c);
    }

    @Override
    public ListIterator<Object> listIterator(int index) {
        return list.listIterator(index);
    }

    @Override
    public Object remove(int index) {
        return list.remove(index);
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return list.toArray(a);
    }
}
