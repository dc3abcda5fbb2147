/*
 * Default scheduler provider that Dagger can build through its empty constructor and that returns
 * the standard RxJava schedulers.
 */
package com.selretec.activangel.domain.provider

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SchedulerProvider @Inject constructor() : ISchedulerProvider {
    /**
     * Android main-thread scheduler, the only thread on which views may be touched.
     */
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
    override fun computation(): Scheduler = Schedulers.computation()
    override fun io(): Scheduler = Schedulers.io()
}
