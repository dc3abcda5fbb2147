/*
 * Runtime-retained qualifier that separates this binding from others of the same type.
 */
package com.selretec.activangel.di.qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Network
