/*
 * Holds one editable image entry: mutable add, upload and path fields beside read-only photo and
 * audit values.
 */
package com.zennovo.velnolix.data

data class EditImageData(
    var isAdd: Boolean = false,
    var isUpload: Boolean = false,
    var path: String? = null,
    val id: String? = null,
    val photo: String? = null,
    val auditType: Int? = null,
    val auditStatus: Int? = null
)
