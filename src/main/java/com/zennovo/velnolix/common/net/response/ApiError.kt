/*
 * Carries an error code and message; the no-argument constructor leaves both null, while the other
 * requires a non-null code.
 */
package com.zennovo.velnolix.common.net.response

/**
 * 接口错误
 */
class ApiError {
    var code: String? = null
    var message: String? = null

    constructor()

    constructor(code: String, message: String?) {
        this.code = code
        this.message = message
    }
}
