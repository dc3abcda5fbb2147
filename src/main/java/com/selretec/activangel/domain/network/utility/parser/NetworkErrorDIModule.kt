/*
 * Dagger module that binds NetworkErrorCheckerParser as the implementation injected for
 * INetworkErrorCheckerParser.
 */
package com.selretec.activangel.domain.network.utility.parser

import dagger.Binds
import dagger.Module

@Module
abstract class NetworkErrorDIModule {

    @Binds
    abstract fun provideNetworkErrorChecker(networkErrorCheckerParser: NetworkErrorCheckerParser): INetworkErrorCheckerParser
}
