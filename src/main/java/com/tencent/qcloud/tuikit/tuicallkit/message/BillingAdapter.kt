/*
 * Shows a low-balance warning row with a seconds countdown in a RecyclerView. Binding a row sets
 * the warning text, stores that row's time view and restarts one shared timer that writes the
 * remaining seconds into it. The timer is cancelled on detach or through stopCountDown.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import android.content.Context
import android.os.CountDownTimer
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import com.tencent.qcloud.tuikit.tuicallkit.R

class BillingAdapter : BaseQuickAdapter<Any, QuickViewHolder>() {
    private var countDownTimer: CountDownTimer? = null
    private var time: TextView? = null
    /**
     * Seconds left; it is kept across rebinds, so a restart resumes rather than resetting, and it
     * stays 0 after finishing.
     */
    private var currentTime = 60

    private fun startCountDown() {
        // Cancels any earlier timer so only one writes to the view.
        stopCountDown()
        val countDown = currentTime * 1000L
        countDownTimer = object : CountDownTimer(countDown, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors, so 59,400 ms displays 59.
                currentTime = (millisUntilFinished / 1000).toInt()
                time?.text = currentTime.toString()
            }

            override fun onFinish() {
                currentTime = 0
                time?.text = "0"
            }
        }.start()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        stopCountDown()
    }

    fun stopCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: Any?) {
        val content = holder.getView<TextView>(R.id.content)
        // Only the most recently bound row's view receives ticks.
        time = holder.getView<TextView>(R.id.time)
        content.text = "你的余额已不足通话1分钟，\n为避免中断，请立即充值。"
        startCountDown()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_self_message, parent)
    }
}
