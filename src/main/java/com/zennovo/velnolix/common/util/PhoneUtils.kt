package com.zennovo.velnolix.common.util

private val MAINLAND_MOBILE = Regex("^1[3-9]\\d{9}$")

/** An 11-digit mainland China mobile number (1, then 3-9, then nine digits). */
fun isValidPhoneNumber(phone: String?): Boolean = phone != null && MAINLAND_MOBILE.matches(phone)
