/*
 * Shows a centered prompt dialog whose title, message and buttons are filled in by a
 * caller-supplied ConfirmHandleListener. The listener is stored by setConfirmListener and called
 * from onCreateView with the dialog and a PromptModel wrapping the inflated views. onStart then
 * sizes, dims and centers the window, and onShow commits the dialog through a given transaction.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.zennovo.velnolix.common.R as CommonR
import com.zennovo.velnolix.common.utils.DevicesUtils
import com.tencent.qcloud.tuikit.tuicallkit.R

class PromptDialog(val dimAmount: Float = 0f) : DialogFragment() {
    /**
     * Read only in onCreateView, so it must be set before the view is inflated; setting it
     * afterwards does not change a dialog that is already built.
     */
    private var confirmHandle: ConfirmHandleListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, CommonR.style.PromptDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_prompt, container, false)
        // Touches outside the window are ignored, so the prompt closes through its buttons or an
        // explicit dismiss.
        dialog?.setCanceledOnTouchOutside(false)
        // With no listener, the layout's default texts stay and every button only dismisses.
        confirmHandle?.bindView(this, PromptModel(view))
        return view
    }

    fun onShow(fragmentTransaction: FragmentTransaction) {
        try {
            // The transaction's class name is used as the fragment tag. If the commit throws an
            // IllegalStateException, the stack trace is printed and the prompt is not shown.
            show(fragmentTransaction, fragmentTransaction.javaClass.name)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // A null window leaves every attribute untouched.
        val window = dialog?.window
        val windowParams = window?.attributes
        windowParams?.dimAmount = dimAmount
        // 80% of the screen width, or full width when no context is attached
        windowParams?.width = context?.let {
            (DevicesUtils.getScreenWidth(it) * 0.8).toInt()
        } ?: ViewGroup.LayoutParams.MATCH_PARENT
        windowParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams?.gravity = Gravity.CENTER
        // On a 1080 px wide screen the window ends up 864 px wide, as tall as its content, and
        // centered.
        window?.setAttributes(windowParams)
    }

    fun setConfirmListener(handleListener: ConfirmHandleListener): PromptDialog {
        confirmHandle = handleListener
        return this
    }

    inner class PromptModel(view: View) {
        /**
         * The non-null assertions require the layout to contain all five views; a missing id
         * throws when the model is built.
         */
        private val promptTitle: TextView = view.findViewById(R.id.title)!!
        private val promptMsg: TextView = view.findViewById(R.id.message)!!

        val promptCancel: Button = view.findViewById(R.id.cancelBtn)!!
        val promptConfirm: Button = view.findViewById(R.id.confirmBtn)!!
        val closeBtn: ImageView = view.findViewById(R.id.closeBtn)!!

        val msgTextView: TextView
            get() = promptMsg

        init {
            // These listeners are the defaults. A listener can replace them by setting its own
            // click handler on the exposed buttons, and each setter below returns the model so
            // those calls can be chained.
            promptCancel.setOnClickListener { dialog?.dismiss() }
            promptConfirm.setOnClickListener { dialog?.dismiss() }
            closeBtn.setOnClickListener { dialog?.dismiss() }
        }

        fun setMsgText(msgText: String): PromptModel {
            promptMsg.text = msgText
            return this
        }

        fun setTitleText(titleText: String): PromptModel {
            promptTitle.text = titleText
            return this
        }

        fun setConfirmText(confirmText: String): PromptModel {
            promptConfirm.text = confirmText
            return this
        }

        fun setCancelText(cancelText: String): PromptModel {
            promptCancel.text = cancelText
            return this
        }

        fun setShowTitle(show: Boolean): PromptModel {
            promptTitle.visibility = if (show) View.VISIBLE else View.GONE
            return this
        }

        fun setShowCancel(show: Boolean): PromptModel {
            promptCancel.visibility = if (show) View.VISIBLE else View.GONE
            return this
        }

        fun setDismiss() {
            // isVisible skips the dismiss when the fragment is hidden, detached or not yet shown.
            if (isVisible) {
                dialog?.dismiss()
            }
        }
    }

    interface ConfirmHandleListener {
        fun bindView(dialog: PromptDialog, model: PromptModel)
    }
}
