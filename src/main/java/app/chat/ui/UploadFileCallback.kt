package app.chat.ui

import com.zennovo.velnolix.common.data.UploadFileData

class UploadFileCallback(
    private val onResult: (Boolean, Int) -> Unit,
    private val file: UploadFileData,
    private val id: Int
) : Function0<Unit> {
    /** As the gallery grids build it; kind (which grid) does not change what is reported. */
    constructor(host: (Boolean, Int) -> Unit, item: UploadFileData, index: Int, kind: Int) : this(host, item, index)

    override fun invoke() {
        // Reports the id passed in at construction, not file's own id.
        onResult(file.isAdd, id)
    }
}
