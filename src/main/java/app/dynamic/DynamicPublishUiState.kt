/*
 * State of the publish screen; copy() is shallow, so copies share the same mutable list instances.
 */
package app.dynamic

import com.luck.picture.lib.entity.LocalMedia
import com.zennovo.velnolix.common.data.UploadFileData

data class DynamicPublishUiState(
    val send: Boolean = false,
    val selectList: MutableList<LocalMedia?> = ArrayList(),
    val fileShowList: MutableList<UploadFileData> = ArrayList(),
    val fileUploadList: MutableList<UploadFileData> = ArrayList(),
)
