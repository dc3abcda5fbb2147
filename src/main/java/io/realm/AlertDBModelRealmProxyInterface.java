/*
 * Declares the accessor pairs through which Realm reads and writes an alert record: a double
 * threshold, a string id, enabled and vibrate flags, and a sound URI with its name.
 */
package io.realm;

public interface AlertDBModelRealmProxyInterface {
    public double realmGet$threshold();

    public void realmSet$threshold(double value);

    public String realmGet$id();

    public void realmSet$id(String value);

    public boolean realmGet$isVibrateEnabled();

    public void realmSet$isVibrateEnabled(boolean value);

    public boolean realmGet$isEnabled();

    public void realmSet$isEnabled(boolean value);

    public String realmGet$soundUri();

    public void realmSet$soundUri(String value);

    public String realmGet$soundName();

    public void realmSet$soundName(String value);

}
