/*
 * Builds the 16-word ChaCha20 block state for a 96-bit nonce. The words filled by initState from
 * the key words come first, word 12 holds the block counter, and words 13 to 15 hold the three
 * nonce words.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class ChaCha20Cipher extends ChaChaCipherBase {
    public ChaCha20Cipher(byte[] key, int initialCounter) throws InvalidKeyException {
        super(key, initialCounter);
    }

    @Override
    public int[] buildState(int[] nonce, int counter) {
        if (nonce.length != 3) {
            // Shifting left by 5 converts 32-bit words to bits, so a 2-word nonce is reported as
            // 64-bit.
            throw new IllegalArgumentException(String.format("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", nonce.length << 5));
        } else {
            int[] state = new int[16];
            initState(state, keyWords);
            state[12] = counter;
            System.arraycopy(nonce, 0, state, 13, nonce.length);
            return state;
        }
    }

    @Override
    public int nonceSize() {
        // This is in bytes and matches the three 32-bit nonce words checked in buildState.
        return 12;
    }
}
