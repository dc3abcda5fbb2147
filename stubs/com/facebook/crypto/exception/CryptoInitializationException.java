// Stands in for Facebook Conceal's CryptoInitializationException (com.facebook.conceal; Android-only native library).
package com.facebook.crypto.exception;

public class CryptoInitializationException extends Exception {
}
