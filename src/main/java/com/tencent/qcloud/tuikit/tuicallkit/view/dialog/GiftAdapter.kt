package com.tencent.qcloud.tuikit.tuicallkit.view.dialog

import imagetransform.OptionSelectAction
import imageoptions.KeyboardAction
import baseadapter.FullSpanAdapter
import viewholder.ItemViewHolder
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.zennovo.velnolix.common.data.GiftItem
import com.tencent.qcloud.tuikit.tuicallkit.R

class GiftAdapter : FullSpanAdapter<GiftItem, ItemViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup, viewType: Int
    ): ItemViewHolder {
        val view = ItemViewHolder(parent, R.layout.item_give)
        return view
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, info: GiftItem?) {
        // A null item returns early, leaving the views as last bound.
        info ?: return

        val content = holder.getView(R.id.giveContent) as ConstraintLayout
        val icon = holder.getView(R.id.icon) as ImageView
        val titleText = holder.getView(R.id.title) as TextView
        val priceText = holder.getView(R.id.price) as TextView

        // Every bind sets one of the two backgrounds, so a recycled view never keeps an old
        // highlight.
        val bgResId = if (position == selectPosition) R.drawable.shape_give_item_select else R.drawable.shape_give_item_unselect
        content.setBackgroundResource(bgResId)

        Glide.with(context)
            .asDrawable()
            .load(info.giftIcon)
            .apply(KeyboardAction().transform(OptionSelectAction(1), true))
            .into(icon)

        titleText.text = info.giftName
        priceText.text = info.giftPrice
    }

    /**
     * Index within this adapter's list; -1 highlights no item, used when the selected gift is on
     * another page.
     */
    var selectPosition =0
}
