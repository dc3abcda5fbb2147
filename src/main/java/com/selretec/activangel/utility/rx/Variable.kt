package com.selretec.activangel.utility.rx

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Simple wrapper to have RxJava subject with thread safe get and set methods.
 * The set method will also notify every new entry
 *
 * @param value Populate the default value
 */
class Variable<T : Any>(private var value: T) {

    /**
     * Seeded with the initial value, so every new subscriber gets the current value immediately.
     */
    private val serializedSubject: BehaviorSubject<T> = BehaviorSubject.createDefault(value)

    @Synchronized
    fun get(): T = value

    @Synchronized
    fun set(value: T) {
        this.value = value
        // Emitting inside the lock keeps emissions in the same order as the set calls.
        serializedSubject.onNext(value)
    }

    /**
     * Expose this variable as an Observable so others can subscribe
     * @return the Observable exposing the variable
     */
    fun asObservable(): Observable<T> {
        // hide() stops callers casting back to the subject and emitting values that bypass set.
        return serializedSubject.hide()
    }
}
