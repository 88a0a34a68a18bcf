package app.dynamic

/**
 * 动态发布相关状态
 */
data class DynamicPublishState(
    val send: Boolean = false,
    val selectList: MutableList<LocalMedia?> = ArrayList(),
    val fileShowList: MutableList<FileShowData> = ArrayList(),
    val fileUploadList: MutableList<UploadFileData> = ArrayList()
)
