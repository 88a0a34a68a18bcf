/*
 * Groups four nullable credential strings, none of which has a default value.
 */
package com.zennovo.velnolix.common.data

data class Credentials(
       val sessionToken: String?,
       val tmpSecretId: String?,
       val tmpSecretKey: String?,
       val token: String?,
   )
