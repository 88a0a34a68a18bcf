package app.ui.support

import android.content.Context
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zennovo.velnolix.common.util.GlideEngine

/**
 * A tap on one of a card's pictures: (urls, index). Kind 7 previews the card's pictures from the
 * tapped one with the page's picture previewer, like app.ui.me.DispatchLambda case 16.
 */
class ClickListener(
    private val kind: Int,
    private val selector: PictureSelector,
    private val context: Context,
) : (List<String>, Int) -> Unit {
    override fun invoke(urls: List<String>, index: Int) {
        when (kind) {
            7 -> selector.openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .startActivityPreview(index, false, ArrayList(urls.map { LocalMedia.generateHttpAsLocalMedia(it) }))
        }
    }
}
