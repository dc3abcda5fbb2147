/*
 * Makes five activity classes injectable through dagger.android by linking each activity class to
 * the subcomponent builder that injects it. Each abstract @Binds method adds one entry to a
 * multibound map keyed by activity class. Dagger builds that map at compile time, and
 * dagger.android reads it at injection time to find the AndroidInjector.Factory for the activity
 * being injected. Listing the subcomponents on the module puts their builders in the parent graph,
 * which is what lets these methods take them as parameters.
 */
package com.selretec.activangel.di.module

import android.app.Activity

import com.selretec.activangel.ui.stories.about.AboutActivity
import com.selretec.activangel.ui.stories.about.AboutActivitySubComponent
import com.selretec.activangel.ui.stories.dashboard.DashboardActivity
import com.selretec.activangel.ui.stories.dashboard.DashboardActivitySubComponent
import com.selretec.activangel.ui.stories.devices.details.DeviceDetailsHostActivity
import com.selretec.activangel.ui.stories.devices.details.DeviceDetailsHostSubComponent
import com.selretec.activangel.ui.stories.tutorial.host.TutorialHostActivity
import com.selretec.activangel.ui.stories.tutorial.host.TutorialHostActivitySubComponent
import com.selretec.activangel.ui.stories.users.details.UserDetailsActivity
import com.selretec.activangel.ui.stories.users.details.UserDetailsActivitySubComponent

import dagger.Binds
import dagger.Module
import dagger.android.ActivityKey
import dagger.android.AndroidInjector
import dagger.multibindings.IntoMap

@Suppress("UNUSED")
@Module(subcomponents = [
    DashboardActivitySubComponent::class,
    AboutActivitySubComponent::class,
    TutorialHostActivitySubComponent::class,
    UserDetailsActivitySubComponent::class,
    DeviceDetailsHostSubComponent::class
])
/**
 * An activity class with no entry here has no injector factory, so injecting it through
 * dagger.android throws instead of injecting.
 */
abstract class ActivityBindingModule {

    /**
     * The builder compiles as a parameter only because it is an AndroidInjector.Factory. Each key
     * may appear once in the map, and a second DashboardActivity entry fails the build.
     */
    @Binds
    @IntoMap
    @ActivityKey(DashboardActivity::class)
    abstract fun bindDashboardActivityInjectorFactory(builder: DashboardActivitySubComponent.Builder): AndroidInjector.Factory<out Activity>

    @Binds
    @IntoMap
    @ActivityKey(UserDetailsActivity::class)
    abstract fun bindUserDetailsActivityInjectorFactory(builder: UserDetailsActivitySubComponent.Builder): AndroidInjector.Factory<out Activity>

    @Binds
    @IntoMap
    @ActivityKey(DeviceDetailsHostActivity::class)
    abstract fun bindDeviceDetailsHostActivityInjectorFactory(builder: DeviceDetailsHostSubComponent.Builder): AndroidInjector.Factory<out Activity>

    @Binds
    @IntoMap
    @ActivityKey(AboutActivity::class)
    abstract fun bindAboutActivityInjectorFactory(builder: AboutActivitySubComponent.Builder): AndroidInjector.Factory<out Activity>
    
    @Binds
    @IntoMap
    @ActivityKey(TutorialHostActivity::class)
    abstract fun bindTutorialHostActivityInjectorFactory(builder: TutorialHostActivitySubComponent.Builder): AndroidInjector.Factory<out Activity>
}
