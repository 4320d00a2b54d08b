/*
 * Generic type with key and value type parameters but no members.
 */
package unnamed;

public final class KeyValuePair<K, V> {
}
