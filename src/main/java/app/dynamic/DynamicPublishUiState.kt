package app.dynamic

/**
 * copy() is shallow: copies share these mutable lists with the original.
 */
data class DynamicPublishUiState(
    val send: Boolean = false,
    val selectList: MutableList<LocalMedia?> = ArrayList(),
    val fileShowList: MutableList<FileShowData> = ArrayList(),
    val fileUploadList: MutableList<UploadFileData> = ArrayList(),
)
