/*
 * Declares Realm accessor pairs for one measurement: local and server ids, a double value, a time,
 * and a user id kept as a string, not an object link.
 */
package io.realm;

import java.util.Date;

public interface MeasurementDBModelRealmProxyInterface {
    public String realmGet$id();

    public void realmSet$id(String value);

    public String realmGet$serverId();

    public void realmSet$serverId(String value);

    public double realmGet$value();

    public void realmSet$value(double value);

    public Date realmGet$time();

    public void realmSet$time(Date value);

    public String realmGet$userId();

    public void realmSet$userId(String value);

}
