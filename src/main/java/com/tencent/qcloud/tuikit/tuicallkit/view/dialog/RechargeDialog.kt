/*
 * A bottom-anchored dialog fragment that shows a fixed grid of gold packages and two payment
 * options, then buys the selected package through CallMessageViewModel. The balance label is
 * filled asynchronously by onRefreshInfo from the view model's profile request. On submit, the
 * selected item's price text is trimmed to a number and passed to onBuyGold. The caller's block
 * and a toast run only from that purchase callback, and only when the host activity is a
 * CallKitActivity.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennovo.velnolix.common.data.GoldBuyItem
import com.zennovo.velnolix.common.data.MyInfoData
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuicallkit.R
import com.tencent.qcloud.tuikit.tuicallkit.message.CallMessageViewModel
import com.tencent.qcloud.tuikit.tuicallkit.view.CallKitActivity

/**
 * block defaults to a no-op and runs after each successful purchase callback.
 */
class RechargeDialog(val block: () -> Unit = {}) : DialogFragment() {

    private val mViewModel: CallMessageViewModel by viewModels()
    private var balance: TextView? = null
    private val mAdapter: RechargeAdapter by lazy { RechargeAdapter() }
    // Only the two payment rows change this: the first sets 1 and the second sets 2.
    var payType = 1//1 alipay 2 wx

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.dialog_recharge, container, false)
        val select1: ImageView = v.findViewById(R.id.select1)!!
        val select2: ImageView = v.findViewById(R.id.select2)!!
        val topRv: RecyclerView = v.findViewById(R.id.amountRv)!!
        balance = v.findViewById(R.id.balance)
        topRv.layoutManager = GridLayoutManager(context, 3)
        topRv.adapter = mAdapter
        // Runs after balance is assigned, so the callback's null-safe write has a view to update.
        onRefreshInfo()
        // The third field is the price, with a one-character currency prefix that submit removes.
        mAdapter.submitList(listOf(
            GoldBuyItem("420", getString(R.string.gold_buy_giveaway_text,180),"¥6"),
            GoldBuyItem("840", getString(R.string.gold_buy_giveaway_text,360),"¥12"),
            GoldBuyItem("2100",getString(R.string.gold_buy_giveaway_text,900),"¥30"),
            GoldBuyItem("3500",getString(R.string.gold_buy_giveaway_text,1500),"¥50"),
            GoldBuyItem("6860",getString(R.string.gold_buy_giveaway_text,2940),"¥98"),
            GoldBuyItem("20860",getString(R.string.gold_buy_giveaway_text,8940),"¥298"),
            GoldBuyItem("34860",getString(R.string.gold_buy_giveaway_text,14940),"¥498"),
            GoldBuyItem("69860",getString(R.string.gold_buy_giveaway_text,29940),"¥998"),
            GoldBuyItem("107860",getString(R.string.gold_buy_giveaway_text,44940),"¥1498"),

        ))
        // The selection lives on the adapter, and a full refresh redraws both the old and the new
        // highlighted cell.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            mAdapter.selectPosition = position
            adapter.notifyDataSetChanged()
        }
        val cancel = v.findViewById<ImageView>(R.id.closeBtn)!!
        cancel.setOnClickListener { dismiss() }

        v.findViewById<LinearLayout>(R.id.aliPay)!!.setOnClickListener {
            payType = 1
            select1.setImageResource(R.drawable.ic_pay_select)
            select2.setImageResource(R.drawable.ic_pay_unselect)
        }
        v.findViewById<LinearLayout>(R.id.wechatPay)!!.setOnClickListener {
            payType = 2
            select1.setImageResource(R.drawable.ic_pay_unselect)
            select2.setImageResource(R.drawable.ic_pay_select)
        }

        val submitBtn = v.findViewById<TextView>(R.id.submitBtn)!!
        submitBtn.setOnClickListener {
            // If getItem returns null for selectPosition, the price falls back to "6".
            val data  = mAdapter.getItem(mAdapter.selectPosition)
            val activity = activity

            if (activity is CallKitActivity) {
                // substring(1) drops the prefix, so "¥30" is sent as "30".
                mViewModel.onBuyGold(activity, data?.label3?.substring(1) ?: "6") {
                    block()
                    ToastUtil.toastShortMessage("充值成功")
                }
            }
        }
        return v
    }


    fun onRefreshInfo() {
        mViewModel.getMyInfo { info: MyInfoData ->
            balance?.text = "金币余额：" + (info.gold ?: 0)
        }
    }

    // The transaction's class name is used as the fragment tag, and an IllegalStateException from
    // show is only printed.
    fun onShow(trans: FragmentTransaction) {
        try {
            show(trans, trans.javaClass.name)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so here it is sized to full width and content
        // height, pinned to the bottom, and dimmed behind to 0.4.
        dialog?.window?.apply {
            attributes = attributes.apply {
                dimAmount = 0.4f
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }
    }
}
