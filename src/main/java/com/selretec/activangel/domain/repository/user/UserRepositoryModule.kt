/*
 * Binds UserRepository as the implementation Dagger injects for IUserRepository.
 */
package com.selretec.activangel.domain.repository.user

import dagger.Binds
import dagger.Module

@Module
abstract class UserRepositoryModule {
    @Binds
    abstract fun provideUserRepository(repository: UserRepository) : IUserRepository
}
