/*
 * Declares the singleton-scoped root Dagger graph, built from the listed modules together with the
 * dagger.android modules that dispatch activity and support-fragment injection. The Builder
 * receives the application instance, the graph then injects the application object, and the
 * @ApplicationContext Context is exposed for direct lookup.
 */
package com.selretec.activangel.di.component

import android.app.Application
import android.content.Context

import com.selretec.activangel.ActiveAngelApplication
import com.selretec.activangel.di.module.ActivityBindingModule
import com.selretec.activangel.di.module.ApplicationModule
import com.selretec.activangel.di.module.FragmentBindingModule
import com.selretec.activangel.di.module.HelperModule
import com.selretec.activangel.di.module.InteractorModule
import com.selretec.activangel.di.module.ManagerModule
import com.selretec.activangel.di.module.NetworkModule
import com.selretec.activangel.di.module.ProviderModule
import com.selretec.activangel.di.module.RepositoryModule
import com.selretec.activangel.di.qualifiers.ApplicationContext

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

/**
 * Application component provides all the base components of this application
 */
@Singleton
@Component(modules = [(ApplicationModule::class),
    (ActivityBindingModule::class),
    (FragmentBindingModule::class),
    (AndroidInjectionModule::class),
    (AndroidSupportInjectionModule::class),
    (RepositoryModule::class),
    (InteractorModule::class),
    (ManagerModule::class),
    (NetworkModule::class),
    (HelperModule::class),
    (ProviderModule::class)])
interface ApplicationComponent : AndroidInjector<DaggerApplication> {

    @ApplicationContext
    fun context(): Context

    override fun inject(instance: DaggerApplication?)

    fun inject(application: ActiveAngelApplication)

    @Component.Builder
    interface Builder {

        // Binds the passed Application into the graph; the generated build() throws if this was
        // not called first.
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): ApplicationComponent
    }
}
