/*
 * Renders one gift cell per GiftItem in a grid page: the icon loaded through Glide with rounded
 * corners, the name and price text, and a selected or unselected background. Which cell looks
 * selected depends only on the mutable selectPosition field; callers set it and then refresh the
 * affected rows themselves, since changing the field redraws nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.zennovo.velnolix.common.data.GiftItem
import com.tencent.qcloud.tuikit.tuicallkit.R

class GiftAdapter : BaseQuickAdapter<GiftItem, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        val view = QuickViewHolder(R.layout.item_give, parent)
        return view
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, info: GiftItem?) {
        // A null item binds nothing, so the recycled view keeps whatever it showed before.
        info ?: return

        val content = holder.getView<ConstraintLayout>(R.id.giveContent)
        val icon = holder.getView<ImageView>(R.id.icon)
        val titleText = holder.getView<TextView>(R.id.title)
        val priceText = holder.getView<TextView>(R.id.price)

        // A selectPosition of -1 matches no row, so every cell gets the unselected background.
        val bgResId = if (position == selectPosition) R.drawable.shape_give_item_select else R.drawable.shape_give_item_unselect
        content.setBackgroundResource(bgResId)

        Glide.with(context)
            .asDrawable()
            .load(info.giftIcon)
            .apply(RequestOptions().transform(RoundedCorners(1)))
            .into(icon)

        titleText.text = info.giftName
        priceText.text = info.giftPrice
    }

    /**
     * Starts at 0, so the first cell is highlighted until a caller sets another value.
     */
    var selectPosition =0
}
