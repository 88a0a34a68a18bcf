/*
 * Shows gift messages in a two-type list, choosing the self or other-party row from each item's
 * type. Each message added with a msgID schedules its own removal on the main thread 10 seconds
 * later. autoRemoveTasks holds those pending runnables so that removeAt, clearAutoRemoveTasks and
 * destroy can cancel them. Other-party rows read the gift from the message's custom element and
 * use getCloudCustomData to decide whether to show the price.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.zennovo.velnolix.common.data.CustomMessage
import com.zennovo.velnolix.common.data.GiftItem
import com.zennovo.velnolix.common.data.SendChatData
import com.zennovo.velnolix.common.util.fromJson
import com.zennovo.velnolix.common.util.toJson
import com.zennovo.velnolix.common.utils.fromHtmlCompat
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuicallkit.R
import com.tencent.qcloud.tuikit.tuicallkit.data.GiftMessage
import com.tencent.qcloud.tuikit.tuicallkit.data.GiftMessageType

/**
 * 礼物消息列表，每条消息在一段时间后自动移除
 */
class MessageAdapter : BaseMultiItemAdapter<GiftMessage>() {

    /**
     * Maps each msgID to its pending removal runnable and keeps one entry per ID, so a later add
     * with the same ID overwrites the entry.
     */
    private val autoRemoveTasks = HashMap<String, Runnable>()
    /**
     * Uses the main looper, so removals run on the thread that changes the adapter's items.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val delayed = 10000L

    init {
        setItemAnimation(BaseQuickAdapter.AnimationType.SlideInLeft)
        // Every inserted row slides in from the left, not only on its first appearance.
        isAnimationFirstOnly = false
        addItemType(ITEM_SELF, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<GiftMessage, SelfVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): SelfVH {
                val view = LayoutInflater.from(context).inflate(R.layout.item_self_message, parent, false)
                return SelfVH(view)
            }

            override fun onBind(holder: SelfVH, position: Int, item: GiftMessage?) {
                item ?: return
                holder.view
            }
        }).addItemType(ITEM_OTHER, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<GiftMessage, OtherVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): OtherVH {
                val view = LayoutInflater.from(context).inflate(R.layout.item_other_message, parent, false)
                return OtherVH(view)
            }

            override fun onBind(holder: OtherVH, position: Int, item: GiftMessage?) {
                item ?: return
                val view = holder.view
                val contentView = view.findViewById<TextView>(R.id.content)
                val iconView = view.findViewById<ImageView>(R.id.icon)
                // Parses the custom element bytes as a CustomMessage, turns its data back into
                // JSON and parses that as a GiftItem; without custom data, the recycled views keep
                // their old content.
                item.message?.customElem?.data?.let {
                    val giftItem =
                        String(it).fromJson(CustomMessage::class.java).data.toJson()
                            .fromJson(GiftItem::class.java)
                    Glide.with(context).`as`(Drawable::class.java)
                        .load(giftItem.giftIcon).apply(RequestOptions().transform(RoundedCorners(1)))
                        .into(iconView!!)
                    val res = getCloudCustomData(item.message)

                    // When isPay is "1", a second coloured line shows the price, e.g. giftPrice 10
                    // renders as 10金币; any other value, or no cloud data, shows only the gift
                    // name.
                    if (res?.isPay == "1") {
                        contentView?.setText(fromHtmlCompat("对方赠送了您${giftItem.giftName}<br><font color='#FFDA97'>${giftItem.giftPrice}金币</font>"))
                    } else {
                        contentView?.setText("对方赠送了您" + giftItem.giftName)
                    }
                }

            }
        }).onItemViewType { position, list ->
            if (list[position].type == GiftMessageType.SELF) ITEM_SELF else ITEM_OTHER
        }

    }

    /**
     * Cancels all pending removals but leaves the list unchanged, so items still shown stay put.
     */
    fun clearAutoRemoveTasks() {
        autoRemoveTasks.values.forEach { handler.removeCallbacks(it) }
        autoRemoveTasks.clear()
    }

    /**
     * Call this when the adapter is discarded, so no posted removal runs against it afterwards.
     */
    fun destroy() {
        clearAutoRemoveTasks()
    }
    /**
     * 获取自定义消息数据
     */
    fun getCloudCustomData(message: V2TIMMessage?): SendChatData? {
        // Returns null for a null message, for empty cloudCustomData, or for JSON that fails to
        // parse; a parse failure is only printed.
        try {
            val cloudCustomData = message?.cloudCustomData
            if (cloudCustomData != null && cloudCustomData.isNotEmpty()) {
                val nextDate = cloudCustomData.fromJson(SendChatData::class.java)
                return nextDate
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun removeAt(position: Int) {
        val data = getItem(position) as? GiftMessage
        super.removeAt(position)
        val msgId = data?.message?.msgID
        // A manual removal cancels the message's timer; when the timer itself calls this, its
        // entry is already gone, so a newer timer with the same ID survives.
        if (msgId != null && autoRemoveTasks.containsKey(msgId)) {
            handler.removeCallbacks(autoRemoveTasks[msgId]!!)
            autoRemoveTasks.remove(msgId)
        }
    }

    class SelfVH(val view: View) : RecyclerView.ViewHolder(view)

    class OtherVH(val view: View) : RecyclerView.ViewHolder(view)

    override fun add(data: GiftMessage) {
        super.add(data)

        /**
         * Messages without a msgID are shown but never auto-removed.
         */
        val msgId = data.message?.msgID ?: return
        val task = object : Runnable {
            override fun run() {
                // Looks up the index when the timer fires, because earlier removals shift
                // positions; -1 means the item is already gone.
                val index = items.indexOf(data)
                // The entry is detached while removing, so a later message's timer with the same msgID stays posted.
                val pending = autoRemoveTasks.remove(msgId)
                if (index >= 0) {
                    removeAt(index)
                }
                // Example: messages A and then B share msgID x, so B's task overwrote A's entry;
                // when A's task fires, it removes A and puts B's task back so it can still be
                // cancelled.
                if (pending != null && pending !== this) {
                    autoRemoveTasks[msgId] = pending
                }
            }
        }
        autoRemoveTasks[msgId] = task
        handler.postDelayed(task, delayed)
    }

    companion object {
        private const val ITEM_SELF = 0
        private const val ITEM_OTHER = 1
    }
}
