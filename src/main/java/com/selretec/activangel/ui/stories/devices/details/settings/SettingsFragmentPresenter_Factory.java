/*
 * Builds SettingsFragmentPresenter objects for Dagger from seven providers of the presenter's
 * collaborators. The providers are stored once, either by the constructor or by the static create.
 * Each get call then pulls one value from every provider and passes them to a new presenter. The
 * factory keeps no presenter of its own, so it holds no state beyond the providers.
 */
package com.selretec.activangel.ui.stories.devices.details.settings;

import com.selretec.activangel.domain.bluetooth.manager.IBluetoothCommunicationManager;
import com.selretec.activangel.domain.bluetooth.ota.IOTAHelper;
import com.selretec.activangel.domain.interactor.devices.IDevicesInteractor;
import com.selretec.activangel.domain.interactor.users.IUsersInteractor;
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager;
import com.selretec.activangel.domain.provider.ISchedulerProvider;
import com.selretec.activangel.utility.storage.SharedPreferencesStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsFragmentPresenter_Factory implements Factory<SettingsFragmentPresenter> {
  /**
   * The seven provider fields are fixed at construction and only read in get. None is checked for
   * null here, so a null provider surfaces as a NullPointerException on the first get, not when
   * the factory is built.
   */
  private final Provider<IDevicesInteractor> devicesInteractorProvider;

  private final Provider<IUsersInteractor> usersInteractorProvider;

  private final Provider<SharedPreferencesStorage> sharedPreferencesProvider;

  private final Provider<IOTAHelper> otaHelperProvider;

  private final Provider<ITemperatureManager> temperatureManagerProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  private final Provider<IBluetoothCommunicationManager>
      bluetoothCommunicationManagerProvider;

  /**
   * Takes providers rather than ready objects, so the collaborators are resolved each time get
   * runs, not when the factory is created.
   */
  public SettingsFragmentPresenter_Factory(
      Provider<IDevicesInteractor> devicesInteractorProvider,
      Provider<IUsersInteractor> usersInteractorProvider,
      Provider<SharedPreferencesStorage> sharedPreferencesProvider,
      Provider<IOTAHelper> otaHelperProvider,
      Provider<ITemperatureManager> temperatureManagerProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<IBluetoothCommunicationManager> bluetoothCommunicationManagerProvider) {
    this.devicesInteractorProvider = devicesInteractorProvider;
    this.usersInteractorProvider = usersInteractorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.otaHelperProvider = otaHelperProvider;
    this.temperatureManagerProvider = temperatureManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.bluetoothCommunicationManagerProvider = bluetoothCommunicationManagerProvider;
  }

  @Override
  public SettingsFragmentPresenter get() {
    // Every call builds a new presenter. Whether its collaborators are shared or new depends on
    // how each provider behaves, which this class does not decide. The providers are asked left to
    // right in the presenter constructor's parameter order, so an exception from one stops the
    // later ones from being asked.
    return new SettingsFragmentPresenter(devicesInteractorProvider.get(),
        usersInteractorProvider.get(),
        sharedPreferencesProvider.get(),
        otaHelperProvider.get(),
        temperatureManagerProvider.get(),
        schedulerProvider.get(),
        bluetoothCommunicationManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns only the Factory interface, so callers
   * depend on nothing but get.
   */
  public static Factory<SettingsFragmentPresenter> create(
      Provider<IDevicesInteractor> devicesInteractorProvider,
      Provider<IUsersInteractor> usersInteractorProvider,
      Provider<SharedPreferencesStorage> sharedPreferencesProvider,
      Provider<IOTAHelper> otaHelperProvider,
      Provider<ITemperatureManager> temperatureManagerProvider,
      Provider<ISchedulerProvider> schedulerProvider,
      Provider<IBluetoothCommunicationManager> bluetoothCommunicationManagerProvider) {
    return new SettingsFragmentPresenter_Factory(devicesInteractorProvider,
        usersInteractorProvider,
        sharedPreferencesProvider,
        otaHelperProvider,
        temperatureManagerProvider,
        schedulerProvider,
        bluetoothCommunicationManagerProvider);
  }
}
