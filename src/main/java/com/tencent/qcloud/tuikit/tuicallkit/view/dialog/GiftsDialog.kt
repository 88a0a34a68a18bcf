/*
 * Shows a bottom dialog where the user picks a gift for the first remote call participant, sees
 * their gold balance and sends the gift. onCreateView asks the view model for the gift list. When
 * the list arrives, it fills a ViewPager2 and builds a page indicator, which updatePageIndicator
 * rebuilds on each page change and onPageScrolled slides while dragging. A gift goes first through
 * the view model's sendGiftChat, and only in its result callback is a custom IM message built and
 * sent to the same user. onRefreshInfo updates the balance view and the balanceChange callback on
 * creation, on resume and after each sent gift.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.dialog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.zennovo.velnolix.common.data.CustomMessage
import com.zennovo.velnolix.common.data.CustomType
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuicallkit.R
import com.tencent.qcloud.tuikit.tuicallkit.data.User
import com.tencent.qcloud.tuikit.tuicallkit.message.CallMessageViewModel
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState
import com.zennovo.velnolix.common.util.toJson

class GiftsDialog(val balanceChange: (Int) -> Unit = {}, val block: (() -> Unit) = {})  : DialogFragment() {
    private var balance: TextView? = null
    private val mViewModel: CallMessageViewModel by viewModels()
    // Read once at construction, so the remote user list must hold at least one user then, because
    // first() throws on an empty list.
    var userModel: User = TUICallState.instance.remoteUserList.get().first()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_gifts, container, false)
        val viewPager: ViewPager2 = view.findViewById(R.id.giftViewPager)!!
        val giveButton: TextView = view.findViewById(R.id.giveBtn)!!
        val pageIndicator: LinearLayout = view.findViewById(R.id.pageIndicator)!!
        // Kept as a field so onRefreshInfo can write to it from callbacks after this method
        // returns.
        balance  = view.findViewById(R.id.balance)
        // Set only once the gift list arrives, so until then the give button finds it null and
        // shows the choose-gift toast.
        var giftPagerAdapter: GiftPagerAdapter? = null
        mViewModel.loadGiftList()
        onRefreshInfo()
        view.findViewById<TextView>(R.id.rechargeBtn)!!
            .setOnClickListener {
                // Does nothing if the fragment is no longer attached to an activity, and the block
                // callback is passed to the recharge dialog unchanged.
                activity?.supportFragmentManager?.beginTransaction()?.let {
                    RechargeDialog(block).onShow(it)
                }
            }
        mViewModel.giftList.observe {
            if (it.isNotEmpty()) {
                giftPagerAdapter = GiftPagerAdapter(it) { _, _ ->

                }
                viewPager.adapter = giftPagerAdapter
                // Preselects the first gift so the give button works without a tap.
                giftPagerAdapter?.setSelectedPosition(0)
                
                // 初始化指示器
                updatePageIndicator(pageIndicator, giftPagerAdapter?.getPageCount() ?: 0, 0)
                
                // 监听页面变化，更新指示器
                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        // 更新前景指示器位置
                        val foregroundIndicator = pageIndicator.findViewWithTag<View>("foreground_indicator")
                        foregroundIndicator?.let { indicator ->
                            val pageCount = giftPagerAdapter?.getPageCount() ?: 0
                            if (pageCount > 1) {
                                // 计算前景指示器的位置
                                val unselectedWidth = (pageIndicator.width - 32) / pageCount
                                // Example: an indicator 332 px wide with 3 pages gives 100 px per
                                // page, so at position 1 with offset 0.5 the bar sits 150 px from
                                // the left.
                                val currentX = (position + positionOffset) * unselectedWidth
                                
                                // 更新前景指示器的位置
                                val layoutParams = indicator.layoutParams as FrameLayout.LayoutParams
                                layoutParams.leftMargin = currentX.toInt()
                                indicator.layoutParams = layoutParams
                            }
                        }
                    }
                    
                    override fun onPageSelected(position: Int) {
                        // Rebuilds the indicator views, which also puts the foreground bar back at
                        // currentPage times the item width.
                        updatePageIndicator(pageIndicator, giftPagerAdapter?.getPageCount() ?: 0, position)
                        // 计算当前页面应该选中的礼物索引
                        // 以8个礼物为一页，第一页选中第一个，第二页选中第9个，以此类推
                        val firstGiftIndexOfPage = position * 8
                        val currentSelectedPosition = giftPagerAdapter?.getSelectedPosition() ?: 0
                        
                        // 只有当当前选中的礼物不在当前页面时才更新
                        if (currentSelectedPosition < firstGiftIndexOfPage || currentSelectedPosition >= firstGiftIndexOfPage + 8) {
                            // Skips the change when the page would start past the end of the list,
                            // as page 3 of a 20-gift list would.
                            if (firstGiftIndexOfPage < it.size) {
                                giftPagerAdapter?.setSelectedPosition(firstGiftIndexOfPage)
                            }
                        }
                    }
                })
            }
        }

        // 点击事件处理
        giveButton.setOnClickListener {
            val selectedGift = giftPagerAdapter?.getSelectedItem()
            if (selectedGift == null) {
                ToastUtil.toastLongMessage("请选择礼物")
                return@setOnClickListener
            }
            // 在这里处理送礼逻辑
            mViewModel.sendGiftChat(mapOf("targetId"  to userModel.id.toString(), "giftId" to  selectedGift.id.toString(), "msgType" to "5"), {
                giveButton.isEnabled = !it
            }){ 
                // The third callback runs with the server's result, which is attached as
                // cloudCustomData, while the gift itself travels as UTF-8 JSON in the message
                // body.
                val data = CustomMessage(CustomType.GIFT.type, selectedGift).toJson()
                val message = V2TIMManager.getMessageManager().createCustomMessage(data.toByteArray(Charsets.UTF_8))
                message.cloudCustomData = it.toJson()
                onRefreshInfo()
                V2TIMManager.getMessageManager()
                    .sendMessage(message, userModel.id, null, 2,false, null, object : V2TIMSendCallback<V2TIMMessage?> {
                        override fun onProgress(progress: Int) {}

                        override fun onSuccess(message: V2TIMMessage?) {
                            ToastUtil.toastLongMessage("赠送成功")
                        }

                        override fun onError(code: Int, desc: String?) {
                            Log.d("VelnoLix", "发送消息失败=$code,$desc")
                        }
                    })
            }
        }

        return view
    }
    
    private fun updatePageIndicator(indicator: LinearLayout, pageCount: Int, currentPage: Int) {
        indicator.removeAllViews()
        
        // With zero or one page the indicator stays empty.
        if (pageCount <= 1) {
            // 只有一页时不显示指示器
            return
        }
        
        val context = indicator.context
        val indicatorWidth = context.resources.getDimensionPixelSize(R.dimen.indicator_item_width)
        
        // 创建只有一个背景元素的背景条
        val backgroundView = View(context)
        // The background spans all pages, so 3 pages at a 20 px item width give a 60 px bar.
        val backgroundParams = LinearLayout.LayoutParams(
            pageCount * indicatorWidth, // 根据页面数量设置背景宽度
            context.resources.getDimensionPixelSize(R.dimen.indicator_height)
        )
        backgroundParams.setMargins(0, 8, 0, 8)
        backgroundView.layoutParams = backgroundParams
        backgroundView.background = ContextCompat.getDrawable(context, R.drawable.page_indicator_unselected)
        
        // 创建前景指示器（一个独立的选中项）
        val foregroundIndicator = View(context)
        val foregroundParams = FrameLayout.LayoutParams(
            indicatorWidth,
            context.resources.getDimensionPixelSize(R.dimen.indicator_height)
        )
        foregroundParams.leftMargin = currentPage * indicatorWidth
        foregroundParams.topMargin = 8
        foregroundIndicator.layoutParams = foregroundParams
        foregroundIndicator.background = ContextCompat.getDrawable(context, R.drawable.page_indicator_selected)
        // onPageScrolled finds the bar by this tag, so both places must use the same string.
        foregroundIndicator.tag = "foreground_indicator" // 设置tag以便后续更新
        
        // 创建一个FrameLayout来包含背景条和前景指示器
        val frameLayout = FrameLayout(context)
        val frameParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        frameLayout.layoutParams = frameParams
        
        frameLayout.addView(backgroundView)
        frameLayout.addView(foregroundIndicator)
        indicator.addView(frameLayout)
    }

    fun onRefreshInfo(){
        mViewModel.getMyInfo{
            // A null gold value is shown and reported as 0.
            balance?.setText((it.gold ?: 0).toString())
            balanceChange(it.gold ?: 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance each time the dialog returns to the foreground.
        onRefreshInfo()
    }

    fun onShow(manage: FragmentTransaction) {
       try {
           // The transaction's class name serves as the tag. If the commit throws
           // IllegalStateException, as after the host state is saved, the stack trace is printed
           // and the dialog is not shown.
           show(manage, manage::class.java.name)
       }catch (e: IllegalStateException){
           e.printStackTrace()
       }
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are set here because the dialog's window exists only after creation,
        // and the result is a full-width, undimmed panel at the bottom of the screen.
        val window = dialog?.window
        val params = window?.attributes
        params?.dimAmount = 0.0f
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
    }

}
