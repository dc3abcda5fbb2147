/*
 * Fills the injectable fields of an ActiveAngelApplication from seven providers that are handed in
 * once, through the constructor or create, and kept for the object's lifetime. injectMembers first
 * passes the five dispatching injectors for activities, broadcast receivers, fragments, services
 * and content providers to DaggerApplication_MembersInjector. It then calls that class's
 * injectSetInjected, and only after that assigns the application's own three fields through the
 * static inject methods at the end of the class. Every provider is asked for a fresh value on each
 * injectMembers call, because this class caches nothing itself.
 */
package com.selretec.activangel;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.selretec.activangel.domain.network.services.ServiceGenerator;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ActiveAngelApplication_MembersInjector
    implements MembersInjector<ActiveAngelApplication> {
  /**
   * Feeds two targets, the base-class activity injector and the application's own
   * dispatchingActivityInjector field, so this one provider is asked twice per injectMembers call.
   */
  private final Provider<DispatchingAndroidInjector<Activity>>
      activityInjectorAndDispatchingActivityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>>
      contentProviderInjectorProvider;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Providers are stored without any null check, so a null argument only shows up later as a
   * NullPointerException when injectMembers calls get() on it.
   */
  public ActiveAngelApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>>
          activityInjectorAndDispatchingActivityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.activityInjectorAndDispatchingActivityInjectorProvider =
        activityInjectorAndDispatchingActivityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Same as calling the constructor, but typed as the MembersInjector interface so callers depend
   * only on that contract.
   */
  public static MembersInjector<ActiveAngelApplication> create(
      Provider<DispatchingAndroidInjector<Activity>>
          activityInjectorAndDispatchingActivityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ActiveAngelApplication_MembersInjector(
        activityInjectorAndDispatchingActivityInjectorProvider,
        broadcastReceiverInjectorProvider,
        fragmentInjectorProvider,
        serviceInjectorProvider,
        contentProviderInjectorProvider,
        serviceGeneratorProvider,
        okHttpClientProvider);
  }

  @Override
  public void injectMembers(ActiveAngelApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, activityInjectorAndDispatchingActivityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, contentProviderInjectorProvider.get());
    // Runs after all five base-class injectors are assigned and before any of the application's
    // own fields are written.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Second get() on the activity provider; whether this yields the same object as the base-class
    // assignment above depends on how that provider is scoped, not on this class.
    injectDispatchingActivityInjector(
        instance, activityInjectorAndDispatchingActivityInjectorProvider.get());
    injectServiceGenerator(instance, serviceGeneratorProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * These static setters write the package-visible fields of the instance directly with no null
   * check, so code that already holds the values can use them without going through providers.
   */
  public static void injectDispatchingActivityInjector(
      ActiveAngelApplication instance,
      DispatchingAndroidInjector<Activity> dispatchingActivityInjector) {
    instance.dispatchingActivityInjector = dispatchingActivityInjector;
  }

  public static void injectServiceGenerator(
      ActiveAngelApplication instance, ServiceGenerator serviceGenerator) {
    instance.serviceGenerator = serviceGenerator;
  }

  public static void injectOkHttpClient(ActiveAngelApplication instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
