// Stands in for Realm Java (io.realm): served, but its engine is an Android-only native library.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
