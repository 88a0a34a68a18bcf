/*
 * Private lambdas that yield Unit, an AES SecretKeySpec built from fixed UTF-8 bytes, or
 * buildMainHandler's result.
 */
package com.zennovo.velnolix.common.utils

import javax.crypto.spec.SecretKeySpec

private val unitProvider = { }
private val aesKeyProvider = { SecretKeySpec("AES_KEY_16_BYTES".toByteArray(Charsets.UTF_8), "AES") }
private val mainHandlerProvider = {
    buildMainHandler()
}
