/*
 * Carries seven nullable strings for real authentication; each defaults to an empty string, so any
 * field left out is empty rather than null.
 */
package com.zennovo.velnolix.data

data class RealAuthData(val agreementNo: String? = "", val faceId: String? = "",
                        val keyLicence: String? = "", val openApiAppId: String? = "",
                        val openApiNonce: String? = "", val openApiSign: String? = "",
                        val openApiUserId: String? = "")
