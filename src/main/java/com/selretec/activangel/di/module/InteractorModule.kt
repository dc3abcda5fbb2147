/*
 * Groups the auth, user and device interactor modules, so a component can install all three by
 * including this one class.
 */
package com.selretec.activangel.di.module

import com.selretec.activangel.domain.interactor.auth.AuthInteractorModule
import com.selretec.activangel.domain.interactor.devices.DevicesInteractorModule
import com.selretec.activangel.domain.interactor.users.UserInteractorModule

import dagger.Module

@Suppress("UNUSED")
@Module(includes = [
    AuthInteractorModule::class,
    UserInteractorModule::class,
    DevicesInteractorModule::class
])
/**
 * Abstract with no members, because it only carries the includes list.
 */
abstract class InteractorModule
