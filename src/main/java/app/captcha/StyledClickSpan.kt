/*
 * A clickable span that colours its text with the owning view's clickColor.
 */
package app.captcha

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zennovo.verificationcode.widget.DiyStyleTextView

class StyledClickSpan(private val textView: DiyStyleTextView, clickText: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        TODO("not implemented")
    }

    /**
     * Because super is not called, ClickableSpan's default link colour and underline are not
     * applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.setColor(this.textView.clickColor)
    }
}
