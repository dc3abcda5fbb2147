/*
 * Declares Realm accessor pairs for a user profile record, mixing plain fields (ids, name,
 * birthday, sync and alert timestamps, flags, integer keys, a snooze interval, an image string)
 * with links to other models. Every field has both a getter and a setter, including the alert
 * links and the device and measurement lists.
 */
package io.realm;

import com.selretec.activangel.domain.repository.database.models.AlertDBModel;
import com.selretec.activangel.domain.repository.database.models.DeviceDBModel;
import com.selretec.activangel.domain.repository.database.models.MeasurementDBModel;

import java.util.Date;

public interface UserDBModelRealmProxyInterface {
    public String realmGet$id();

    public void realmSet$id(String value);

    public String realmGet$serverId();

    public void realmSet$serverId(String value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public Date realmGet$birthDay();

    public void realmSet$birthDay(Date value);

    public boolean realmGet$hasNonDownloadedMeasurements();

    public void realmSet$hasNonDownloadedMeasurements(boolean value);

    /**
     * Two to-one links point at separate AlertDBModel records, one for hypothermia and one for
     * high fever, so each keeps its own threshold and sound settings.
     */
    public AlertDBModel realmGet$hypothermiaAlert();

    public void realmSet$hypothermiaAlert(AlertDBModel value);

    public AlertDBModel realmGet$highFeverAlert();

    public void realmSet$highFeverAlert(AlertDBModel value);

    /**
     * To-many links use RealmList, which, unlike the RealmResults users getter on the device
     * interface, can be assigned through a setter.
     */
    public RealmList<DeviceDBModel> realmGet$devices();

    public void realmSet$devices(RealmList<DeviceDBModel> value);

    public RealmList<MeasurementDBModel> realmGet$measurementDBS();

    public void realmSet$measurementDBS(RealmList<MeasurementDBModel> value);

    public Date realmGet$lastMeasurementSyncDate();

    public void realmSet$lastMeasurementSyncDate(Date value);

    public Date realmGet$lastAlertTime();

    public void realmSet$lastAlertTime(Date value);

    public boolean realmGet$isDeleted();

    public void realmSet$isDeleted(boolean value);

    /**
     * Profile, measurements and profile image each carry their own dirty flag, so one part can be
     * marked changed without the others.
     */
    public boolean realmGet$isProfileDirty();

    public void realmSet$isProfileDirty(boolean value);

    public boolean realmGet$isMeasurementsDirty();

    public void realmSet$isMeasurementsDirty(boolean value);

    public boolean realmGet$isServerImage();

    public void realmSet$isServerImage(boolean value);

    /**
     * Compensation type and user type are stored as int keys, not as objects or enums.
     */
    public int realmGet$compensationTypeKey();

    public void realmSet$compensationTypeKey(int value);

    public int realmGet$userTypeKey();

    public void realmSet$userTypeKey(int value);

    public boolean realmGet$isUserShared();

    public void realmSet$isUserShared(boolean value);

    public long realmGet$snoozeTimeInterval();

    public void realmSet$snoozeTimeInterval(long value);

    public boolean realmGet$isProfileImageDirty();

    public void realmSet$isProfileImageDirty(boolean value);

    public Date realmGet$imageLastModifyTs();

    public void realmSet$imageLastModifyTs(Date value);

    public String realmGet$profileImage();

    public void realmSet$profileImage(String value);

}
