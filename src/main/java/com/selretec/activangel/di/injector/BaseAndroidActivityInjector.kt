/*
 * Gives a generic base for per-activity Dagger injectors. The abstract BaseActivityModule binds a
 * concrete activity T as DaggerAppCompatActivity and as the @ActivityContext Context, and
 * BaseActivityProviderModule uses that binding to supply the activity's support FragmentManager.
 */
package com.selretec.activangel.di.injector

import android.content.Context
import android.support.v4.app.FragmentManager

import com.selretec.activangel.di.module.UIHelperModule
import com.selretec.activangel.di.qualifiers.ActivityContext
import com.selretec.activangel.di.qualifiers.SupportFragmentManager
import com.selretec.activangel.ui.base.BaseActivity

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.AndroidInjector
import dagger.android.support.DaggerAppCompatActivity

interface BaseAndroidActivityInjector<T: BaseActivity<*, *>> : AndroidInjector<T>{

    @Module(includes = arrayOf(UIHelperModule::class))
    abstract class BaseActivityModule<T : BaseActivity<*, *>> {

        @Binds
        abstract fun provideActivity(activity: T): DaggerAppCompatActivity

        @ActivityContext
        @Binds
        abstract fun provideContext(activity: T): Context
    }

    @Module
    class BaseActivityProviderModule {

        @SupportFragmentManager
        @Provides
        fun provideSupportFragmentManager(activity: DaggerAppCompatActivity): FragmentManager {
            return activity.supportFragmentManager
        }
    }
}
