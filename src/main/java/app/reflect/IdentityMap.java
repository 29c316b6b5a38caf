/*
 * A fixed-size hash map keyed by object identity. System.identityHashCode masked to the table size
 * picks the bucket, and each bucket holds a singly linked chain of nodes. Both lookup and update
 * compare keys with ==, so two equal but distinct objects are separate keys. The table never grows
 * and entries are never removed.
 */
package app.reflect;

public class IdentityMap<K, V> {
    private static final int DEFAULT_CAPACITY = 1024;
    /**
     * This works as a modulo only when capacity is a power of two: 1024 gives mask 1023, so the
     * index is the low ten bits of the hash.
     */
    public final int mask;
    public final Node<K, V>[] table;

    public IdentityMap() {
        this(DEFAULT_CAPACITY);
    }

    @SuppressWarnings("unchecked")
    public IdentityMap(final int capacity) {
        this.mask = capacity - 1;
        this.table = new Node[capacity];
    }

    /**
     * Returns null both for a missing key and for a key mapped to null.
     */
    public final V get(final K key) {
        final int hash = System.identityHashCode(key);
        final int index = hash & this.mask;

        Node<K, V> node = this.table[index];
        while (node != null) {
            // 仅使用引用相等性
            if (key == node.key) {
                return node.value;
            }
            node = node.next;
        }
        return null;
    }

    /**
     * 返回 true 表示替换了已有键的值，false 表示新增了节点
     */
    @SuppressWarnings("unchecked")
    public boolean put(final K key, final V value) {
        final int hash = System.identityHashCode(key);
        final int index = hash & this.mask;

        // 先查找是否存在相同键
        Node<K, V> node = this.table[index];
        while (node != null) {
            if (key == node.key) {
                node.value = value;
                return true;
            }
            node = node.next;
        }

        // 创建新节点
        this.table[index] = new Node<>(key, value, hash, this.table[index]);
        return false;
    }

    public static final class Node<K, V> {
        public final K key;
        public V value;      // value 可以修改，所以不是final
        public final Node<K, V> next;

        public Node(final K key, final V value, final int hash, final Node<K, V> next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }
}
