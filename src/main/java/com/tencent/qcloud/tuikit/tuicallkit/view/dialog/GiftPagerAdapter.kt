/*
 * Splits a flat gift list into pages of up to eight gifts. Each page is one RecyclerView item
 * holding its own four-column grid backed by a new GiftAdapter. The selection is stored once, as
 * an index into the full list. Binding a page converts it to a page-local index, and a tap inside
 * a grid converts the local position back to a global one before calling onItemClick.
 * setSelectedPosition rebinds every page, so highlights on other pages are redrawn as well.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennovo.velnolix.common.data.GiftItem
import com.tencent.qcloud.tuikit.tuicallkit.R

class GiftPagerAdapter(
    private val giftList: List<GiftItem>,
    private val onItemClick: (Int, GiftItem) -> Unit
) : RecyclerView.Adapter<GiftPagerAdapter.GiftPageViewHolder>() {
    // Number of gifts shown on one page
    private val pageSize = 8
    private var globalSelectedPosition = 0

    /**
     * Ceiling division: 17 gifts with pageSize 8 gives (17 + 7) / 8 = 3 pages, the last holding
     * one gift.
     */
    override fun getItemCount(): Int = if (giftList.isEmpty()) 0 else {
        (giftList.size + pageSize - 1) / pageSize
    }

    fun getPageCount(): Int = itemCount

    /**
     * Returns null when the list is empty or the stored index lies outside it.
     */
    fun getSelectedItem(): GiftItem? =
        if (globalSelectedPosition in giftList.indices) giftList[globalSelectedPosition] else null

    fun getSelectedPosition(): Int = globalSelectedPosition

    fun setSelectedPosition(position: Int) {
        // Out-of-range positions are ignored and the previous selection stays.
        if (position in giftList.indices) {
            globalSelectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftPageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gift_page_layout, parent, false)
        return GiftPageViewHolder(view)
    }

    override fun onBindViewHolder(holder: GiftPageViewHolder, position: Int) {
        // For page 2 of 17 gifts, startIndex is 16 and endIndex is min(24, 17) = 17, so the page
        // holds one gift.
        val startIndex = position * pageSize
        val endIndex = minOf(startIndex + pageSize, giftList.size)
        val pageGifts = giftList.subList(startIndex, endIndex)

        // Selection index relative to this page, or -1 if the selected gift is on another page
        val selectedInPage = when (globalSelectedPosition) {
            in startIndex until endIndex -> globalSelectedPosition - startIndex
            else -> -1
        }

        // A tap only records the new global index here; other pages keep their current highlight
        // until they are rebound.
        holder.bind(pageGifts, selectedInPage) { localPosition, gift ->
            val globalPosition = startIndex + localPosition
            globalSelectedPosition = globalPosition
            onItemClick(globalPosition, gift)
        }
    }

    class GiftPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.giftPageRecyclerView)!!

        fun bind(
            gifts: List<GiftItem>,
            selectedPosition: Int,
            onItemClick: (Int, GiftItem) -> Unit
        ) {
            // A fresh adapter and layout manager are created on every bind, so no selection or
            // items carry over from a recycled page.
            val adapter = GiftAdapter()
            recyclerView.layoutManager = GridLayoutManager(itemView.context, 4)
            recyclerView.adapter = adapter
            adapter.submitList(gifts)
            if (selectedPosition in gifts.indices) {
                adapter.selectPosition = selectedPosition
            } else {
                adapter.selectPosition = -1
            }
            adapter.setOnItemClickListener { _, _, position ->
                if (position < gifts.size) {
                    // Only the old and new cells are redrawn; a prevPos of -1 means nothing on
                    // this page was highlighted.
                    val prevPos = adapter.selectPosition
                    adapter.selectPosition = position

                    if (prevPos != -1) adapter.notifyItemChanged(prevPos)
                    adapter.notifyItemChanged(position)
                    onItemClick(position, gifts[position])
                }
            }
        }
    }
}
