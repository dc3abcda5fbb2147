/*
 * Makes six support-library fragment classes injectable through dagger.android by mapping each
 * fragment class to its subcomponent builder. Each @Binds method adds one entry to a multibound
 * map keyed with @FragmentKey. Dagger assembles the map at compile time, and dagger.android looks
 * up the fragment's class in it when the fragment is injected. The subcomponents listed on the
 * module expose their builders to the graph so they can be bound as injector factories.
 */
package com.selretec.activangel.di.module

import android.support.v4.app.Fragment

import com.selretec.activangel.ui.stories.devices.details.alarm.host.AlarmHostFragment
import com.selretec.activangel.ui.stories.devices.details.alarm.host.AlarmHostFragmentSubComponent
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.AlarmTemperatureFragment
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.AlarmTemperatureFragmentSubComponent
import com.selretec.activangel.ui.stories.devices.details.charts.ChartFragment
import com.selretec.activangel.ui.stories.devices.details.charts.ChartFragmentSubComponent
import com.selretec.activangel.ui.stories.devices.details.settings.SettingsFragmentSubComponent
import com.selretec.activangel.ui.stories.devices.details.settings.SettingsHostFragment
import com.selretec.activangel.ui.stories.devices.list.DevicesFragmentSubComponent
import com.selretec.activangel.ui.stories.devices.list.DevicesListFragment
import com.selretec.activangel.ui.stories.users.list.UsersFragmentSubComponent
import com.selretec.activangel.ui.stories.users.list.UsersListFragment

import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.android.support.FragmentKey
import dagger.multibindings.IntoMap

@Suppress("UNUSED")
@Module(subcomponents = [
    UsersFragmentSubComponent::class,
    DevicesFragmentSubComponent::class,
    ChartFragmentSubComponent::class,
    AlarmHostFragmentSubComponent::class,
    SettingsFragmentSubComponent::class,
    AlarmTemperatureFragmentSubComponent::class
])
/**
 * Any fragment class not keyed here has no injector factory, so injecting it through
 * dagger.android throws. A key used twice in the map fails the build.
 */
abstract class FragmentBindingModule {

    /**
     * The builder parameter is accepted only because it is an AndroidInjector.Factory. This entry
     * makes it the injector for UsersListFragment.
     */
    @Binds
    @IntoMap
    @FragmentKey(UsersListFragment::class)
    abstract fun bindUsersListFragmentInjectorFactory(builder: UsersFragmentSubComponent.Builder): AndroidInjector.Factory<out Fragment>

    @Binds
    @IntoMap
    @FragmentKey(DevicesListFragment::class)
    abstract fun bindDevicesListFragmentInjectorFactory(builder: DevicesFragmentSubComponent.Builder): AndroidInjector.Factory<out Fragment>

    @Binds
    @IntoMap
    @FragmentKey(ChartFragment::class)
    abstract fun bindChartFragmentInjectorFactory(builder: ChartFragmentSubComponent.Builder): AndroidInjector.Factory<out Fragment>

    @Binds
    @IntoMap
    @FragmentKey(AlarmHostFragment::class)
    abstract fun bindAlarmHostFragmentInjectorFactory(builder: AlarmHostFragmentSubComponent.Builder): AndroidInjector.Factory<out Fragment>

    @Binds
    @IntoMap
    @FragmentKey(AlarmTemperatureFragment::class)
    abstract fun bindAlarmTemperatureFragmentInjectorFactory(builder: AlarmTemperatureFragmentSubComponent.Builder): AndroidInjector.Factory<out Fragment>

    /**
     * The key is SettingsHostFragment while the injector comes from SettingsFragmentSubComponent.
     * Renaming either class must keep this pair together.
     */
    @Binds
    @IntoMap
    @FragmentKey(SettingsHostFragment::class)
    abstract fun bindSettingsFragmentInjectorFactory(builder: SettingsFragmentSubComponent.Builder): AndroidInjector.Factory<out Fragment>
}
