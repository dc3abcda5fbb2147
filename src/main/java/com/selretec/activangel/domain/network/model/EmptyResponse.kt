package com.selretec.activangel.domain.network.model

import io.reactivex.Observable

/**
 * [EmptyResponse] Class for retrofit request for retrofit methods that
 * does not return any content other then response codes.
 */
enum class EmptyResponse {
    Empty;

    /**
     * Emits the single Empty value once, then completes.
     */
    fun observable(): Observable<EmptyResponse> {
        return Observable.just(this)
    }
}
