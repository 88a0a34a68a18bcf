/*
 * Shows the first remote user's avatar, nickname, VIP and certification badges, gender and age in
 * the floating call window, and adds a running call timer once the call is accepted. Construction
 * inflates the layout, fills it from the user model, sets visibility from the local user's call
 * status, and then registers three observers on shared call state. Status changes rebuild the
 * timer and show or hide the panel, and avatar changes reload the image and reapply the badges.
 * clear() unregisters the same observer instances, so it has to be called when the view is
 * discarded.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.component.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.zennovo.velnolix.common.utils.DateUtils
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.R
import com.tencent.qcloud.tuikit.tuicallkit.data.User
import com.tencent.qcloud.tuikit.tuicallkit.manager.EngineManager
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState
import com.tencent.qcloud.tuikit.tuicallkit.utils.ImageLoader
import com.tencent.qcloud.tuikit.tuicallkit.view.common.RoundCornerImageView
import com.tencent.qcloud.tuikit.tuicallkit.view.component.CallTimerView
import com.tencent.qcloud.tuikit.tuicallkit.view.dialog.PromptDialog
import com.tencent.qcloud.tuikit.tuicallkit.view.root.BaseCallView

import androidx.core.content.ContextCompat

import com.trtc.tuikit.common.livedata.Observer

class FloatingWindowUserInfo(context: Context, activity: FragmentActivity) : BaseCallView(context) {
    /**
     * Bound once at construction, so later changes to the remote list do not rebind this view;
     * first() throws if the list is empty.
     */
    private val userModel: User = TUICallState.instance.remoteUserList.get().first()
    private var imageAvatar: RoundCornerImageView? = null
    private var nickName: TextView? = null

    private var layoutTimer: FrameLayout? = null
    private var callTimerView: CallTimerView? = null
    val activity = activity

    private var memberStatus: ImageView? = null
    private var realNameStatus: ImageView? = null
    private var useGender: ImageView? = null
    private var userAge: TextView? = null
    private var closeCall: ImageView? = null

    /**
     * The timer is refreshed on every status change, but visibility changes only for Accept and
     * Waiting; any other status leaves the current visibility unchanged.
     */
    private val callStatusObserver = Observer<TUICallDefine.Status> {
        refreshTimerView()
        if (it == TUICallDefine.Status.Accept) {
            visibility = View.VISIBLE
        } else if (it == TUICallDefine.Status.Waiting) {
            visibility = View.GONE
        }
    }
    /**
     * An empty or null URL keeps the current image, but setUserInfo still runs, so the badges, age
     * and gender are reapplied either way.
     */
    private val avatarObserver = Observer<String?> {
        if (!TextUtils.isEmpty(it)) {
            ImageLoader.loadImage(context.applicationContext, imageAvatar, it, R.drawable.tuicallkit_ic_avatar)
        }
        setUserInfo()
    }
    /**
     * An empty nickname is ignored, so the last shown name stays.
     */
    private val nicknameObserver = Observer<String?> {
        if (!TextUtils.isEmpty(it)) {
            nickName?.text = it
        }
    }

    /**
     * Views are bound before observers are registered, so observer callbacks have views to write
     * into.
     */
    init {
        initView(context)
        addObserver()
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.tuicallkit_user_info_view, this)
        nickName = view.findViewById(R.id.tv_user_name)
        imageAvatar = view.findViewById(R.id.iv_user_avatar)
        memberStatus = view.findViewById(R.id.memberStatus)
        realNameStatus = view.findViewById(R.id.realNameStatus)
        useGender = view.findViewById(R.id.useGender)
        userAge = view.findViewById(R.id.userAge)
        closeCall = view.findViewById(R.id.closeCall)
        layoutTimer = view.findViewById(R.id.rl_single_time)
        ImageLoader.loadImage(context, imageAvatar, userModel.avatar.get(), R.drawable.tuicallkit_ic_avatar)
        nickName?.text = userModel.nickname.get()
        setUserInfo()
        refreshTimerView()
        // At startup any status other than Accept hides the panel, which is stricter than the
        // observer, since it hides only on Waiting.
        if (TUICallState.instance.selfUser.get().callStatus.get() == TUICallDefine.Status.Accept) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }

        closeCall?.setOnClickListener{
            PromptDialog()
                .setConfirmListener(object : PromptDialog.ConfirmHandleListener {
                    override fun bindView(promptDialog: PromptDialog, promptModel: PromptDialog.PromptModel) {
                        promptModel.msgTextView.visibility = View.GONE
                        promptModel.setTitleText("确定挂断吗？")
                        promptModel.setShowCancel(true)
                        promptModel.setCancelText("确定")
                        promptModel.setConfirmText("取消")
                        // The cancel button carries the "confirm" label, so it performs the hangup
                        promptModel.promptCancel.setOnClickListener {
                            promptDialog.dismiss()
                            // The dialog is dismissed before the hangup request goes out, and no
                            // result callback is passed.
                            EngineManager.instance.hangup(null)
                        }
                    }
                })
                .onShow(activity.supportFragmentManager.beginTransaction())
        }
    }

    /**
     * On Accept, the container is emptied and a fresh CallTimerView is added, so a repeated Accept
     * notification replaces the timer view instead of stacking a second one; otherwise the
     * container is cleared and the reference dropped.
     */
    private fun refreshTimerView() {
        if (TUICallDefine.Status.Accept == TUICallState.instance.selfUser.get().callStatus.get()) {
            layoutTimer?.removeAllViews()
            callTimerView = CallTimerView(context)
            layoutTimer?.addView(callTimerView)
        } else {
            layoutTimer?.removeAllViews()
            callTimerView = null
        }
    }

    @SuppressLint("SetTextI18n")
    fun setUserInfo() {
        // isVip is compared with the string "1", so any other value, including null, gives white
        // text and hides the member badge. For example, isVip "1" gives the member colour and
        // shows memberStatus.
        nickName?.setTextColor(ContextCompat.getColor(context, if (userModel.isVip == "1") R.color.member_color else R.color.tuicallkit_color_white))
        userAge?.text = "${DateUtils.getBirthdayAge(userModel.birthday)}岁"
        // Only gender 0 shows the woman icon; any other value, such as 1 or 2, shows the man icon.
        useGender?.setImageResource(if (userModel.gender == 0) R.drawable.ic_gender_woman else R.drawable.ic_gender_man)
        memberStatus?.visibility = if (userModel.isVip == "1") View.VISIBLE else View.GONE
        realNameStatus?.visibility = if (userModel.isCert == "1") View.VISIBLE else View.GONE
    }

    private fun addObserver() {
        TUICallState.instance.selfUser.get().callStatus.observe(callStatusObserver)
        userModel.avatar.observe(avatarObserver)
        userModel.nickname.observe(nicknameObserver)
    }

    private fun removeObserver() {
        TUICallState.instance.selfUser.get().callStatus.removeObserver(callStatusObserver)
        userModel.avatar.removeObserver(avatarObserver)
        userModel.nickname.removeObserver(nicknameObserver)
    }

    /**
     * Removing the observers here stops the shared state from holding this view after it is
     * cleared.
     */
    override fun clear() {
        removeObserver()
    }
}
