/*
 * Adapts one target object to several callback interfaces by casting it to whatever type each
 * callback needs: an EventListener, a RechargeDialog, a ConstraintState for density, or a View
 * that receives IME content. Each method casts on its own, so calling a method whose type the
 * target lacks throws ClassCastException at that call. The commit-content path requests URI
 * permission when the flags ask for it, wraps the content as input-method ContentInfoCompat and
 * hands it to the view.
 */
package ui

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.tencent.qcloud.tuikit.tuicallkit.view.dialog.RechargeDialog
import okhttp3.Call
import callbacks.EventListener

class CallbackAdapter(val target: Any) : EventListener.Factory, P2.j_2,
    InputConnectionCompat.OnCommitContentListener {

    // from: EventListener.Factory
    override fun create(call: Call): EventListener {
        // The same target is returned for every call, not a fresh listener per call.
        return target as EventListener
    }

    // from: P2.j_2
    override fun a(adapter: P2.m_2, view: View?, i: Int) {
        RechargeDialog.i(target as RechargeDialog, adapter, view, i)
    }

    // Converts a dp value to pixels using the owning state's density
    fun toPixels(value: Float): Float {
        return (target as ConstraintState).density.density * value
    }

    // from: InputConnectionCompat.OnCommitContentListener
    public override fun onCommitContent(
        inputContentInfoCompat: InputContentInfoCompat,
        i: Int,
        bundle: Bundle?
    ): Boolean {
        var bundle2 = bundle
        // Bit 1 is InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, and
        // requestPermission is only acted on from API 25.
        if (Build.VERSION.SDK_INT >= 25 && (i and 1) != 0) {
            try {
                inputContentInfoCompat.requestPermission()
            } catch (e: java.lang.Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                // Returning false reports the content as not handled.
                return false
            }
            val parcelable: Parcelable? = inputContentInfoCompat.unwrap() as Parcelable?
            bundle2 = if (bundle2 == null) Bundle() else Bundle(bundle2)
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }

        val clipData = ClipData(
            inputContentInfoCompat.description,
            ClipData.Item(inputContentInfoCompat.contentUri)
        )
        val d = ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD)
        d.setLinkUri(inputContentInfoCompat.linkUri)
        d.setExtras(bundle2)
        // performReceiveContent returns the part the view did not consume, so true comes back only
        // when nothing remains.
        return ViewCompat.performReceiveContent(target as View, d.build()) == null
    }

}
