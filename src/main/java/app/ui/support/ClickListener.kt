package app.ui.support

import android.content.Context
import app.gallery.BottomSheetController
import app.gallery.GalleryConfig
import app.gallery.TaggedHolder
import com.zennovo.velnolix.common.preview.GlideImageLoader

/**
 * A tap on one of a card's pictures: (urls, index). Kind 7 shows the card's pictures from the
 * tapped one in the app's picture viewer, like app.ui.me.DispatchLambda case 16.
 */
class ClickListener(
    private val kind: Int,
    private val controller: BottomSheetController,
    private val context: Context,
) : (List<String>, Int) -> Unit {
    override fun invoke(urls: List<String>, index: Int) {
        when (kind) {
            7 -> {
                val config = GalleryConfig()
                config.loadingHolder = TaggedHolder.spinners()
                config.loader = GlideImageLoader.with(context)
                config.urls = urls.toMutableList()
                config.currentIndex = index
                controller.apply(config).show()
            }
        }
    }
}
