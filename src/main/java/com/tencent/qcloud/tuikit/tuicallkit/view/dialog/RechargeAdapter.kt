package com.tencent.qcloud.tuikit.tuicallkit.view.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zennovo.velnolix.common.data.GoldBuyItem
import com.tencent.qcloud.tuikit.tuicallkit.R
import adapter.FullSpanAdapter
import holder.ItemViewHolder

class RechargeAdapter : FullSpanAdapter<ItemViewHolder, GoldBuyItem>() {

    /**
     * Index of the highlighted item, the third by default. It is not range-checked, so a list with
     * fewer items shows nothing highlighted.
     */
    var selectPosition = 2

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, item: GoldBuyItem?) {
        // A null item returns early and leaves whatever the reused holder last showed.
        if(item == null) return
        val content = holder.getView(R.id.content) as ConstraintLayout
        val count = holder.getView(R.id.count) as TextView
        val give = holder.getView(R.id.give) as TextView
        val amount = holder.getView(R.id.amount) as TextView
        count.text = item.label1
        give.text = item.label2
        amount.text = item.label3

        // Both branches set the background and all three colors because holders are reused. After
        // changing selectPosition, rebind the old and new positions to update them.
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
    ): ItemViewHolder {
        return ItemViewHolder(parent, R.layout.item_recharge_amount)
    }
}
