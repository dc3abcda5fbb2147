// Stands in for Facebook Conceal's KeyChainException (com.facebook.conceal; Android-only native library).
package com.facebook.crypto.exception;

public class KeyChainException extends Exception {
}
