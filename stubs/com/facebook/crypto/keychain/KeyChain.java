// Stands in for Facebook Conceal's KeyChain (com.facebook.conceal; Android-only native library):
// where Crypto gets its key and fresh IVs.
package com.facebook.crypto.keychain;

import com.facebook.crypto.exception.KeyChainException;

public interface KeyChain {

    byte[] getCipherKey() throws KeyChainException;

    byte[] getNewIV() throws KeyChainException;
}
