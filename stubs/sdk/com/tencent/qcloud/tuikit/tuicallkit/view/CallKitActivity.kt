// Stand-in for com.tencent.qcloud.tuikit.tuicallkit.view.CallKitActivity of TUICallKit (not served):
// the screen of the one current call, open while TUICallState has a call. No audio or video: the
// partner's name (the kit's user-info views, fed by the app's observers in call/), the call time and
// three plain buttons (gifts, minimise, hang up). Where the app's copy of the kit puts its own parts
// on this screen, this creates them as their callers and constructors imply: the call's token and
// room (CallRepository.getCallDetails, /api/avCall/getToken) when the caller's screen opens; the
// billing checks with a frame at the token's screenshot points and the moderation frames of the
// detection rules (CallMessageViewModel); the low-balance warning (BillingAdapter), whose tap opens
// the recharge sheet (RechargeDialog); the gift sheet (GiftsDialog) and the partner's gifts
// (MessageAdapter); minimising shows the floating window (FloatingWindowUserInfo) in place of this
// screen, and a tap on the window brings the screen back. Back does nothing here, as on the kit's
// screen (a sheet over it closes first): the call stays until hung up or minimised. Frames come from
// the stand-in camera: a blank picture.
package com.tencent.qcloud.tuikit.tuicallkit.view

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import call.AudioCallUserInfoObserver
import call.VideoCallUserInfoObserver
import com.google.gson.Gson
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuicallkit.data.CallParamsData
import com.tencent.qcloud.tuikit.tuicallkit.data.GiftMessage
import com.tencent.qcloud.tuikit.tuicallkit.data.GiftMessageType
import com.tencent.qcloud.tuikit.tuicallkit.data.User
import com.tencent.qcloud.tuikit.tuicallkit.manager.EngineManager
import com.tencent.qcloud.tuikit.tuicallkit.message.BillingAdapter
import com.tencent.qcloud.tuikit.tuicallkit.message.CallMessageViewModel
import com.tencent.qcloud.tuikit.tuicallkit.message.MessageAdapter
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState
import com.tencent.qcloud.tuikit.tuicallkit.state.TUIMessageState
import com.tencent.qcloud.tuikit.tuicallkit.view.component.CallTimerView
import com.tencent.qcloud.tuikit.tuicallkit.view.component.floatview.FloatingWindowUserInfo
import com.tencent.qcloud.tuikit.tuicallkit.view.component.userinfo.single.AudioCallUserInfoView
import com.tencent.qcloud.tuikit.tuicallkit.view.component.userinfo.single.VideoCallUserInfoView
import com.tencent.qcloud.tuikit.tuicallkit.view.dialog.GiftsDialog
import com.tencent.qcloud.tuikit.tuicallkit.view.dialog.RechargeDialog
import com.trtc.tuikit.common.livedata.Observer
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.common.data.CustomType
import com.zennovo.velnolix.common.data.DetectionConfig
import com.zennovo.velnolix.common.data.SendCallData
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import kotlin.random.Random

class CallKitActivity : FragmentActivity() {
    private val viewModel: CallMessageViewModel by viewModels()
    private val state = TUICallState.instance
    private val handler = Handler(Looper.getMainLooper())
    private val billingAdapter = BillingAdapter()
    private val messageAdapter = MessageAdapter()
    private lateinit var remote: User
    private lateinit var timer: FrameLayout
    private val observed = ArrayList<Pair<com.trtc.tuikit.common.livedata.LiveData<*>, Observer<*>>>()
    private var details: SendCallData? = null
    private var accepted = false
    private var checksStarted = false
    private var floatingWindow: FloatingWindowUserInfo? = null
    private var frames = 0

    private val callStatusObserver = Observer<TUICallDefine.Status> { status ->
        if (status == TUICallDefine.Status.None) {
            finish()
        } else if (status == TUICallDefine.Status.Accept && !accepted) {
            accepted = true
            timer.addView(CallTimerView(this))
            startChecks()
        }
    }

    /** The partner's gifts (IM custom messages of the gift type) show on the call screen. */
    private val newMessageObserver = Observer<V2TIMMessage?> { message ->
        val data = message?.customElem?.data ?: return@Observer
        if (message.sender == remote.id && String(data).contains(CustomType.GIFT.type)) {
            messageAdapter.add(GiftMessage(GiftMessageType.FRIEND, message))
        }
    }

    private val detectionObserver = Observer<DetectionConfig?> { if (it != null) startChecks() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val self = state.selfUser.get()
        val first = state.remoteUserList.get().firstOrNull()
        if (self.callStatus.get() == TUICallDefine.Status.None || first == null) {
            finish()
            return
        }
        remote = first
        setContentView(content())
        onBackPressedDispatcher.addCallback(this) {}
        // The user's sex (from the caller's profile that went with the call as its user data, else
        // the app's setting) picks the detection rules and is the moderation records' scenario.
        TUIMessageState.getInstance().userGender = Gson().runCatching { fromJson(state.userData.get(), CallParamsData::class.java) }
            .getOrNull()?.takeIf { it.userID != null }?.sex ?: Singleton.getInstance().userSex
        if (self.callRole.get() == TUICallDefine.Role.Caller) requestToken()
        viewModel.getDetectionConfig()
        watch(TUIMessageState.getInstance().detectionConfig, detectionObserver)
        watch(TUIMessageState.getInstance().newMessage, newMessageObserver)
        watch(self.callStatus, callStatusObserver)
    }

    private fun <T> watch(data: com.trtc.tuikit.common.livedata.LiveData<T>, observer: Observer<T>) {
        observed += data to observer
        data.observe(observer)
    }

    private fun content(): View {
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        column.setBackgroundColor(Color.rgb(0x23, 0x28, 0x32))
        column.setPadding(32, 96, 32, 32)
        val self = state.selfUser.get()
        if (state.mediaType.get() == TUICallDefine.MediaType.Audio) {
            val info = AudioCallUserInfoView(this)
            watch(self.callStatus, AudioCallUserInfoObserver(info, 0) as Observer<TUICallDefine.Status>)
            watch(remote.nickname, AudioCallUserInfoObserver(info, 1) as Observer<String>)
            column.addView(info)
        } else {
            val info = VideoCallUserInfoView(this)
            watch(self.callStatus, VideoCallUserInfoObserver(info, 0) as Observer<TUICallDefine.Status>)
            watch(state.mediaType, VideoCallUserInfoObserver(info, 1) as Observer<TUICallDefine.MediaType>)
            watch(remote.nickname, VideoCallUserInfoObserver(info, 2) as Observer<String>)
            column.addView(info)
        }
        timer = FrameLayout(this)
        column.addView(timer)
        column.addView(list(billingAdapter))
        column.addView(list(messageAdapter))
        billingAdapter.setOnItemClickListener { _, _, _ -> RechargeDialog { refreshBalance() }.onShow(supportFragmentManager.beginTransaction()) }
        val buttons = LinearLayout(this)
        buttons.gravity = Gravity.CENTER
        buttons.addView(button("礼物") {
            GiftsDialog({ gold -> showBalance(gold) }) { refreshBalance() }.onShow(supportFragmentManager.beginTransaction())
        })
        buttons.addView(button("最小化") { minimise() })
        buttons.addView(button("挂断") { EngineManager.instance.hangup(null) })
        column.addView(buttons)
        return column
    }

    private fun list(adapter: RecyclerView.Adapter<*>) = RecyclerView(this).also {
        it.layoutManager = LinearLayoutManager(this)
        it.adapter = adapter
    }

    private fun button(text: String, onClick: () -> Unit) = Button(this).also {
        it.text = text
        it.setOnClickListener { onClick() }
    }

    /** The call's token: who the partner is, the call's room (the billing's roomId) and its billing points. */
    private fun requestToken() {
        val type = if (state.mediaType.get() == TUICallDefine.MediaType.Audio) "1" else "2"
        viewModel.request({ msg ->
            ToastUtil.toastShortMessage(msg ?: "")
            EngineManager.instance.hangup(null)
        }, { viewModel.mRepository.getCallDetails(mapOf("targetUserId" to remote.id, "callType" to type)) }, {}) { d ->
            details = d
            remote.isVip = if (d.memberStatus == 1) "1" else "0"
            remote.isCert = if (d.attestationStatus == 1) "1" else "0"
            remote.gender = d.sex ?: 0
            d.age?.toIntOrNull()?.let { age -> remote.birthday = LocalDate.now().minusYears(age.toLong()).toString().replace("-", "").toLong() }
            remote.avatar.set(d.avatar ?: "")
            remote.nickname.set(d.remarkName ?: d.nickName ?: remote.id)
            d.roomId?.toIntOrNull()?.let { id -> state.roomId.set(state.roomId.get().also { it.intRoomId = id }) }
            startChecks()
        }
    }

    /**
     * Once the call is accepted and its token is in: a billing check (with a frame) at each of the
     * token's screenshot points, each followed by a look at the balance; and a moderation frame at a
     * random second of the first minute for each detection rule of the user's sex in force today
     * (randomTimes of them for a rule of random times, on its week days).
     */
    private fun startChecks() {
        val d = details ?: return
        if (!accepted || checksStarted) return
        checksStarted = true
        refreshBalance()
        for (second in d.tradeConf?.screenshotPoints.orEmpty()) {
            handler.postDelayed({
                viewModel.onPushFrameImage(this, snapshot())
                handler.postDelayed({ refreshBalance() }, 3000)
            }, second * 1000L)
        }
        val conf = TUIMessageState.getInstance().detectionConfig.get() ?: return
        val now = System.currentTimeMillis()
        val today = LocalDate.now().dayOfWeek.value
        for (rule in (if (TUIMessageState.getInstance().userGender == 1) conf.maleConfs else conf.femaleConfs).orEmpty()) {
            if (now < (rule.startTime ?: 0) || now > (rule.endTime ?: Long.MAX_VALUE)) continue
            if (rule.method == 2 && rule.randomValues?.contains(today) == false) continue
            repeat(if (rule.method == 2) rule.randomTimes ?: 1 else 1) {
                val second = Random.nextInt(5, 60)
                handler.postDelayed({
                    viewModel.onPushFrameImage(this, rule.ruleId ?: rule.id ?: "", snapshot(), second.toString())
                }, second * 1000L)
            }
        }
    }

    private fun refreshBalance() = viewModel.getMyInfo { showBalance(it.gold ?: 0) }

    /** Less gold than a minute of the call costs shows the warning; enough takes it away. */
    private fun showBalance(gold: Int) {
        val price = details?.avPrice ?: return
        if (gold < price) {
            if (billingAdapter.itemCount == 0) billingAdapter.submitList(listOf(gold))
        } else if (billingAdapter.itemCount > 0) {
            billingAdapter.stopCountDown()
            billingAdapter.submitList(emptyList())
        }
    }

    /** The stand-in camera's frame: a blank picture, saved as a JPEG in the cache. */
    private fun snapshot(): String {
        val bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLACK)
        val file = File(cacheDir, "call_frame_${System.currentTimeMillis()}_${frames++}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return file.absolutePath
    }

    /** The call screen gives way to the floating window over the app; a tap on the window brings it back. */
    private fun minimise() {
        if (floatingWindow != null) return
        val view = FloatingWindowUserInfo(this, this)
        view.setOnClickListener { restore() }
        val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.END
        view.setBackgroundColor(Color.rgb(0x23, 0x28, 0x32))
        windowManager.addView(view, params)
        floatingWindow = view
        window.decorView.visibility = View.GONE
    }

    private fun restore() {
        removeFloatingWindow()
        window.decorView.visibility = View.VISIBLE
    }

    private fun removeFloatingWindow() {
        floatingWindow?.let {
            it.clear()
            windowManager.removeViewImmediate(it)
        }
        floatingWindow = null
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        @Suppress("UNCHECKED_CAST")
        observed.forEach { (data, observer) -> (data as com.trtc.tuikit.common.livedata.LiveData<Any?>).removeObserver(observer as Observer<Any?>) }
        removeFloatingWindow()
        billingAdapter.stopCountDown()
        messageAdapter.destroy()
        super.onDestroy()
    }
}
