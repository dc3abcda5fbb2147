/*
 * Lets the Application instance be injected as a Context qualified with @ApplicationContext.
 */
package com.selretec.activangel.di.module

import android.app.Application
import android.content.Context

import com.selretec.activangel.di.qualifiers.ApplicationContext

import dagger.Binds
import dagger.Module

@Suppress("UNUSED")
@Module
abstract class ApplicationModule {

    /**
     * The component that includes this module must supply the Application to the graph, or this
     * binding does not compile.
     */
    @ApplicationContext
    @Binds
    abstract fun bindContext(application: Application): Context
}
