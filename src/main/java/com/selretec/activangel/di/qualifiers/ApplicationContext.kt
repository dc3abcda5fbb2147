package com.selretec.activangel.di.qualifiers

import javax.inject.Qualifier

/**
 * Qualifier for constructor params of type Context mapped to actually type ApplicationContext
 */

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
