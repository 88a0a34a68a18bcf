/*
 * Runtime exception wrapping an ApiError and using that error's message as its own.
 */
package com.zennovo.velnolix.common.net.response

class ApiException : RuntimeException {

    var apiError: ApiError

    constructor(apiError: ApiError) : super(apiError.message) {
        this.apiError = apiError
    }
}
