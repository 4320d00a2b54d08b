/*
 * Encrypts with an authenticated scheme built on one AES key. The constructor derives two subkeys
 * for a block-chained MAC. Each call to a writes an IV, MACs it to get the counter IV, encrypts,
 * then MACs the associated data and the ciphertext, and XORs the three MACs into the 16-byte tag.
 * The three MACs are kept apart by a tag value of 0, 1 or 2 in a leading block. Both Cipher
 * objects come from per-thread slots shared by every instance, so each use re-initialises them
 * with this instance's key.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmac implements pv2 {
    public static final ThreadLocal<Cipher> ecbCipher=new AesEcbCipherThreadLocal();
    public static final ThreadLocal<Cipher> ctrCipher=new AesCipherThreadLocal();
    public final SecretKeySpec keySpec;
    /**
     * Only 12 or 16, as the constructor enforces; it is both the length of the IV placed at the
     * front of the output and the argument passed to b33.a.
     */
    public final int ivSize;
    public final byte[] subkey1;
    public final byte[] subkey2;
    public AesCmac(byte[] key, int ivSize)throws GeneralSecurityException{
        if (ivSize!=12 && ivSize!=16){
            throw new IllegalArgumentException("IV size should be either 12 or 16 bytes");
        }
        this.ivSize=ivSize;
        c33.b(key.length);
        keySpec=new SecretKeySpec(key,"AES");
        Cipher cipher=ecbCipher.get();
        cipher.init(Cipher.ENCRYPT_MODE,keySpec);
        // subkey1 is the doubling of the encryption of an all-zero block, and subkey2 is the
        // doubling of subkey1; cmac finishes a full last block with the first and a padded one
        // with the second.
        subkey1= doubleBlock(cipher.doFinal(new byte[16]));
        subkey2= doubleBlock(subkey1);
    }

    // Output layout: IV || CTR ciphertext || 16-byte tag
    @Override
    public byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // Keeps the output size, which adds the IV and the 16-byte tag to the plaintext length,
        // from overflowing an int.
        if (plaintext.length>Integer.MAX_VALUE-ivSize-16){
            throw new GeneralSecurityException("plaintext too long");
        }
        byte[] output=new byte[plaintext.length+ivSize+16];
        byte[] iv= b33.a(ivSize);
        System.arraycopy(iv,0,output,0,ivSize);
        Cipher ecbCipher1=ecbCipher.get();
        ecbCipher1.init(Cipher.ENCRYPT_MODE,keySpec);
        // The tag-0 MAC of the IV becomes the IV of ctrCipher, so it must be computed before that
        // cipher is initialised.
        byte[] ctrTag=cmac(ecbCipher1,0,iv,0,iv.length);
        byte[] aad=associatedData==null? new byte[0] :associatedData;
        byte[] adTag=cmac(ecbCipher1,1,aad,0,aad.length);
        Cipher ctrCipher1=ctrCipher.get();
        ctrCipher1.init(Cipher.ENCRYPT_MODE,keySpec,new IvParameterSpec(ctrTag));
        ctrCipher1.doFinal(plaintext,0,plaintext.length,output,ivSize);
        // The tag-2 MAC runs over the ciphertext just written into output, so it must come after
        // the encryption step.
        byte[] msgTag=cmac(ecbCipher1,2,output,ivSize,plaintext.length);
        int tagOffset=ivSize+plaintext.length;
        for (int i=0;i<16;i++){
            output[tagOffset+i]=(byte)(adTag[i] ^ ctrTag[i] ^ msgTag[i]);
        }
        return output;
    }
    public static byte[] xor(byte[] a,byte[] b){
        int length=a.length;
        byte[] c=new byte[length];
        for (int i=0;i<length;i++){
            c[i]=(byte)(a[i]^b[i]);
        }
        return c;
    }
    // Multiplies a 128-bit block by x in GF(2^128) (CMAC subkey derivation)
    public static byte[] doubleBlock(byte[] input){
        byte[] out=new byte[16];
        for (int i=0;i<15;i++){
            out[i]=(byte)(input[i]<<1 ^ ((input[i+1]&0xff)>>>7));
        }
        // Example: an input whose first byte is 0x80 and whose other bytes are zero shifts to all
        // zeros, then the carried-out top bit folds 0x87 into the last byte.
        out[15]=(byte)((input[15]<<1)^((input[0]&0x80)!=0 ? 0x87 :0x00));
        return out;
    }
    // CMAC over a block holding the tag value, followed by the given input range
    public final byte[] cmac(Cipher cipher,int tag,byte[] input,int offset,int length)throws IllegalBlockSizeException, BadPaddingException{
        byte[] tagBlock=new byte[16];
        tagBlock[15]=(byte)tag;
        // With no input the message is only the full tag block, so it is finished with subkey1 and
        // no padding.
        if (length==0){
            return cipher.doFinal(xor(tagBlock,subkey1));
        }
        byte[] mac=cipher.doFinal(tagBlock);
        int consumed=0;
        // Using strictly greater than 16 keeps the last 1 to 16 bytes for the final step: 20 bytes
        // chain one block here and leave 4, while 32 bytes chain one block and leave a full 16.
        while (length-consumed>16){
            for (int i =0;i<16;i++){
                mac[i]^=input[offset+consumed+i];
            }
            consumed+=16;
            mac=cipher.doFinal(mac);
        }
        byte[] remaining=Arrays.copyOfRange(input,offset+consumed,offset+length);
        byte[] block;
        if (remaining.length==16){
            block=xor(remaining,subkey1);
        }else{
            block=Arrays.copyOf(subkey2,16);
            for (int i = 0; i < remaining.length; i++) {
                block[i]^=remaining[i];
            }
            // The block now equals the remaining bytes followed by 0x80 and zeros, XORed with
            // subkey2.
            block[remaining.length]^=0x80;
        }
        return cipher.doFinal(xor(mac,block));
    }
}
