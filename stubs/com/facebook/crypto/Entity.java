// Stands in for Facebook Conceal's Entity (com.facebook.conceal; Android-only native library): the
// name data is encrypted under; decrypting needs the same name.
package com.facebook.crypto;

import java.nio.charset.Charset;

public class Entity {

    private final byte[] bytes;

    private Entity(byte[] bytes) {
        this.bytes = bytes;
    }

    public static Entity create(String name) {
        return new Entity(name.getBytes(Charset.forName("UTF-16")));
    }

    public byte[] getBytes() {
        return bytes;
    }
}
