/*
 * Dagger wiring for a fragment's subcomponent: each fragment injector binds its concrete fragment
 * type to Fragment, and from that Fragment the provider module supplies the child fragment manager
 * and the activity context under their qualifiers.
 */
package com.selretec.activangel.di.injector

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.selretec.activangel.di.module.UIHelperModule
import com.selretec.activangel.di.qualifiers.ActivityContext
import com.selretec.activangel.di.qualifiers.ChildFragmentManager
import com.selretec.activangel.ui.base.BaseFragment

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.AndroidInjector

interface BaseAndroidFragmentInjector<T : BaseFragment<*, *>> : AndroidInjector<T> {

    @Module(includes = arrayOf(UIHelperModule::class))
    abstract class BaseFragmentModule<T : BaseFragment<*, *>> {

        /**
         * Lets bindings that ask for a plain Fragment receive the injected fragment.
         */
        @Binds
        abstract fun provideFragment(fragment: T): Fragment
    }

    @Module
    class BaseFragmentProviderModule {

        @ChildFragmentManager
        @Provides
        fun provideChildFragmentManager(fragment: Fragment): FragmentManager {
            return fragment.childFragmentManager
        }

        @ActivityContext
        @Provides
        fun provideActivityContext(fragment: Fragment): Context {
            // Throws if the fragment has no activity when this is provided.
            return fragment.activity!!
        }
    }
}
