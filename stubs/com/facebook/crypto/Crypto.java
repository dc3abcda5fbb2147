// Stands in for Facebook Conceal's Crypto (com.facebook.conceal; its engine is an Android-only
// native library): AES-GCM with javax.crypto, the entity's name as additional authenticated data.
// The result is the IV followed by the cipher text and its tag.
package com.facebook.crypto;

import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.keychain.KeyChain;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    private final KeyChain keyChain;
    private final CryptoConfig config;

    public Crypto(KeyChain keyChain, CryptoConfig config) {
        this.keyChain = keyChain;
        this.config = config;
    }

    /** javax.crypto is always there, so the crypto is available. */
    public boolean isAvailable() {
        return true;
    }

    public byte[] encrypt(byte[] plainText, Entity entity)
            throws KeyChainException, CryptoInitializationException, IOException {
        byte[] iv = keyChain.getNewIV();
        byte[] cipherText = run(Cipher.ENCRYPT_MODE, iv, entity, plainText, 0);
        byte[] result = Arrays.copyOf(iv, iv.length + cipherText.length);
        System.arraycopy(cipherText, 0, result, iv.length, cipherText.length);
        return result;
    }

    public byte[] decrypt(byte[] cipherText, Entity entity)
            throws KeyChainException, CryptoInitializationException, IOException {
        if (cipherText.length < config.ivLength + config.tagLength) {
            throw new IOException("Cipher text too short");
        }
        return run(Cipher.DECRYPT_MODE, Arrays.copyOf(cipherText, config.ivLength), entity, cipherText, config.ivLength);
    }

    private byte[] run(int mode, byte[] iv, Entity entity, byte[] input, int offset)
            throws KeyChainException, CryptoInitializationException, IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(keyChain.getCipherKey(), "AES"),
                    new GCMParameterSpec(config.tagLength * 8, iv));
            cipher.updateAAD(entity.getBytes());
            return cipher.doFinal(input, offset, input.length - offset);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
