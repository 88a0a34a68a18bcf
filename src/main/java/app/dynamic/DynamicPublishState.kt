package app.dynamic

import com.luck.picture.lib.entity.LocalMedia
import com.zennovo.velnolix.common.data.UploadFileData

/**
 * 动态发布相关状态
 */
data class DynamicPublishState(
    val send: Boolean = false,
    val selectList: MutableList<LocalMedia?> = ArrayList(),
    val fileShowList: MutableList<UploadFileData> = ArrayList(),
    val fileUploadList: MutableList<UploadFileData> = ArrayList()
)
