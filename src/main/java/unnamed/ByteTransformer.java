/*
 * Contract that maps the length bytes of data starting at offset to a result array.
 */
package unnamed;

public interface ByteTransformer {
    byte[] transform(byte[] data, int offset, int length);
}
