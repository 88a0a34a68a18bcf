/*
 * Immutable record of account tokens, user identifiers and profile fields, compared by value as a
 * data class.
 */
package com.zennovo.velnolix.data

/**
 * isRegister is the only non-nullable field, so a reader must handle null for every other value,
 * including the tokens.
 */
data class Login(val token: String?,
                 val codeToken: String?,
                 val isRegister: Boolean,
                 val userId: String?,
                 val userSig: String?,
                 val avatar: String?,
                 val nickName: String?,
                 val age: String?,
                 val sex: Int?,
                 val memberStatus: Int?,
                 val attestationStatus: Int?,
                 val isInputPassword: Boolean?,
                 val phone: String?)
