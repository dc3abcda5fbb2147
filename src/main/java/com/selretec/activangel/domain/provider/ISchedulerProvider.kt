/*
 * Supplies the RxJava schedulers for UI, computation and I/O work.
 */
package com.selretec.activangel.domain.provider

import io.reactivex.Scheduler

interface ISchedulerProvider {
    fun ui(): Scheduler
    fun computation(): Scheduler
    fun io(): Scheduler
}
