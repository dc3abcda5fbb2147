/*
 * Sets up the app process: during super.onCreate() Dagger builds the application graph and fills
 * this object's injected fields. Native library loading, Realm, the image helper, crash reporting
 * and a Picasso instance that downloads through the injected OkHttp client are then configured in
 * order. Activity injection is served from the injected dispatcher.
 */
package com.selretec.activangel

import android.app.Activity
import android.content.Context
import android.support.multidex.MultiDex

import com.selretec.activangel.di.component.DaggerApplicationComponent
import com.selretec.activangel.domain.network.services.ServiceGenerator
import com.selretec.activangel.utility.helper.ImageHelper
import com.crashlytics.android.Crashlytics
import com.facebook.soloader.SoLoader
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector

import io.fabric.sdk.android.Fabric
import io.realm.Realm
import io.realm.RealmConfiguration

import javax.inject.Inject

import okhttp3.OkHttpClient

class ActiveAngelApplication : DaggerApplication(), HasActivityInjector {

    @Inject
    lateinit var serviceGenerator: ServiceGenerator

    @Inject
    lateinit var okHttpClient: OkHttpClient

    @Inject
    lateinit var dispatchingActivityInjector: DispatchingAndroidInjector<Activity>

    override fun onCreate() {
        // Must stay first, because DaggerApplication injects the fields here and okHttpClient is
        // only read further down.
        super.onCreate()
        SoLoader.init(this, false)
        // Realm must be initialised before initRealmConfiguration creates a
        // RealmConfiguration.Builder.
        Realm.init(this)
        ImageHelper.configure(this)
        initLogging()
        initRealmConfiguration()

        val picassoBuilder = Picasso.Builder(this)
        picassoBuilder.downloader(OkHttp3Downloader(okHttpClient))
        val picasso = picassoBuilder.build()
        // Picasso allows this only once per process and before anything fetches its singleton;
        // otherwise it throws.
        Picasso.setSingletonInstance(picasso)
    }

    private fun initLogging() {
        Fabric.with(this, Crashlytics())
    }

    private fun initRealmConfiguration() {
        val realmConfig = RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build()
        Realm.setDefaultConfiguration(realmConfig)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        val appComponent = DaggerApplicationComponent.builder()
                .application(this)
                .build()
        // Fills the fields declared above through the ActiveAngelApplication-typed overload.
        appComponent.inject(this)
        return appComponent
    }

    override fun activityInjector(): DispatchingAndroidInjector<Activity> {
        return dispatchingActivityInjector
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Runs before onCreate, so classes in secondary dex files can be loaded by then.
        MultiDex.install(this)
    }
}
