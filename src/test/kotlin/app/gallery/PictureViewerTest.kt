package app.gallery

import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import app.chat.ChatSteps
import app.widget.TransitionImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** From the launcher: a picture picked and sent in a chat opens full screen in the app's viewer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureViewerTest : ChatSteps() {

    /** The sent picture in the chat: a clickable 75 x 98 dp box. */
    private val sentPicture = SemanticsMatcher("the sent picture") { node ->
        val density = node.layoutInfo.density.density
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            Math.round(node.size.width / density) == 75 && Math.round(node.size.height / density) == 98
    }

    /** The viewer's panel in the window that opened last, if it is one. */
    private fun viewer(): UserInfoForm? =
        ShadowDialog.getLatestDialog()?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? UserInfoForm

    @Test
    fun aPickedPictureOpensInTheAppsViewer() {
        val ann = user("13800000681", "Ann")
        val bob = user("13800000682", "Bob")
        im.sendTextMessage(bob.id, ann.id, "hello", "")
        openChat(ann, "Bob")
        sendPhoto(ann, bob)
        tap(sentPicture)
        waitFor { viewer() != null }
        val panel = viewer()!!
        waitFor { (panel.adapter.getImageView(0) as TransitionImageView?)?.loaded == true }
        val bitmap = (panel.adapter.getImageView(0).drawable as BitmapDrawable).bitmap
        assertEquals(listOf(40, 30, 0x727FFE), listOf(bitmap.width, bitmap.height, bitmap.getPixel(20, 15) and 0xFFFFFF))
    }
}
