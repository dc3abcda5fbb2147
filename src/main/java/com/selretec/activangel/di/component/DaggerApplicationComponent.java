/*
 * Builds the app's object graph with Dagger and injects the application, its activities and its
 * fragments. A Builder takes the Application and fills in default module objects, then initialize
 * creates a chain of Provider objects. Most app-wide services are wrapped in DoubleCheck, so each
 * is made once, on first use, and shared from then on. Injecting the application gives it
 * dispatching injectors whose maps tie five activity classes to providers of per-screen builders.
 * Each seeded builder makes a small sub-component that builds one screen's presenter and helpers
 * from the shared providers plus fresh objects, so initialize must finish before any inject call.
 */
package com.selretec.activangel.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.selretec.activangel.ActiveAngelApplication;
import com.selretec.activangel.ActiveAngelApplication_MembersInjector;
import com.selretec.activangel.di.injector.BaseAndroidActivityInjector;
import com.selretec.activangel.di.injector.BaseAndroidFragmentInjector;
import com.selretec.activangel.di.module.NetworkModule;
import com.selretec.activangel.di.module.NetworkModule_ProvideHttpLoggerFactory;
import com.selretec.activangel.di.module.NetworkModule_ProvideMoshiFactory;
import com.selretec.activangel.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.selretec.activangel.di.module.NetworkModule_ProvideUserServiceFactory;
import com.selretec.activangel.domain.bluetooth.manager.BluetoothCommunicationManager;
import com.selretec.activangel.domain.bluetooth.manager.BluetoothCommunicationManager_Factory;
import com.selretec.activangel.domain.bluetooth.ota.OTAHelper;
import com.selretec.activangel.domain.interactor.auth.AuthInteractor;
import com.selretec.activangel.domain.interactor.auth.AuthInteractor_Factory;
import com.selretec.activangel.domain.interactor.auth.IAuthInteractor;
import com.selretec.activangel.domain.interactor.devices.DevicesInteractor;
import com.selretec.activangel.domain.interactor.devices.DevicesInteractor_Factory;
import com.selretec.activangel.domain.interactor.devices.IDevicesInteractor;
import com.selretec.activangel.domain.interactor.users.IUsersInteractor;
import com.selretec.activangel.domain.interactor.users.UsersInteractor;
import com.selretec.activangel.domain.interactor.users.UsersInteractor_Factory;
import com.selretec.activangel.domain.manager.alarm.AlarmManager;
import com.selretec.activangel.domain.manager.alarm.AlarmManager_Factory;
import com.selretec.activangel.domain.manager.configuration.ConfigurationManager;
import com.selretec.activangel.domain.manager.device.DeviceManager;
import com.selretec.activangel.domain.manager.device.DeviceManager_Factory;
import com.selretec.activangel.domain.manager.share.ShareManager;
import com.selretec.activangel.domain.manager.sync.SyncManager;
import com.selretec.activangel.domain.manager.sync.SyncManager_Factory;
import com.selretec.activangel.domain.manager.temperature.TemperatureManager;
import com.selretec.activangel.domain.manager.temperature.TemperatureManager_Factory;
import com.selretec.activangel.domain.manager.user.UserManager;
import com.selretec.activangel.domain.manager.user.UserManager_Factory;
import com.selretec.activangel.domain.network.interceptor.AuthenticationRequestInterceptor;
import com.selretec.activangel.domain.network.interceptor.AuthenticationRequestInterceptor_Factory;
import com.selretec.activangel.domain.network.interceptor.ResponseCheckerInterceptor;
import com.selretec.activangel.domain.network.interceptor.ResponseCheckerInterceptor_Factory;
import com.selretec.activangel.domain.network.model.NetworkErrorTranslator;
import com.selretec.activangel.domain.network.services.ServiceGenerator;
import com.selretec.activangel.domain.network.services.ServiceGenerator_Factory;
import com.selretec.activangel.domain.network.services.user.UserService;
import com.selretec.activangel.domain.network.utility.ApplicationDateSerializer;
import com.selretec.activangel.domain.network.utility.ApplicationDateSerializer_Factory;
import com.selretec.activangel.domain.network.utility.RXErrorHandlingCallAdapterFactory;
import com.selretec.activangel.domain.network.utility.RXErrorHandlingCallAdapterFactory_Factory;
import com.selretec.activangel.domain.network.utility.parser.NetworkErrorCheckerParser;
import com.selretec.activangel.domain.network.utility.parser.NetworkErrorCheckerParser_Factory;
import com.selretec.activangel.domain.provider.SchedulerProvider;
import com.selretec.activangel.domain.provider.SchedulerProvider_Factory;
import com.selretec.activangel.domain.repository.auth.AuthenticationStorage;
import com.selretec.activangel.domain.repository.auth.AuthenticationStorage_Factory;
import com.selretec.activangel.domain.repository.database.RealmDatabaseProviderModule;
import com.selretec.activangel.domain.repository.database.RealmDatabaseProviderModule_ProvideRealmConfigurationFactory;
import com.selretec.activangel.domain.repository.database.RealmInstanceProvider;
import com.selretec.activangel.domain.repository.database.RealmInstanceProvider_Factory;
import com.selretec.activangel.domain.repository.devices.DeviceRepository;
import com.selretec.activangel.domain.repository.devices.DeviceRepository_Factory;
import com.selretec.activangel.domain.repository.measurement.MeasurementRepository;
import com.selretec.activangel.domain.repository.measurement.MeasurementRepository_Factory;
import com.selretec.activangel.domain.repository.user.UserRepository;
import com.selretec.activangel.domain.repository.user.UserRepository_Factory;
import com.selretec.activangel.ui.base.BaseActivity_MembersInjector;
import com.selretec.activangel.ui.base.BaseFragment_MembersInjector;
import com.selretec.activangel.ui.reusable.filter.scroll.DateFilterAdapter;
import com.selretec.activangel.ui.stories.about.AboutActivity;
import com.selretec.activangel.ui.stories.about.AboutActivitySubComponent;
import com.selretec.activangel.ui.stories.about.AboutActivity_MembersInjector;
import com.selretec.activangel.ui.stories.about.AboutPresenter;
import com.selretec.activangel.ui.stories.dashboard.DashboardActivity;
import com.selretec.activangel.ui.stories.dashboard.DashboardActivitySubComponent;
import com.selretec.activangel.ui.stories.dashboard.DashboardActivity_MembersInjector;
import com.selretec.activangel.ui.stories.dashboard.DashboardPresenter;
import com.selretec.activangel.ui.stories.dashboard.adapter.DashboardPagerAdapterFragment;
import com.selretec.activangel.ui.stories.devices.details.DeviceDetailsHostActivity;
import com.selretec.activangel.ui.stories.devices.details.DeviceDetailsHostActivity_MembersInjector;
import com.selretec.activangel.ui.stories.devices.details.DeviceDetailsHostPresenter;
import com.selretec.activangel.ui.stories.devices.details.DeviceDetailsHostSubComponent;
import com.selretec.activangel.ui.stories.devices.details.alarm.host.AlarmHostFragment;
import com.selretec.activangel.ui.stories.devices.details.alarm.host.AlarmHostFragmentPresenter;
import com.selretec.activangel.ui.stories.devices.details.alarm.host.AlarmHostFragmentSubComponent;
import com.selretec.activangel.ui.stories.devices.details.alarm.host.AlarmHostFragment_MembersInjector;
import com.selretec.activangel.ui.stories.devices.details.alarm.host.adapter.AlarmHostAdapter;
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.AlarmTemperatureFragment;
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.AlarmTemperatureFragmentPresenter;
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.AlarmTemperatureFragmentSubComponent;
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.AlarmTemperatureFragment_MembersInjector;
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.sound.AlarmTemperatureSoundAdapter;
import com.selretec.activangel.ui.stories.devices.details.charts.ChartFragment;
import com.selretec.activangel.ui.stories.devices.details.charts.ChartFragmentPresenter;
import com.selretec.activangel.ui.stories.devices.details.charts.ChartFragmentSubComponent;
import com.selretec.activangel.ui.stories.devices.details.charts.ChartFragment_MembersInjector;
import com.selretec.activangel.ui.stories.devices.details.settings.SettingsFragmentPresenter;
import com.selretec.activangel.ui.stories.devices.details.settings.SettingsFragmentSubComponent;
import com.selretec.activangel.ui.stories.devices.details.settings.SettingsHostFragment;
import com.selretec.activangel.ui.stories.devices.details.settings.SettingsHostFragment_MembersInjector;
import com.selretec.activangel.ui.stories.devices.list.DevicesFragmentPresenter;
import com.selretec.activangel.ui.stories.devices.list.DevicesFragmentSubComponent;
import com.selretec.activangel.ui.stories.devices.list.DevicesListFragment;
import com.selretec.activangel.ui.stories.devices.list.DevicesListFragment_MembersInjector;
import com.selretec.activangel.ui.stories.devices.list.adapter.DevicesAdapter;
import com.selretec.activangel.ui.stories.tutorial.host.TutorialHostActivity;
import com.selretec.activangel.ui.stories.tutorial.host.TutorialHostActivitySubComponent;
import com.selretec.activangel.ui.stories.tutorial.host.TutorialHostActivity_MembersInjector;
import com.selretec.activangel.ui.stories.tutorial.host.TutorialHostPresenter;
import com.selretec.activangel.ui.stories.tutorial.host.adapter.TutorialHostPagerAdapter;
import com.selretec.activangel.ui.stories.users.details.UserDetailsActivity;
import com.selretec.activangel.ui.stories.users.details.UserDetailsActivitySubComponent;
import com.selretec.activangel.ui.stories.users.details.UserDetailsPresenter;
import com.selretec.activangel.ui.stories.users.list.UsersFragmentPresenter;
import com.selretec.activangel.ui.stories.users.list.UsersFragmentSubComponent;
import com.selretec.activangel.ui.stories.users.list.UsersListFragment;
import com.selretec.activangel.ui.stories.users.list.UsersListFragment_MembersInjector;
import com.selretec.activangel.ui.stories.users.list.adapter.UsersAdapter;
import com.selretec.activangel.utility.exporter.TemperatureCSVExporter;
import com.selretec.activangel.utility.helper.AlertHelper;
import com.selretec.activangel.utility.helper.DeviceHelper;
import com.selretec.activangel.utility.helper.DeviceHelper_Factory;
import com.selretec.activangel.utility.helper.NotificationHelper;
import com.selretec.activangel.utility.helper.NotificationHelper_Factory;
import com.selretec.activangel.utility.helper.SoundHelper;
import com.selretec.activangel.utility.helper.SoundHelper_Factory;
import com.selretec.activangel.utility.storage.SecureStorageUtils;
import com.selretec.activangel.utility.storage.SecureStorageUtils_Factory;
import com.selretec.activangel.utility.storage.SharedPreferencesStorage;
import com.selretec.activangel.utility.storage.SharedPreferencesStorage_Factory;
import com.squareup.moshi.Moshi;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import java.util.Collections;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Implements ApplicationComponent by holding one Provider per binding. The raw Provider casts,
 * covered by the suppressed unchecked and rawtypes warnings, let a provider typed for a concrete
 * class be stored or passed where a provider of another declared type is expected. For example,
 * the Provider<AuthInteractor> becomes the IAuthInteractor binding.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Each of the five activity builder providers returns a new builder on every get. Each activity
  // instance therefore gets its own builder and sub-component; none is shared between activity
  // instances.
  private Provider<DashboardActivitySubComponent.Builder> dashboardActivitySubComponentBuilderProvider;

  private Provider<AboutActivitySubComponent.Builder> aboutActivitySubComponentBuilderProvider;

  private Provider<TutorialHostActivitySubComponent.Builder> tutorialHostActivitySubComponentBuilderProvider;

  private Provider<UserDetailsActivitySubComponent.Builder> userDetailsActivitySubComponentBuilderProvider;

  private Provider<DeviceDetailsHostSubComponent.Builder> deviceDetailsHostSubComponentBuilderProvider;

  // Cached through DoubleCheck, so one logger feeds the single cached OkHttpClient.
  private Provider<HttpLoggingInterceptor> provideHttpLoggerProvider;

  // Returns the Application passed to the Builder on every get. That is why many factories take it
  // without any DoubleCheck wrapper.
  private Provider<Application> applicationProvider;

  private Provider<SecureStorageUtils> secureStorageUtilsProvider;

  // Not wrapped in DoubleCheck, so no caching happens here; each get yields whatever the factory
  // returns. The sub-components also build their own SharedPreferencesStorage objects directly
  // from the application field.
  private Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider;

  private Provider<AuthenticationStorage> authenticationStorageProvider;

  private Provider<AuthenticationRequestInterceptor> authenticationRequestInterceptorProvider;

  private Provider<ApplicationDateSerializer> applicationDateSerializerProvider;

  private Provider<Moshi> provideMoshiProvider;

  private Provider<NetworkErrorCheckerParser> networkErrorCheckerParserProvider;

  private Provider<ResponseCheckerInterceptor> responseCheckerInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<DeviceHelper> deviceHelperProvider;

  // Read only by the DoubleCheck wrapper in provideAuthInteractorProvider. In this class, one
  // AuthInteractor is therefore built, on the first request for IAuthInteractor.
  private Provider<AuthInteractor> authInteractorProvider;

  private Provider<IAuthInteractor> provideAuthInteractorProvider;

  private Provider<RXErrorHandlingCallAdapterFactory> rXErrorHandlingCallAdapterFactoryProvider;

  private Provider<ServiceGenerator> serviceGeneratorProvider;

  private Provider<DevicesFragmentSubComponent.Builder> devicesFragmentSubComponentBuilderProvider;

  private Provider<UsersFragmentSubComponent.Builder> usersFragmentSubComponentBuilderProvider;

  private Provider<ChartFragmentSubComponent.Builder> chartFragmentSubComponentBuilderProvider;

  private Provider<AlarmHostFragmentSubComponent.Builder> alarmHostFragmentSubComponentBuilderProvider;

  private Provider<SettingsFragmentSubComponent.Builder> settingsFragmentSubComponentBuilderProvider;

  private Provider<AlarmTemperatureFragmentSubComponent.Builder> alarmTemperatureFragmentSubComponentBuilderProvider;

  // Cached: the Realm configuration comes from the default RealmDatabaseProviderModule, and one
  // configuration serves the whole component.
  private Provider<RealmConfiguration> provideRealmConfigurationProvider;

  // Cached, and shared by every repository, whether the repository comes from a provider field or
  // is constructed directly inside a sub-component.
  private Provider<RealmInstanceProvider> realmInstanceProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeviceRepository> deviceRepositoryProvider;

  private Provider<MeasurementRepository> measurementRepositoryProvider;

  private Provider<DeviceManager> deviceManagerProvider;

  private Provider<TemperatureManager> temperatureManagerProvider;

  private Provider<UserService> provideUserServiceProvider;

  private Provider<UsersInteractor> usersInteractorProvider;

  // The only reader of usersInteractorProvider. As a result, all IUsersInteractor consumers in
  // this class share one UsersInteractor.
  private Provider<IUsersInteractor> provideUserInteractorProvider;

  private Provider<SoundHelper> soundHelperProvider;

  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<AlarmManager> alarmManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<SyncManager> syncManagerProvider;

  private Provider<BluetoothCommunicationManager> bluetoothCommunicationManagerProvider;

  private Provider<DevicesInteractor> devicesInteractorProvider;

  // The only reader of devicesInteractorProvider. One DevicesInteractor therefore backs every
  // device presenter built here.
  private Provider<IDevicesInteractor> provideDeviceInteractorProvider;

  // The same Application that applicationProvider returns. context() and the sub-components read
  // it directly, through DaggerApplicationComponent.this.application, so it is assigned first in
  // initialize.
  private Application application;

  // Private, so the only way in is Builder.build. By then build has rejected a missing Application
  // and filled in default modules, which initialize reads.
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  // Returns a fresh Builder on each call. Callers must pass an Application to it before build, or
  // build throws.
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  // Assigns every provider in dependency order. A factory's create receives the current value of
  // each provider field it depends on, so a field read before its own assignment would be passed
  // as null. That null would fail only later, on the first get. The sub-component builder
  // providers can sit anywhere in this order, because their anonymous classes read no fields until
  // get runs.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.application = builder.application;
    // The anonymous Provider returns a new inner builder. The builder is an inner class, so the
    // sub-component it builds reaches this component's provider fields later, at inject time, when
    // all of them are set.
    this.dashboardActivitySubComponentBuilderProvider = new Provider<DashboardActivitySubComponent.Builder>() {
      @Override
      public DashboardActivitySubComponent.Builder get() {
        return new DashboardActivitySubComponentBuilder();
      }
    };
    this.aboutActivitySubComponentBuilderProvider = new Provider<AboutActivitySubComponent.Builder>() {
      @Override
      public AboutActivitySubComponent.Builder get() {
        return new AboutActivitySubComponentBuilder();
      }
    };
    this.tutorialHostActivitySubComponentBuilderProvider = new Provider<TutorialHostActivitySubComponent.Builder>() {
      @Override
      public TutorialHostActivitySubComponent.Builder get() {
        return new TutorialHostActivitySubComponentBuilder();
      }
    };
    this.userDetailsActivitySubComponentBuilderProvider = new Provider<UserDetailsActivitySubComponent.Builder>() {
      @Override
      public UserDetailsActivitySubComponent.Builder get() {
        return new UserDetailsActivitySubComponentBuilder();
      }
    };
    this.deviceDetailsHostSubComponentBuilderProvider = new Provider<DeviceDetailsHostSubComponent.Builder>() {
      @Override
      public DeviceDetailsHostSubComponent.Builder get() {
        return new DeviceDetailsHostSubComponentBuilder();
      }
    };
    // DoubleCheck caches the first result of the wrapped factory and returns it on every later
    // get. This makes the logger a single instance for this component.
    this.provideHttpLoggerProvider =
        DoubleCheck.provider(NetworkModule_ProvideHttpLoggerFactory.create(builder.networkModule));
    // InstanceFactory hands back this exact Application on every get. build has already rejected
    // null, so a null Application never gets this far.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // SecureStorageUtils is cached and SharedPreferencesStorage is not. The cached
    // AuthenticationStorage built from both is later shared by the request interceptor,
    // AuthInteractor and UserManager.
    this.secureStorageUtilsProvider =
        DoubleCheck.provider(SecureStorageUtils_Factory.create((Provider) applicationProvider));
    this.sharedPreferencesStorageProvider =
        SharedPreferencesStorage_Factory.create((Provider) applicationProvider);
    this.authenticationStorageProvider =
        DoubleCheck.provider(
            AuthenticationStorage_Factory.create(secureStorageUtilsProvider, sharedPreferencesStorageProvider));
    // Uncached, but its only consumer here is the cached OkHttpClient factory. The client is built
    // at most once, so the interceptor is requested by that path only when the client is first
    // built.
    this.authenticationRequestInterceptorProvider =
        AuthenticationRequestInterceptor_Factory.create(authenticationStorageProvider);
    // The date serializer and Moshi are both cached. Every consumer of provideMoshiProvider, such
    // as the error parser and ServiceGenerator, therefore gets the one Moshi built over the one
    // serializer.
    this.applicationDateSerializerProvider =
        DoubleCheck.provider(ApplicationDateSerializer_Factory.create());
    this.provideMoshiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMoshiFactory.create(
                builder.networkModule, applicationDateSerializerProvider));
    // The parser is uncached and has two consumers: the response-checking interceptor and the RX
    // call adapter factory. The two may therefore hold different parser objects over the same
    // Moshi.
    this.networkErrorCheckerParserProvider =
        NetworkErrorCheckerParser_Factory.create(provideMoshiProvider);
    this.responseCheckerInterceptorProvider =
        ResponseCheckerInterceptor_Factory.create((Provider) networkErrorCheckerParserProvider);
    // The client receives the logger, the authentication interceptor and the response-checking
    // interceptor providers. Because it is cached, every later get returns the same OkHttpClient,
    // including the one injected into the application.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule,
                provideHttpLoggerProvider,
                authenticationRequestInterceptorProvider,
                responseCheckerInterceptorProvider));
    // Uncached; its only consumer here is the AuthInteractor factory. AboutActivity gets a
    // separately constructed DeviceHelper.
    this.deviceHelperProvider = DeviceHelper_Factory.create((Provider) applicationProvider);
    this.authInteractorProvider =
        AuthInteractor_Factory.create(authenticationStorageProvider, deviceHelperProvider);
    // The raw cast lets the Provider<AuthInteractor> stand in as the IAuthInteractor binding.
    // DoubleCheck then makes it the one AuthInteractor given to the call adapter factory,
    // ServiceGenerator and UserManager.
    this.provideAuthInteractorProvider = DoubleCheck.provider((Provider) authInteractorProvider);
    // SchedulerProvider_Factory.create() is called inline here and again for several managers
    // below, each time without DoubleCheck. Nothing in this class caches the scheduler provider,
    // and the sub-components construct SchedulerProvider directly.
    this.rXErrorHandlingCallAdapterFactoryProvider =
        RXErrorHandlingCallAdapterFactory_Factory.create(
            (Provider) networkErrorCheckerParserProvider,
            provideAuthInteractorProvider,
            (Provider) SchedulerProvider_Factory.create());
    // Cached. It is given the same cached client, Moshi and IAuthInteractor providers that other
    // consumers use, so those objects are shared rather than rebuilt. It is also the source of the
    // user service binding and of the generator injected into the application.
    this.serviceGeneratorProvider =
        DoubleCheck.provider(
            ServiceGenerator_Factory.create(
                provideOkHttpClientProvider,
                provideMoshiProvider,
                provideAuthInteractorProvider,
                rXErrorHandlingCallAdapterFactoryProvider));
    // The six fragment builder providers, like the activity ones, return a new builder per get.
    // Every activity and fragment sub-component below puts all six into its support or child
    // fragment injector map.
    this.devicesFragmentSubComponentBuilderProvider = new Provider<DevicesFragmentSubComponent.Builder>() {
      @Override
      public DevicesFragmentSubComponent.Builder get() {
        return new DevicesFragmentSubComponentBuilder();
      }
    };
    this.usersFragmentSubComponentBuilderProvider = new Provider<UsersFragmentSubComponent.Builder>() {
      @Override
      public UsersFragmentSubComponent.Builder get() {
        return new UsersFragmentSubComponentBuilder();
      }
    };
    this.chartFragmentSubComponentBuilderProvider = new Provider<ChartFragmentSubComponent.Builder>() {
      @Override
      public ChartFragmentSubComponent.Builder get() {
        return new ChartFragmentSubComponentBuilder();
      }
    };
    this.alarmHostFragmentSubComponentBuilderProvider = new Provider<AlarmHostFragmentSubComponent.Builder>() {
      @Override
      public AlarmHostFragmentSubComponent.Builder get() {
        return new AlarmHostFragmentSubComponentBuilder();
      }
    };
    this.settingsFragmentSubComponentBuilderProvider = new Provider<SettingsFragmentSubComponent.Builder>() {
      @Override
      public SettingsFragmentSubComponent.Builder get() {
        return new SettingsFragmentSubComponentBuilder();
      }
    };
    this.alarmTemperatureFragmentSubComponentBuilderProvider = new Provider<AlarmTemperatureFragmentSubComponent.Builder>() {
      @Override
      public AlarmTemperatureFragmentSubComponent.Builder get() {
        return new AlarmTemperatureFragmentSubComponentBuilder();
      }
    };
    // Built from the module filled in by Builder.build. The cached configuration feeds the single
    // cached RealmInstanceProvider on the next line.
    this.provideRealmConfigurationProvider =
        DoubleCheck.provider(
            RealmDatabaseProviderModule_ProvideRealmConfigurationFactory.create(
                builder.realmDatabaseProviderModule));
    this.realmInstanceProvider =
        DoubleCheck.provider(RealmInstanceProvider_Factory.create(provideRealmConfigurationProvider));
    // The three repositories are uncached, so each get may produce its own repository object. All
    // of them wrap the same RealmInstanceProvider. The sub-components also create
    // MeasurementRepository and DeviceRepository directly over that provider.
    this.userRepositoryProvider = UserRepository_Factory.create((Provider) realmInstanceProvider);
    this.deviceRepositoryProvider = DeviceRepository_Factory.create((Provider) realmInstanceProvider);
    this.measurementRepositoryProvider =
        MeasurementRepository_Factory.create((Provider) realmInstanceProvider);
    // Cached. It is reused by the Dashboard presenter and by the Bluetooth communication manager,
    // so both work with one DeviceManager over the shared repositories.
    this.deviceManagerProvider =
        DoubleCheck.provider(
            DeviceManager_Factory.create(
                (Provider) applicationProvider,
                (Provider) userRepositoryProvider,
                (Provider) deviceRepositoryProvider,
                (Provider) measurementRepositoryProvider,
                sharedPreferencesStorageProvider));
    // Cached. This single TemperatureManager feeds AlarmManager, every TemperatureCSVExporter, the
    // device presenters and DevicesAdapter.
    this.temperatureManagerProvider =
        DoubleCheck.provider(
            TemperatureManager_Factory.create((Provider) applicationProvider, sharedPreferencesStorageProvider));
    // Cached. It is derived from the cached ServiceGenerator through the network module, so every
    // UsersInteractor factory call sees one UserService.
    this.provideUserServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUserServiceFactory.create(
                builder.networkModule, serviceGeneratorProvider));
    // Uncached factory over the three repositories, the user service and the application. Its only
    // reader is the DoubleCheck wrapper on the next assignment.
    this.usersInteractorProvider =
        UsersInteractor_Factory.create(
            (Provider) userRepositoryProvider,
            provideUserServiceProvider,
            (Provider) applicationProvider,
            (Provider) deviceRepositoryProvider,
            (Provider) measurementRepositoryProvider);
    this.provideUserInteractorProvider =
        DoubleCheck.provider((Provider) usersInteractorProvider);
    // SoundHelper and NotificationHelper are uncached. NotificationHelper is requested by both
    // AlarmManager and the Bluetooth manager, so they may hold different helpers.
    // AlarmTemperatureFragment builds its own SoundHelper directly.
    this.soundHelperProvider = SoundHelper_Factory.create((Provider) applicationProvider);
    this.notificationHelperProvider = NotificationHelper_Factory.create((Provider) applicationProvider);
    // Cached. It takes the cached TemperatureManager and IUsersInteractor. Its position after both
    // of them matters, because create copies their current field values.
    this.alarmManagerProvider =
        DoubleCheck.provider(
            AlarmManager_Factory.create(
                (Provider) applicationProvider,
                (Provider) temperatureManagerProvider,
                provideUserInteractorProvider,
                soundHelperProvider,
                (Provider) notificationHelperProvider,
                (Provider) SchedulerProvider_Factory.create()));
    // Cached. It shares the single AuthInteractor and AuthenticationStorage with the network
    // layer.
    this.userManagerProvider =
        DoubleCheck.provider(
            UserManager_Factory.create(
                provideAuthInteractorProvider,
                (Provider) SchedulerProvider_Factory.create(),
                authenticationStorageProvider));
    // Cached. SyncManager needs userManagerProvider, so it must stay after the UserManager
    // assignment. The one SyncManager is shared by the Dashboard presenter, both ShareManager
    // builds and the list presenters.
    this.syncManagerProvider =
        DoubleCheck.provider(
            SyncManager_Factory.create(
                (Provider) SchedulerProvider_Factory.create(),
                sharedPreferencesStorageProvider,
                provideUserInteractorProvider,
                (Provider) userManagerProvider,
                (Provider) measurementRepositoryProvider,
                (Provider) userRepositoryProvider));
    // Cached, and assigned after DeviceManager and AlarmManager, which it depends on. The same
    // object reaches the Dashboard and Settings presenters.
    this.bluetoothCommunicationManagerProvider =
        DoubleCheck.provider(
            BluetoothCommunicationManager_Factory.create(
                (Provider) applicationProvider,
                (Provider) deviceManagerProvider,
                (Provider) notificationHelperProvider,
                (Provider) alarmManagerProvider));
    // Uncached factory over the device and measurement repositories and a scheduler provider. It
    // is wrapped once more on the next assignment.
    this.devicesInteractorProvider =
        DevicesInteractor_Factory.create(
            (Provider) deviceRepositoryProvider,
            (Provider) measurementRepositoryProvider,
            (Provider) SchedulerProvider_Factory.create());
    this.provideDeviceInteractorProvider =
        DoubleCheck.provider((Provider) devicesInteractorProvider);
  }

  // Returns the application stored at the start of initialize, the same object applicationProvider
  // returns.
  @Override
  public Context context() {
    return application;
  }

  // Java picks this overload by the argument's static type. An ActiveAngelApplication held in a
  // DaggerApplication reference lands here and gets only the base injector members.
  @Override
  public void inject(DaggerApplication daggerApplication) {
    injectDaggerApplication(daggerApplication);
  }

  // Chosen when the static type is ActiveAngelApplication. It performs every base step plus the
  // application's own fields.
  @Override
  public void inject(ActiveAngelApplication activeAngelApplication) {
    injectActiveAngelApplication(activeAngelApplication);
  }

  // Fills the five dispatching injectors that DaggerApplication holds. Only the activity injector
  // has entries. The broadcast receiver, framework fragment, service and content provider
  // injectors get empty maps, so none of those types finds a factory here.
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    // The 5 passed to newMapBuilder matches the five puts. Each raw cast turns a Provider of a
    // sub-component Builder into the Provider of AndroidInjector.Factory that the map's value type
    // requires.
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance,
        DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(5)
                .put(
                    DashboardActivity.class,
                    ((Provider) dashboardActivitySubComponentBuilderProvider))
                .put(AboutActivity.class, ((Provider) aboutActivitySubComponentBuilderProvider))
                .put(
                    TutorialHostActivity.class,
                    ((Provider) tutorialHostActivitySubComponentBuilderProvider))
                .put(
                    UserDetailsActivity.class,
                    ((Provider) userDetailsActivitySubComponentBuilderProvider))
                .put(
                    DeviceDetailsHostActivity.class,
                    ((Provider) deviceDetailsHostSubComponentBuilderProvider))
                .build()));
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance,
        DispatchingAndroidInjector_Factory.<BroadcastReceiver>newDispatchingAndroidInjector(
            Collections
                .<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
                    emptyMap()));
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance,
        DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
            Collections
                .<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
                    emptyMap()));
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance,
        DispatchingAndroidInjector_Factory.<Service>newDispatchingAndroidInjector(
            Collections
                .<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
                    emptyMap()));
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance,
        DispatchingAndroidInjector_Factory.<ContentProvider>newDispatchingAndroidInjector(
            Collections
                .<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>
                    emptyMap()));
    // Called last, after every injector field is filled, to record on the instance that injection
    // has been done.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  // Repeats every step of injectDaggerApplication, including marking the instance injected. It
  // then adds the application's own members: a second dispatching activity injector, and the
  // ServiceGenerator and OkHttpClient from cached providers. The application thus holds the same
  // network objects the rest of the graph receives.
  private ActiveAngelApplication injectActiveAngelApplication(ActiveAngelApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance,
        DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(5)
                .put(
                    DashboardActivity.class,
                    ((Provider) dashboardActivitySubComponentBuilderProvider))
                .put(AboutActivity.class, ((Provider) aboutActivitySubComponentBuilderProvider))
                .put(
                    TutorialHostActivity.class,
                    ((Provider) tutorialHostActivitySubComponentBuilderProvider))
                .put(
                    UserDetailsActivity.class,
                    ((Provider) userDetailsActivitySubComponentBuilderProvider))
                .put(
                    DeviceDetailsHostActivity.class,
                    ((Provider) deviceDetailsHostSubComponentBuilderProvider))
                .build()));
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance,
        DispatchingAndroidInjector_Factory.<BroadcastReceiver>newDispatchingAndroidInjector(
            Collections
                .<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
                    emptyMap()));
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance,
        DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
            Collections
                .<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
                    emptyMap()));
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance,
        DispatchingAndroidInjector_Factory.<Service>newDispatchingAndroidInjector(
            Collections
                .<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
                    emptyMap()));
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance,
        DispatchingAndroidInjector_Factory.<ContentProvider>newDispatchingAndroidInjector(
            Collections
                .<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>
                    emptyMap()));
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // A new map and DispatchingAndroidInjector, separate objects from those set on the base
    // fields. They are backed by the same five builder providers, so both injectors build the same
    // kind of sub-component for a given activity class.
    ActiveAngelApplication_MembersInjector.injectDispatchingActivityInjector(
        instance,
        DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(5)
                .put(
                    DashboardActivity.class,
                    ((Provider) dashboardActivitySubComponentBuilderProvider))
                .put(AboutActivity.class, ((Provider) aboutActivitySubComponentBuilderProvider))
                .put(
                    TutorialHostActivity.class,
                    ((Provider) tutorialHostActivitySubComponentBuilderProvider))
                .put(
                    UserDetailsActivity.class,
                    ((Provider) userDetailsActivitySubComponentBuilderProvider))
                .put(
                    DeviceDetailsHostActivity.class,
                    ((Provider) deviceDetailsHostSubComponentBuilderProvider))
                .build()));
    // The generator is injected before the client. Both come from cached providers, and the
    // generator's factory was given the same provideOkHttpClientProvider, so the two line up on
    // one client.
    ActiveAngelApplication_MembersInjector.injectServiceGenerator(
        instance, serviceGeneratorProvider.get());
    ActiveAngelApplication_MembersInjector.injectOkHttpClient(
        instance, provideOkHttpClientProvider.get());
    return instance;
  }

  // Holds the two modules and the Application until build. The Application has the only setter
  // here, and it is required.
  private static final class Builder implements ApplicationComponent.Builder {
    private NetworkModule networkModule;

    private RealmDatabaseProviderModule realmDatabaseProviderModule;

    private Application application;

    /**
     * checkNotNull throws NullPointerException on null straight away. The null check in build
     * therefore only catches the case where this method was never called.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Fills missing modules with defaults before checking the Application. A builder without one
     * throws IllegalStateException, for example with the message "android.app.Application must be
     * set". Each build makes a new component with its own DoubleCheck caches, so two components
     * never share singletons.
     */
    @Override
    public ApplicationComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (realmDatabaseProviderModule == null) {
        this.realmDatabaseProviderModule = new RealmDatabaseProviderModule();
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  }

  // Handed out by dashboardActivitySubComponentBuilderProvider. It must be seeded with the
  // activity before build. It also carries the BaseActivityProviderModule, which supplies the
  // fragment manager for the pager adapter.
  private final class DashboardActivitySubComponentBuilder
      extends DashboardActivitySubComponent.Builder {
    private DashboardActivity seedInstance;

    private BaseAndroidActivityInjector.BaseActivityProviderModule baseActivityProviderModule;

    /**
     * A null activity throws NullPointerException here instead of surfacing later in build.
     */
    @Override
    public void seedInstance(DashboardActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    /**
     * The module is defaulted first, so the sub-component never holds a null module. A builder
     * that was never seeded throws IllegalStateException naming DashboardActivity.
     */
    @Override
    public DashboardActivitySubComponent build() {
      if (baseActivityProviderModule == null) {
        this.baseActivityProviderModule = new BaseAndroidActivityInjector.BaseActivityProviderModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            DashboardActivity.class.getCanonicalName() + " must be set");
      }
      return new DashboardActivitySubComponentImpl(this);
    }
  }

  // Keeps the seeded activity and the module from its builder. Every app-wide service still comes
  // from the outer component's providers, which are read at inject time.
  private final class DashboardActivitySubComponentImpl implements DashboardActivitySubComponent {
    private BaseAndroidActivityInjector.BaseActivityProviderModule baseActivityProviderModule;

    private DashboardActivity seedInstance;

    private DashboardActivitySubComponentImpl(DashboardActivitySubComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DashboardActivitySubComponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
      this.baseActivityProviderModule = builder.baseActivityProviderModule;
    }

    @Override
    public void inject(DashboardActivity activity) {
      injectDashboardActivity(activity);
    }

    /**
     * Fills, in order, the support-fragment injector, an empty framework-fragment injector, the
     * presenter, the pager adapter, the alert helper and a SharedPreferencesStorage. Values from
     * cached providers are the shared instances. SchedulerProvider, ShareManager, its repository
     * and exporter, NetworkErrorTranslator, AlertHelper and the storage are new on every call.
     */
    private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
      // Keyed by fragment class, so any of these six fragments attached to the activity can find
      // its builder. A fragment class not listed finds no factory. The 6 passed to newMapBuilder
      // matches the six puts.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
              MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6)
                  .put(
                      DevicesListFragment.class,
                      ((Provider) devicesFragmentSubComponentBuilderProvider))
                  .put(
                      UsersListFragment.class,
                      ((Provider) usersFragmentSubComponentBuilderProvider))
                  .put(
                      ChartFragment.class,
                      ((Provider) chartFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmHostFragment.class,
                      ((Provider) alarmHostFragmentSubComponentBuilderProvider))
                  .put(
                      SettingsHostFragment.class,
                      ((Provider) settingsFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmTemperatureFragment.class,
                      ((Provider) alarmTemperatureFragmentSubComponentBuilderProvider))
                  .build()));
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
              Collections
                  .<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
                      emptyMap()));
      // The nested ShareManager receives the same cached SyncManager and TemperatureManager the
      // presenter gets, and a MeasurementRepository over the shared RealmInstanceProvider. Each
      // inject call builds a new presenter and a new ShareManager.
      BaseActivity_MembersInjector.injectPresenter(
          instance,
          new DashboardPresenter(
              deviceManagerProvider.get(),
              new SchedulerProvider(),
              alarmManagerProvider.get(),
              userManagerProvider.get(),
              syncManagerProvider.get(),
              new ShareManager(
                  DaggerApplicationComponent.this.application,
                  new MeasurementRepository(realmInstanceProvider.get()),
                  new TemperatureCSVExporter(temperatureManagerProvider.get()),
                  provideUserInteractorProvider.get(),
                  new SchedulerProvider(),
                  syncManagerProvider.get(),
                  temperatureManagerProvider.get()),
              authenticationStorageProvider.get(),
              new NetworkErrorTranslator(DaggerApplicationComponent.this.application),
              bluetoothCommunicationManagerProvider.get()));
      // The fragment manager comes from the module applied to seedInstance, the activity given to
      // the builder, not from the instance argument. These are the same object when the activity
      // is injected through its own builder. A null result throws NullPointerException with the
      // quoted message.
      DashboardActivity_MembersInjector.injectPagerAdapter(
          instance,
          new DashboardPagerAdapterFragment(
              Preconditions.checkNotNull(
                  baseActivityProviderModule.provideSupportFragmentManager(seedInstance),
                  "Cannot return null from a non-@Nullable @Provides method"),
              DaggerApplicationComponent.this.application));
      // AlertHelper is bound to the seeded activity rather than to the Application.
      DashboardActivity_MembersInjector.injectAlertHelper(instance, new AlertHelper(seedInstance));
      // Built directly from the application field, not through sharedPreferencesStorageProvider,
      // so this is a separate storage object.
      DashboardActivity_MembersInjector.injectSharedPreferencesStorage(
          instance, new SharedPreferencesStorage(DaggerApplicationComponent.this.application));
      return instance;
    }
  }

  // Has no module. build only checks that an activity was seeded.
  private final class AboutActivitySubComponentBuilder
      extends AboutActivitySubComponent.Builder {
    private AboutActivity seedInstance;

    @Override
    public void seedInstance(AboutActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AboutActivitySubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AboutActivity.class.getCanonicalName() + " must be set");
      }
      return new AboutActivitySubComponentImpl(this);
    }
  }

  // Takes the builder but stores nothing from it. After build has checked the seed, injection
  // relies only on the outer component's providers and application field.
  private final class AboutActivitySubComponentImpl implements AboutActivitySubComponent {
    private AboutActivitySubComponentImpl(AboutActivitySubComponentBuilder builder) {
    }

    @Override
    public void inject(AboutActivity activity) {
      injectAboutActivity(activity);
    }

    /**
     * Uses the same six-fragment map as the other activities. The presenter takes no arguments,
     * and the DeviceHelper is constructed here over the Application rather than taken from
     * deviceHelperProvider.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
              MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6)
                  .put(
                      DevicesListFragment.class,
                      ((Provider) devicesFragmentSubComponentBuilderProvider))
                  .put(
                      UsersListFragment.class,
                      ((Provider) usersFragmentSubComponentBuilderProvider))
                  .put(
                      ChartFragment.class,
                      ((Provider) chartFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmHostFragment.class,
                      ((Provider) alarmHostFragmentSubComponentBuilderProvider))
                  .put(
                      SettingsHostFragment.class,
                      ((Provider) settingsFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmTemperatureFragment.class,
                      ((Provider) alarmTemperatureFragmentSubComponentBuilderProvider))
                  .build()));
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
              Collections
                  .<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
                      emptyMap()));
      BaseActivity_MembersInjector.injectPresenter(instance, new AboutPresenter());
      AboutActivity_MembersInjector.injectDeviceHelper(
          instance, new DeviceHelper(DaggerApplicationComponent.this.application));
      return instance;
    }
  }

  // Requires a seeded TutorialHostActivity. build throws IllegalStateException naming that class
  // when none was given.
  private final class TutorialHostActivitySubComponentBuilder
      extends TutorialHostActivitySubComponent.Builder {
    private TutorialHostActivity seedInstance;

    @Override
    public void seedInstance(TutorialHostActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public TutorialHostActivitySubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TutorialHostActivity.class.getCanonicalName() + " must be set");
      }
      return new TutorialHostActivitySubComponentImpl(this);
    }
  }

  // Keeps the seeded activity because the pager adapter is built over it.
  private final class TutorialHostActivitySubComponentImpl
      implements TutorialHostActivitySubComponent {
    private TutorialHostActivity seedInstance;

    private TutorialHostActivitySubComponentImpl(TutorialHostActivitySubComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TutorialHostActivitySubComponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(TutorialHostActivity activity) {
      injectTutorialHostActivity(activity);
    }

    /**
     * Sets the shared six-fragment map, an empty framework-fragment injector, an argument-free
     * presenter and a new pager adapter on each call.
     */
    private TutorialHostActivity injectTutorialHostActivity(TutorialHostActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
              MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6)
                  .put(
                      DevicesListFragment.class,
                      ((Provider) devicesFragmentSubComponentBuilderProvider))
                  .put(
                      UsersListFragment.class,
                      ((Provider) usersFragmentSubComponentBuilderProvider))
                  .put(
                      ChartFragment.class,
                      ((Provider) chartFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmHostFragment.class,
                      ((Provider) alarmHostFragmentSubComponentBuilderProvider))
                  .put(
                      SettingsHostFragment.class,
                      ((Provider) settingsFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmTemperatureFragment.class,
                      ((Provider) alarmTemperatureFragmentSubComponentBuilderProvider))
                  .build()));
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
              Collections
                  .<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
                      emptyMap()));
      BaseActivity_MembersInjector.injectPresenter(instance, new TutorialHostPresenter());
      // Built over seedInstance, the activity given to the builder, not over the instance
      // argument.
      TutorialHostActivity_MembersInjector.injectAdapter(
          instance, new TutorialHostPagerAdapter(seedInstance));
      return instance;
    }
  }

  // Requires a seeded UserDetailsActivity before build.
  private final class UserDetailsActivitySubComponentBuilder
      extends UserDetailsActivitySubComponent.Builder {
    private UserDetailsActivity seedInstance;

    @Override
    public void seedInstance(UserDetailsActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public UserDetailsActivitySubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UserDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new UserDetailsActivitySubComponentImpl(this);
    }
  }

  // Stores nothing from its builder. The presenter below depends only on the outer component's
  // cached IUsersInteractor.
  private final class UserDetailsActivitySubComponentImpl
      implements UserDetailsActivitySubComponent {
    private UserDetailsActivitySubComponentImpl(UserDetailsActivitySubComponentBuilder builder) {
    }

    @Override
    public void inject(UserDetailsActivity activity) {
      injectUserDetailsActivity(activity);
    }

    /**
     * Gives the activity the shared six-fragment map and a new presenter over the single cached
     * UsersInteractor.
     */
    private UserDetailsActivity injectUserDetailsActivity(UserDetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
              MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6)
                  .put(
                      DevicesListFragment.class,
                      ((Provider) devicesFragmentSubComponentBuilderProvider))
                  .put(
                      UsersListFragment.class,
                      ((Provider) usersFragmentSubComponentBuilderProvider))
                  .put(
                      ChartFragment.class,
                      ((Provider) chartFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmHostFragment.class,
                      ((Provider) alarmHostFragmentSubComponentBuilderProvider))
                  .put(
                      SettingsHostFragment.class,
                      ((Provider) settingsFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmTemperatureFragment.class,
                      ((Provider) alarmTemperatureFragmentSubComponentBuilderProvider))
                  .build()));
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
              Collections
                  .<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
                      emptyMap()));
      BaseActivity_MembersInjector.injectPresenter(
          instance, new UserDetailsPresenter(provideUserInteractorProvider.get()));
      return instance;
    }
  }

  // Requires a seeded DeviceDetailsHostActivity before build.
  private final class DeviceDetailsHostSubComponentBuilder
      extends DeviceDetailsHostSubComponent.Builder {
    private DeviceDetailsHostActivity seedInstance;

    @Override
    public void seedInstance(DeviceDetailsHostActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public DeviceDetailsHostSubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            DeviceDetailsHostActivity.class.getCanonicalName() + " must be set");
      }
      return new DeviceDetailsHostSubComponentImpl(this);
    }
  }

  // Keeps the seeded activity for the AlertHelper built during injection.
  private final class DeviceDetailsHostSubComponentImpl
      implements DeviceDetailsHostSubComponent {
    private DeviceDetailsHostActivity seedInstance;

    private DeviceDetailsHostSubComponentImpl(DeviceDetailsHostSubComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeviceDetailsHostSubComponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(DeviceDetailsHostActivity activity) {
      injectDeviceDetailsHostActivity(activity);
    }

    /**
     * Besides the usual fragment injectors, this activity gets its own dispatching fragment
     * injector and an AlertHelper. Its presenter combines cached services with a freshly built
     * ConfigurationManager and ShareManager.
     */
    private DeviceDetailsHostActivity injectDeviceDetailsHostActivity(
        DeviceDetailsHostActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
              MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6)
                  .put(
                      DevicesListFragment.class,
                      ((Provider) devicesFragmentSubComponentBuilderProvider))
                  .put(
                      UsersListFragment.class,
                      ((Provider) usersFragmentSubComponentBuilderProvider))
                  .put(
                      ChartFragment.class,
                      ((Provider) chartFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmHostFragment.class,
                      ((Provider) alarmHostFragmentSubComponentBuilderProvider))
                  .put(
                      SettingsHostFragment.class,
                      ((Provider) settingsFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmTemperatureFragment.class,
                      ((Provider) alarmTemperatureFragmentSubComponentBuilderProvider))
                  .build()));
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
              Collections
                  .<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
                      emptyMap()));
      // application here resolves to the outer component's field, the same object as
      // DaggerApplicationComponent.this.application. ConfigurationManager and ShareManager are new
      // per call, while the interactors, TemperatureManager and SyncManager are the shared cached
      // ones.
      BaseActivity_MembersInjector.injectPresenter(
          instance,
          new DeviceDetailsHostPresenter(
              application,
              provideDeviceInteractorProvider.get(),
              temperatureManagerProvider.get(),
              new SchedulerProvider(),
              new ConfigurationManager(
                  new SharedPreferencesStorage(DaggerApplicationComponent.this.application)),
              new ShareManager(
                  DaggerApplicationComponent.this.application,
                  new MeasurementRepository(realmInstanceProvider.get()),
                  new TemperatureCSVExporter(temperatureManagerProvider.get()),
                  provideUserInteractorProvider.get(),
                  new SchedulerProvider(),
                  syncManagerProvider.get(),
                  temperatureManagerProvider.get())));
      // This injector is given an empty map, unlike the support-fragment injector above, so any
      // lookup through it finds no factory.
      DeviceDetailsHostActivity_MembersInjector.injectDispatchingFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.emptyMap()));
      // Bound to the seeded activity, the same way the Dashboard activity binds its AlertHelper.
      DeviceDetailsHostActivity_MembersInjector.injectAlertHelper(
          instance, new AlertHelper(seedInstance));
      return instance;
    }
  }

  // Requires a seeded UsersListFragment before build.
  private final class UsersFragmentSubComponentBuilder
      extends UsersFragmentSubComponent.Builder {
    private UsersListFragment seedInstance;

    @Override
    public void seedInstance(UsersListFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public UsersFragmentSubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UsersListFragment.class.getCanonicalName() + " must be set");
      }
      return new UsersFragmentSubComponentImpl(this);
    }
  }

  // Stores nothing from its builder. The app-wide objects come from the outer component when
  // inject runs.
  private final class UsersFragmentSubComponentImpl implements UsersFragmentSubComponent {
    private UsersFragmentSubComponentImpl(UsersFragmentSubComponentBuilder builder) {
    }

    @Override
    public void inject(UsersListFragment fragment) {
      injectUsersListFragment(fragment);
    }

    /**
     * Child fragments nested in this fragment resolve through the same six-entry map the
     * activities use. The presenter pairs the cached IUsersInteractor and SyncManager with a new
     * SchedulerProvider, and the adapter is built over the Application.
     */
    private UsersListFragment injectUsersListFragment(UsersListFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
              MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6)
                  .put(
                      DevicesListFragment.class,
                      ((Provider) devicesFragmentSubComponentBuilderProvider))
                  .put(
                      UsersListFragment.class,
                      ((Provider) usersFragmentSubComponentBuilderProvider))
                  .put(
                      ChartFragment.class,
                      ((Provider) chartFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmHostFragment.class,
                      ((Provider) alarmHostFragmentSubComponentBuilderProvider))
                  .put(
                      SettingsHostFragment.class,
                      ((Provider) settingsFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmTemperatureFragment.class,
                      ((Provider) alarmTemperatureFragmentSubComponentBuilderProvider))
                  .build()));
      BaseFragment_MembersInjector.injectPresenter(
          instance,
          new UsersFragmentPresenter(
              provideUserInteractorProvider.get(),
              syncManagerProvider.get(),
              new SchedulerProvider()));
      UsersListFragment_MembersInjector.injectAdapter(
          instance, new UsersAdapter(DaggerApplicationComponent.this.application));
      return instance;
    }
  }

  // Requires a seeded ChartFragment before build.
  private final class ChartFragmentSubComponentBuilder
      extends ChartFragmentSubComponent.Builder {
    private ChartFragment seedInstance;

    @Override
    public void seedInstance(ChartFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public ChartFragmentSubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChartFragment.class.getCanonicalName() + " must be set");
      }
      return new ChartFragmentSubComponentImpl(this);
    }
  }

  // Stores nothing from its builder. Every dependency of the chart screen is resolved at inject
  // time.
  private final class ChartFragmentSubComponentImpl implements ChartFragmentSubComponent {
    private ChartFragmentSubComponentImpl(ChartFragmentSubComponentBuilder builder) {
    }

    @Override
    public void inject(ChartFragment fragment) {
      injectChartFragment(fragment);
    }

    /**
     * The presenter gets the cached device interactor and TemperatureManager, plus a new
     * ConfigurationManager over a new SharedPreferencesStorage. The DateFilterAdapter is built
     * over the Application, not the fragment.
     */
    private ChartFragment injectChartFragment(ChartFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
              MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6)
                  .put(
                      DevicesListFragment.class,
                      ((Provider) devicesFragmentSubComponentBuilderProvider))
                  .put(
                      UsersListFragment.class,
                      ((Provider) usersFragmentSubComponentBuilderProvider))
                  .put(
                      ChartFragment.class,
                      ((Provider) chartFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmHostFragment.class,
                      ((Provider) alarmHostFragmentSubComponentBuilderProvider))
                  .put(
                      SettingsHostFragment.class,
                      ((Provider) settingsFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmTemperatureFragment.class,
                      ((Provider) alarmTemperatureFragmentSubComponentBuilderProvider))
                  .build()));
      BaseFragment_MembersInjector.injectPresenter(
          instance,
          new ChartFragmentPresenter(
              provideDeviceInteractorProvider.get(),
              temperatureManagerProvider.get(),
              new ConfigurationManager(
                  new SharedPreferencesStorage(DaggerApplicationComponent.this.application)),
              new SchedulerProvider()));
      ChartFragment_MembersInjector.injectDateFilterAdapter(
          instance, new DateFilterAdapter(DaggerApplicationComponent.this.application));
      return instance;
    }
  }

  // Carries a BaseFragmentProviderModule, defaulted in build, which supplies the child fragment
  // manager for the adapter.
  private final class AlarmHostFragmentSubComponentBuilder
      extends AlarmHostFragmentSubComponent.Builder {
    private AlarmHostFragment seedInstance;

    private BaseAndroidFragmentInjector.BaseFragmentProviderModule baseFragmentProviderModule;

    @Override
    public void seedInstance(AlarmHostFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    /**
     * The module is defaulted before the seed check, so a missing fragment still throws
     * IllegalStateException naming AlarmHostFragment.
     */
    @Override
    public AlarmHostFragmentSubComponent build() {
      if (baseFragmentProviderModule == null) {
        this.baseFragmentProviderModule = new BaseAndroidFragmentInjector.BaseFragmentProviderModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(AlarmHostFragment.class.getCanonicalName() + " must be set");
      }
      return new AlarmHostFragmentSubComponentImpl(this);
    }
  }

  // Keeps the seeded fragment and module, because the adapter needs the fragment's child fragment
  // manager.
  private final class AlarmHostFragmentSubComponentImpl implements AlarmHostFragmentSubComponent {
    private BaseAndroidFragmentInjector.BaseFragmentProviderModule baseFragmentProviderModule;

    private AlarmHostFragment seedInstance;

    private AlarmHostFragmentSubComponentImpl(AlarmHostFragmentSubComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AlarmHostFragmentSubComponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
      this.baseFragmentProviderModule = builder.baseFragmentProviderModule;
    }

    @Override
    public void inject(AlarmHostFragment fragment) {
      injectAlarmHostFragment(fragment);
    }

    /**
     * The presenter takes no arguments. Only the adapter depends on this sub-component's own
     * state.
     */
    private AlarmHostFragment injectAlarmHostFragment(AlarmHostFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
              MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6)
                  .put(
                      DevicesListFragment.class,
                      ((Provider) devicesFragmentSubComponentBuilderProvider))
                  .put(
                      UsersListFragment.class,
                      ((Provider) usersFragmentSubComponentBuilderProvider))
                  .put(
                      ChartFragment.class,
                      ((Provider) chartFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmHostFragment.class,
                      ((Provider) alarmHostFragmentSubComponentBuilderProvider))
                  .put(
                      SettingsHostFragment.class,
                      ((Provider) settingsFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmTemperatureFragment.class,
                      ((Provider) alarmTemperatureFragmentSubComponentBuilderProvider))
                  .build()));
      BaseFragment_MembersInjector.injectPresenter(instance, new AlarmHostFragmentPresenter());
      // The child fragment manager comes from the module applied to seedInstance. A null result
      // throws NullPointerException with the quoted message.
      AlarmHostFragment_MembersInjector.injectAdapter(
          instance,
          new AlarmHostAdapter(
              Preconditions.checkNotNull(
                  baseFragmentProviderModule.provideChildFragmentManager(seedInstance),
                  "Cannot return null from a non-@Nullable @Provides method")));
      return instance;
    }
  }

  // Carries a BaseFragmentProviderModule, defaulted in build before the seed check. It supplies
  // the context for the AlertHelper.
  private final class SettingsFragmentSubComponentBuilder
      extends SettingsFragmentSubComponent.Builder {
    private SettingsHostFragment seedInstance;

    private BaseAndroidFragmentInjector.BaseFragmentProviderModule baseFragmentProviderModule;

    @Override
    public void seedInstance(SettingsHostFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public SettingsFragmentSubComponent build() {
      if (baseFragmentProviderModule == null) {
        this.baseFragmentProviderModule = new BaseAndroidFragmentInjector.BaseFragmentProviderModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsHostFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsFragmentSubComponentImpl(this);
    }
  }

  // Keeps the seeded fragment and the module for the AlertHelper built during injection.
  private final class SettingsFragmentSubComponentImpl
      implements SettingsFragmentSubComponent {
    private BaseAndroidFragmentInjector.BaseFragmentProviderModule baseFragmentProviderModule;

    private SettingsHostFragment seedInstance;

    private SettingsFragmentSubComponentImpl(SettingsFragmentSubComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsFragmentSubComponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
      this.baseFragmentProviderModule = builder.baseFragmentProviderModule;
    }

    @Override
    public void inject(SettingsHostFragment fragment) {
      injectSettingsHostFragment(fragment);
    }

    private SettingsHostFragment injectSettingsHostFragment(SettingsHostFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
              MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6)
                  .put(
                      DevicesListFragment.class,
                      ((Provider) devicesFragmentSubComponentBuilderProvider))
                  .put(
                      UsersListFragment.class,
                      ((Provider) usersFragmentSubComponentBuilderProvider))
                  .put(
                      ChartFragment.class,
                      ((Provider) chartFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmHostFragment.class,
                      ((Provider) alarmHostFragmentSubComponentBuilderProvider))
                  .put(
                      SettingsHostFragment.class,
                      ((Provider) settingsFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmTemperatureFragment.class,
                      ((Provider) alarmTemperatureFragmentSubComponentBuilderProvider))
                  .build()));
      // Combines cached services (both interactors, TemperatureManager and the Bluetooth
      // communication manager) with objects built new per call: SharedPreferencesStorage,
      // OTAHelper and SchedulerProvider. The Settings screen and the Dashboard presenter therefore
      // share one Bluetooth manager.
      BaseFragment_MembersInjector.injectPresenter(
          instance,
          new SettingsFragmentPresenter(
              provideDeviceInteractorProvider.get(),
              provideUserInteractorProvider.get(),
              new SharedPreferencesStorage(DaggerApplicationComponent.this.application),
              new OTAHelper(DaggerApplicationComponent.this.application),
              temperatureManagerProvider.get(),
              new SchedulerProvider(),
              bluetoothCommunicationManagerProvider.get()));
      // The AlertHelper context comes from provideActivityContext applied to the seeded fragment,
      // not from the Application. A null result throws with the quoted message.
      SettingsHostFragment_MembersInjector.injectAlertHelper(
          instance,
          new AlertHelper(
              Preconditions.checkNotNull(
                  baseFragmentProviderModule.provideActivityContext(seedInstance),
                  "Cannot return null from a non-@Nullable @Provides method")));
      return instance;
    }
  }

  // Requires a seeded AlarmTemperatureFragment before build.
  private final class AlarmTemperatureFragmentSubComponentBuilder
      extends AlarmTemperatureFragmentSubComponent.Builder {
    private AlarmTemperatureFragment seedInstance;

    @Override
    public void seedInstance(AlarmTemperatureFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public AlarmTemperatureFragmentSubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            AlarmTemperatureFragment.class.getCanonicalName() + " must be set");
      }
      return new AlarmTemperatureFragmentSubComponentImpl(this);
    }
  }

  // Stores nothing from its builder. The presenter and adapter use only the outer component's
  // state.
  private final class AlarmTemperatureFragmentSubComponentImpl
      implements AlarmTemperatureFragmentSubComponent {
    private AlarmTemperatureFragmentSubComponentImpl(
        AlarmTemperatureFragmentSubComponentBuilder builder) {
    }

    @Override
    public void inject(AlarmTemperatureFragment fragment) {
      injectAlarmTemperatureFragment(fragment);
    }

    /**
     * The presenter receives a new DeviceRepository over the shared RealmInstanceProvider
     * alongside the cached interactors and TemperatureManager. The sound adapter gets a new
     * SoundHelper rather than one from soundHelperProvider.
     */
    private AlarmTemperatureFragment injectAlarmTemperatureFragment(
        AlarmTemperatureFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
              MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6)
                  .put(
                      DevicesListFragment.class,
                      ((Provider) devicesFragmentSubComponentBuilderProvider))
                  .put(
                      UsersListFragment.class,
                      ((Provider) usersFragmentSubComponentBuilderProvider))
                  .put(
                      ChartFragment.class,
                      ((Provider) chartFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmHostFragment.class,
                      ((Provider) alarmHostFragmentSubComponentBuilderProvider))
                  .put(
                      SettingsHostFragment.class,
                      ((Provider) settingsFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmTemperatureFragment.class,
                      ((Provider) alarmTemperatureFragmentSubComponentBuilderProvider))
                  .build()));
      BaseFragment_MembersInjector.injectPresenter(
          instance,
          new AlarmTemperatureFragmentPresenter(
              provideDeviceInteractorProvider.get(),
              provideUserInteractorProvider.get(),
              new DeviceRepository(realmInstanceProvider.get()),
              temperatureManagerProvider.get()));
      AlarmTemperatureFragment_MembersInjector.injectSoundAdapter(
          instance,
          new AlarmTemperatureSoundAdapter(
              DaggerApplicationComponent.this.application,
              new SoundHelper(DaggerApplicationComponent.this.application)));
      return instance;
    }
  }

  // Requires a seeded DevicesListFragment before build.
  private final class DevicesFragmentSubComponentBuilder
      extends DevicesFragmentSubComponent.Builder {
    private DevicesListFragment seedInstance;

    @Override
    public void seedInstance(DevicesListFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public DevicesFragmentSubComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DevicesListFragment.class.getCanonicalName() + " must be set");
      }
      return new DevicesFragmentSubComponentImpl(this);
    }
  }

  // Stores nothing from its builder. Dependencies are read from the outer component when inject
  // runs.
  private final class DevicesFragmentSubComponentImpl implements DevicesFragmentSubComponent {
    private DevicesFragmentSubComponentImpl(DevicesFragmentSubComponentBuilder builder) {
    }

    @Override
    public void inject(DevicesListFragment fragment) {
      injectDevicesListFragment(fragment);
    }

    /**
     * The presenter and the adapter both get temperatureManagerProvider.get(). That provider is
     * cached, so the list and its presenter share one TemperatureManager, just as they share the
     * cached SyncManager.
     */
    private DevicesListFragment injectDevicesListFragment(DevicesListFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance,
          DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
              MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6)
                  .put(
                      DevicesListFragment.class,
                      ((Provider) devicesFragmentSubComponentBuilderProvider))
                  .put(
                      UsersListFragment.class,
                      ((Provider) usersFragmentSubComponentBuilderProvider))
                  .put(
                      ChartFragment.class,
                      ((Provider) chartFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmHostFragment.class,
                      ((Provider) alarmHostFragmentSubComponentBuilderProvider))
                  .put(
                      SettingsHostFragment.class,
                      ((Provider) settingsFragmentSubComponentBuilderProvider))
                  .put(
                      AlarmTemperatureFragment.class,
                      ((Provider) alarmTemperatureFragmentSubComponentBuilderProvider))
                  .build()));
      BaseFragment_MembersInjector.injectPresenter(
          instance,
          new DevicesFragmentPresenter(
              provideDeviceInteractorProvider.get(),
              provideUserInteractorProvider.get(),
              new DeviceRepository(realmInstanceProvider.get()),
              temperatureManagerProvider.get(),
              syncManagerProvider.get(),
              new SchedulerProvider()));
      DevicesListFragment_MembersInjector.injectAdapter(
          instance,
          new DevicesAdapter(
              DaggerApplicationComponent.this.application, temperatureManagerProvider.get()));
      return instance;
    }
  }
}
