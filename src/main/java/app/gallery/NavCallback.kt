package app.gallery

import android.graphics.BitmapFactory
import app.widget.TransitionImageView
import java.io.File

/**
 * What ImageTransition.loadImage registers for a page: shows the decoded file in the page's view,
 * then tells the page's own listener.
 */
class NavCallback(private val imageView: TransitionImageView, private val listener: NavLambda) {

    fun onResult(file: File) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap)
            imageView.loaded = true
        }
        imageView.pending = false
        listener.invoke()
    }
}
