/*
 * Scope annotation kept at runtime for instances shared within one scope.
 */
package com.selretec.activangel.di.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
