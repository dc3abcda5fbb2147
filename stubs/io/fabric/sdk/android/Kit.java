// Stands in for Fabric's Kit (io.fabric.sdk.android, a crash-reporting service not on Maven
// Central): a service started through Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
