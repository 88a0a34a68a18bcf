/*
 * Forwards a picked path string to the dispatch callback after making sure the shared holder has a
 * BottomSheetController. Both mode branches run the same steps, and a non-String or null candidate
 * fails at the cast.
 */
package app.chat.ui

import android.content.Context
import app.gallery.BottomSheetController
import app.ui.me.DispatchLambda
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class PathCallback(
    private val holder: Ref.ObjectRef<BottomSheetController?>,
    private val context: Context,
    private val callback: DispatchLambda,
    private val mode: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(candidate: Any?) {
        when (mode) {
            0 -> {
                val pathString = candidate as String
                // The controller is created only while the holder is empty, so later callbacks
                // that share this holder reuse it.
                if (holder.element == null) holder.element = BottomSheetController.create(context)
                callback.invoke(pathString)
            }

            else -> {
                val pathString = candidate as String
                if (holder.element == null) holder.element = BottomSheetController.create(context)
                callback.invoke(pathString)
            }
        }
    }
}
