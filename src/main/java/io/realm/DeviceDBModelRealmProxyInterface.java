/*
 * Declares Realm accessor pairs for a device record: identifiers, last temperature and signal
 * readings, timestamps, a measurement interval, battery level, a deletion flag and the device
 * address. Every field has both a realmGet$ and a realmSet$ method except users.
 */
package io.realm;

import com.selretec.activangel.domain.repository.database.models.UserDBModel;

import java.util.Date;

public interface DeviceDBModelRealmProxyInterface {
    public String realmGet$id();

    public void realmSet$id(String value);

    public String realmGet$serverId();

    public void realmSet$serverId(String value);

    public double realmGet$lastTemperature();

    public void realmSet$lastTemperature(double value);

    public Date realmGet$dateOfLastDataReceived();

    public void realmSet$dateOfLastDataReceived(Date value);

    public Date realmGet$dateOfActivation();

    public void realmSet$dateOfActivation(Date value);

    public int realmGet$lastRssi();

    public void realmSet$lastRssi(int value);

    public int realmGet$measurementInterval();

    public void realmSet$measurementInterval(int value);

    public boolean realmGet$isDeleted();

    public void realmSet$isDeleted(boolean value);

    public String realmGet$deviceAddress();

    public void realmSet$deviceAddress(String value);

    public int realmGet$batteryLevel();

    public void realmSet$batteryLevel(int value);

    public Date realmGet$lastUserChangeDate();

    public void realmSet$lastUserChangeDate(Date value);

    /**
     * Users is returned as RealmResults, a query result rather than a stored list, so it has no
     * setter and cannot be assigned here.
     */
    public RealmResults<UserDBModel> realmGet$users();

}
