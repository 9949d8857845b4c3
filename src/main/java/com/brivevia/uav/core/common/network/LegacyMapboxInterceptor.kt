/*
 * Hands every Mapbox request to LegacyMapboxHttpService and passes every response back to Mapbox
 * unchanged.
 */
package com.brivevia.uav.core.common.network

import com.mapbox.common.HttpRequest
import com.mapbox.common.HttpRequestOrResponse
import com.mapbox.common.HttpResponse
import com.mapbox.common.HttpServiceInterceptorInterface
import com.mapbox.common.HttpServiceInterceptorRequestContinuation
import com.mapbox.common.HttpServiceInterceptorResponseContinuation

/**
 * Answers every Mapbox request through [LegacyMapboxHttpService] and passes responses through
 * unchanged.
 */
class LegacyMapboxInterceptor(private val service: LegacyMapboxHttpService) : HttpServiceInterceptorInterface {
    override fun onRequest(
        request: HttpRequest,
        continuation: HttpServiceInterceptorRequestContinuation,
    ) {
        // The continuation is always resumed with the service's response, never with the original
        // request, so Mapbox's own transport does not run.
        service.request(request) { response -> continuation.run(HttpRequestOrResponse(response)) }
    }

    override fun onResponse(response: HttpResponse, continuation: HttpServiceInterceptorResponseContinuation) =
        continuation.run(response)
}
