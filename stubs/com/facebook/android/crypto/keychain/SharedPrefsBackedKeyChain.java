// Stands in for Facebook Conceal's SharedPrefsBackedKeyChain (com.facebook.conceal; Android-only
// native library): a random key made once and kept, Base64-encoded, in the app's preferences.
package com.facebook.android.crypto.keychain;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.keychain.KeyChain;

import java.security.SecureRandom;

public class SharedPrefsBackedKeyChain implements KeyChain {

    private static final String CIPHER_KEY = "cipher_key";

    private final SharedPreferences preferences;
    private final CryptoConfig config;
    private final SecureRandom random = new SecureRandom();

    public SharedPrefsBackedKeyChain(Context context, CryptoConfig config) {
        this.preferences = context.getSharedPreferences("crypto", Context.MODE_PRIVATE);
        this.config = config;
    }

    @Override
    public synchronized byte[] getCipherKey() {
        // The preferences are read on every call, while the library's key chain keeps the key in
        // memory after its first call.
        String stored = preferences.getString(CIPHER_KEY, null);
        if (stored != null) {
            return Base64.decode(stored, Base64.DEFAULT);
        }
        byte[] key = randomBytes(config.keyLength);
        preferences.edit().putString(CIPHER_KEY, Base64.encodeToString(key, Base64.DEFAULT)).commit();
        return key;
    }

    @Override
    public byte[] getNewIV() {
        return randomBytes(config.ivLength);
    }

    private byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }
}
