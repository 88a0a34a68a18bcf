/*
 * Lists gold purchase options as rows of three labels and highlights the row whose position equals
 * selectPosition. Every row comes from one item layout and is rebound as holders are reused, so
 * each bind repaints the texts and the selected or unselected styling.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zennovo.velnolix.common.data.GoldBuyItem
import com.tencent.qcloud.tuikit.tuicallkit.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class RechargeAdapter : BaseQuickAdapter<GoldBuyItem, QuickViewHolder>() {

    /**
     * Starts on the third row. Assigning this plain var refreshes no row, so the adapter has to be
     * notified before the highlight moves.
     */
    var selectPosition = 2

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GoldBuyItem?) {
        if(item == null) return
        val content = holder.getView<ConstraintLayout>(R.id.content)
        val count = holder.getView<TextView>(R.id.count)
        val give = holder.getView<TextView>(R.id.give)
        val amount = holder.getView<TextView>(R.id.amount)
        count.text = item.label1
        give.text = item.label2
        amount.text = item.label3

        // Both branches set the background and all three text colors because holders are reused;
        // leaving one out would let a recycled row keep the other state's look.
        if(position == selectPosition) {
            content.setBackgroundResource(R.drawable.shape_recharge_item_select_bg)
            count.setTextColor(ContextCompat.getColor(context, R.color.color_FA4E77))
            give.setTextColor(ContextCompat.getColor(context, R.color.color_FA4E77))
            amount.setTextColor(ContextCompat.getColor(context, R.color.color_FA4E77))
        } else {
            content.setBackgroundResource(R.drawable.shape_recharge_item_bg)
            count.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            give.setTextColor(ContextCompat.getColor(context, R.color.main_color))
            amount.setTextColor(ContextCompat.getColor(context, R.color.color_808080))

        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // viewType is ignored, so every row uses the same layout.
        return QuickViewHolder(R.layout.item_recharge_amount, parent)
    }
}
