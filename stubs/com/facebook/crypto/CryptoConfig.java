// Stands in for Facebook Conceal's CryptoConfig (com.facebook.conceal; its engine is an
// Android-only native library): the sizes of the AES-GCM key, IV and tag.
package com.facebook.crypto;

public enum CryptoConfig {
    KEY_256(32, 12, 16);

    public final int keyLength;
    public final int ivLength;
    public final int tagLength;

    CryptoConfig(int keyLength, int ivLength, int tagLength) {
        this.keyLength = keyLength;
        this.ivLength = ivLength;
        this.tagLength = tagLength;
    }
}
