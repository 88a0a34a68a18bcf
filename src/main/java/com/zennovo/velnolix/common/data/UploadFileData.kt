/*
 * Tracks a local file's upload state and the access URL it gets.
 */
package com.zennovo.velnolix.common.data

data class UploadFileData(
    var isAdd: Boolean = false,
    var filePath: String,

    var accessUrl: String? = "",
    var uploadSuccess: Boolean? = false
) {
    override fun toString(): String {
        // Yields only the access URL, and a null accessUrl prints as "null".
        return accessUrl.toString()
    }
}
