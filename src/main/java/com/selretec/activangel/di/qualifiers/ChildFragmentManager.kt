/*
 * Qualifier annotation, kept at runtime, distinguishing injected bindings that share a type.
 */
package com.selretec.activangel.di.qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ChildFragmentManager
