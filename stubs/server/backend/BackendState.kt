// Stands in for the app's backend: the in-memory state behind BackendServer (users, SMS codes,
// captchas, sessions, relations, dynamics, comments, wallet, points, VIP, tasks, reports, files,
// official messages, chats, gifts, calls, verification orders) and the operator's seed data.
package backend

import com.tencent.cos.xml.CosObjectStore
import com.tencent.imsdk.v2.ImStore
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** A business failure: answered with HTTP 200 and this code/msg in the envelope. */
class ApiError(val code: String, msg: String) : RuntimeException(msg)

/** No or unknown session: answered with HTTP 401. */
class Unauthorized(msg: String = "登录已失效") : RuntimeException(msg)

class User(val id: String, var phone: String) {
    var password: String? = null
    var deviceId: String? = null
    var registered = false          // profile completed (registration step done)
    var accountType = 0
    var nickName: String? = null
    var avatar: String? = null
    var birth: String? = null
    var sex = 2                      // the app's values: 1 male, 0 female, 2 not chosen yet
    var feeling = 0
    var height: Int? = null
    var education: String? = null
    var work: String? = null
    var income: String? = null
    var hometown: String? = null
    var currentResidence: String? = null
    var description: String? = null
    val photos = mutableListOf<Photo>()
    var inviteCode: String? = null
    var invitedBy: String? = null
    var attestationStatus = 0        // real-person verified
    var realNameStatus = 0
    var memberExpire: LocalDateTime? = null
    val memberSettings = linkedMapOf("accessFootprintsStatus" to 0, "hideOnlineStatus" to 0, "memberIconStatus" to 1)
    var gold = 0
    var points = 0f                  // withdrawable points (jf)
    var pointsPending = 0            // points under review (jfIng)
    var notifyEnabled = false
    var zfbName: String? = null
    var zfbCode: String? = null
    var imStatus = 1; var imPrice = "0"
    var voiceStatus = 0; var voicePrice = "0"
    var videoStatus = 0; var videoPrice = "0"
    val createTime: LocalDateTime = LocalDateTime.now()
    var lastOnline: LocalDateTime = LocalDateTime.now()

    fun isMember() = memberExpire?.isAfter(LocalDateTime.now()) == true
    fun memberStatus() = if (isMember()) 1 else 0
    fun age(): Int? = birth?.let { runCatching { java.time.Period.between(LocalDate.parse(it), LocalDate.now()).years }.getOrNull() }
}

class Photo(val id: String, val url: String)
class CallLog(val id: Long, val callerId: String, val calleeId: String, val callType: Int, val price: String,
              val start: LocalDateTime, var end: LocalDateTime?, var status: Int, var read: Boolean = false) {
    var free = false                 // a free call: the first FREE_CALL_SECONDS are not billed
    var billedMinutes = 0
}
class SmsCode(val phone: String, val code: String, val sentAt: Long, var tries: Int = 0, var used: Boolean = false)
class Captcha(val token: String, val secretKey: String, val phone: String, val deviceId: String, val x: Int, val y: Int,
              var verified: Boolean = false, var used: Boolean = false)
class Relation(val id: Long, val fromId: String, val toId: String, var type: Int, val createTime: LocalDateTime = LocalDateTime.now())
class Dynamic(val id: Int, val userId: String, val content: String, val urls: List<String>, val createTime: LocalDateTime = LocalDateTime.now()) {
    var cherryPick = 0
    var status = 1                   // 1 shown, 0 deleted
}
class Comment(val id: Int, val dynamicId: Int, val userId: String, val content: String, var read: Boolean = false, var cleared: Boolean = false,
              val createTime: LocalDateTime = LocalDateTime.now())
class Trade(val id: String, val userId: String, val type: Long, val gold: Int, val points: Float, val note: String,
            val time: LocalDateTime = LocalDateTime.now())
class Visit(val id: Long, val fromId: String, val toId: String, var time: LocalDateTime = LocalDateTime.now(), var read: Boolean = false)
class Report(val id: Long, val fromId: String, val params: Map<String, String>, val time: LocalDateTime = LocalDateTime.now())
class CashIn(val id: String, val userId: String, val params: Map<String, String>, var paid: Boolean = false)
class CashOut(val id: Long, val userId: String, val points: Double, val rmb: Double, val name: String, val zfbCode: String,
              val time: LocalDateTime = LocalDateTime.now(), var status: Double = 0.0)
class ConfigLinkRow(val id: String, val type: String, var title: String, var html: String, val order: Int)
class Banner(val id: Int, val name: String, val pic: String, val internalLink: String?, val externalLink: String?, var show: Int = 1,
             val createTime: LocalDateTime = LocalDateTime.now())
class AppVersion(val code: Int, val name: String, val content: String, val force: Boolean, val downloadUrl: String?, val size: String?)
class UrgentNotice(val url: String?, val content: String, var active: Boolean = true)
class OfficialMessage(val id: Long, val userId: String, val type: Int, val reviewStatus: Int?, val title: String, val subtitle: String?,
                      val info: String?, val photos: List<String>?, var read: Boolean = false, val time: LocalDateTime = LocalDateTime.now())
class FeedbackQuestion(val id: Int, val type: Int, val content: String, val answer: String, val hot: Boolean)
class Gift(val id: String, val name: String, val icon: String, val price: Int)
class ChatRecord(val id: Long, val fromId: String, val toId: String, val msgType: Int, val gold: Int, val giftId: String?,
                 val rate: Float, val replyBy: LocalDateTime?, val time: LocalDateTime = LocalDateTime.now()) {
    var earned = false               // receiver's points credited (gift at once, paid text on a reply in time)
    var free = false                 // a priced message sent from the daily free allowance
}
class PictureToken(val token: String, val userId: String, val url: String, var used: Boolean = false)
class FaceOrder(val agreementNo: String, val userId: String, val type: Int, val name: String?, val idCard: String?, val photo: String?,
                val nonce: String, val time: LocalDateTime = LocalDateTime.now()) {
    var result = 0                   // 0 waiting for the face service, 1 passed, 2 failed
    var faceImage: String? = null
    var reported = false             // verdict applied to the user and sent as an official message
}
class ArtificialReview(val id: Long, val userId: String, val avatarPic: String, val gesturePic: String, var status: Int = 0,
                       val time: LocalDateTime = LocalDateTime.now())
class DetectionRule(val id: String, val sex: Int, val scenario: Int, val method: Int, val fixedInterval: Int?, val randomTimes: Int?,
                    val randomValues: List<Int>?, val start: Long, val end: Long)
class DetectionRecord(val id: Long, val ruleId: String, val roomId: Long, val userId: String, val toUserId: String, val frameImage: String,
                      val imagePoint: String, val scenario: String, val time: LocalDateTime = LocalDateTime.now())

class BackendState {
    val random = SecureRandom()
    private val sigKey = ByteArray(32).also { random.nextBytes(it) }
    private val ids = AtomicLong(100000)

    val users = linkedMapOf<String, User>()
    val sessions = hashMapOf<String, String>()                  // token -> userId
    val codeTokens = hashMapOf<String, String>()                // registration codeToken -> userId
    val carrierTokens = hashMapOf<String, String>()             // one-click carrier token -> phone
    val smsCodes = hashMapOf<String, SmsCode>()                 // phone -> last code
    val smsTokens = hashMapOf<String, String>()                 // token from getCode -> phone
    val captchas = hashMapOf<String, Captcha>()
    val lastCaptchaByPhone = hashMapOf<String, Captcha>()
    val cosCredentials = hashMapOf<String, Long>()              // sessionToken -> expiry (epoch s)
    val files = hashMapOf<String, Pair<String, ByteArray>>()    // key -> (content type, bytes)
    val relations = mutableListOf<Relation>()
    val remarks = hashMapOf<Pair<String, String>, String>()     // (me, other) -> remark
    val dynamics = linkedMapOf<Int, Dynamic>()
    val comments = mutableListOf<Comment>()
    val trades = mutableListOf<Trade>()
    val visits = mutableListOf<Visit>()
    val reports = mutableListOf<Report>()
    val callLogs = mutableListOf<CallLog>()
    val cashIns = linkedMapOf<String, CashIn>()
    val cashOuts = mutableListOf<CashOut>()
    val signIns = hashMapOf<String, MutableMap<LocalDate, Boolean>>()  // userId -> day signed -> made up later
    val chatDays = hashMapOf<String, MutableSet<LocalDate>>()   // userId -> days the user sent a paid chat
    val taskDone = hashMapOf<String, MutableMap<String, LocalDate>>()  // userId -> taskId -> day claimed
    val configLinks = mutableListOf<ConfigLinkRow>()
    val banners = mutableListOf<Banner>()
    val versions = mutableListOf<AppVersion>()
    var urgent: UrgentNotice? = null                            // set by the operator; none at start
    val officialMessages = mutableListOf<OfficialMessage>()
    val feedbackQuestions = mutableListOf<FeedbackQuestion>()
    val gifts = mutableListOf<Gift>()
    val chats = mutableListOf<ChatRecord>()
    val pictureTokens = hashMapOf<String, PictureToken>()
    val faceOrders = linkedMapOf<String, FaceOrder>()
    val artificialReviews = mutableListOf<ArtificialReview>()
    val authConf = hashSetOf<Pair<String, String>>()            // (channel, operType) pairs the operator switched on; none at start
    val detectionRules = mutableListOf<DetectionRule>()
    val detectionRecords = mutableListOf<DetectionRecord>()
    val callFrames = mutableListOf<Pair<Long, String>>()        // (roomId, frame URL) sent at the billing checks
    var nextDynamicId = 1
    var nextCommentId = 1

    /** Base URL of the running server, set by BackendServer.start (used for file and page links). */
    var baseUrl = "http://127.0.0.1/"

    init {
        // The operator's configuration: which agreement pages the app links to (type -> page).
        listOf("1" to "用户使用协议", "2" to "隐私政策", "3" to "个人信息收集清单", "4" to "第三方信息共享清单",
            "5" to "用户行为规范", "7" to "帮助中心", "8" to "儿童个人信息保护规则")
            .forEachIndexed { i, (t, title) -> configLinks += ConfigLinkRow("${i + 1}", t, title, "<h1>$title</h1>", i + 1) }
        // Seed data, the operator's: home banners (plain colour pictures), the released app version
        // (the app sends iVersion "android1"), feedback questions by type (1 gold, 2 points, 3 account,
        // 4 verification, 5 other), the gift catalogue and the photo-detection rules for calls.
        banners += Banner(1, "新人指南", "banner/1.png", null, "web/7")
        banners += Banner(2, "用户行为规范", "banner/2.png", null, "web/5")
        versions += AppVersion(1, "1.0.0", "首个版本", false, null, null)
        listOf(
            Triple(1, "如何充值金币？", "在“我的-钱包”中选择金额并完成支付，金币即时到账。"),
            Triple(1, "金币有什么用？", "金币用于给对方发消息、送礼物和音视频通话。"),
            Triple(2, "如何获得积分？", "收到付费消息后按时回复、收到礼物、完成任务和签到都可获得积分。"),
            Triple(2, "积分如何提现？", "完成认证后在“我的-钱包-提现”中填写支付宝账户申请提现。"),
            Triple(3, "如何修改密码？", "在“设置-账号与安全”中修改登录密码。"),
            Triple(4, "真人认证失败怎么办？", "请在光线充足处正对镜头重新认证，或提交人工审核。"),
            Triple(5, "如何联系客服？", "在本页提交反馈，客服会尽快处理。"),
        ).forEachIndexed { i, (type, q, a) -> feedbackQuestions += FeedbackQuestion(i + 1, type, q, a, hot = i % 2 == 0) }
        listOf("玫瑰" to 10, "棒棒糖" to 20, "爱心" to 52, "跑车" to 520, "城堡" to 1314)
            .forEachIndexed { i, (name, price) -> gifts += Gift("${i + 1}", name, "gift/${i + 1}.png", price) }
        val now = System.currentTimeMillis()
        detectionRules += DetectionRule("r1", 1, 2, 2, null, 2, listOf(1, 2, 3, 4, 5, 6, 7), now, now + 365L * 86_400_000)
        detectionRules += DetectionRule("r2", 0, 2, 1, 3, null, null, now, now + 365L * 86_400_000)
        banners.forEach { putFile(it.pic, "image/png", png(750, 300, 0x727FFE + it.id * 0x202020)) }
        gifts.forEach { putFile(it.icon, "image/png", png(96, 96, 0xE52A29 + it.id.toInt() * 0x001830)) }
    }

    fun newId(): Long = ids.incrementAndGet()
    fun token(bytes: Int = 24): String {
        val b = ByteArray(bytes); random.nextBytes(b)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b)
    }

    // ---- users and sessions ----
    fun userByPhone(phone: String) = users.values.firstOrNull { it.phone == phone }
    fun user(id: String?) = id?.let { users[it] }
    fun requireUser(id: String?) = user(id) ?: throw ApiError("500", "用户不存在")
    fun createUser(phone: String): User {
        val u = User(newId().toString(), phone)
        u.nickName = "用户${u.id}"
        u.inviteCode = u.id.toLong().toString(36).uppercase()
        users[u.id] = u
        ImStore.getInstance().putUser(u.id, userSig(u.id))
        imProfile(u)
        return u
    }
    /** Copies the profile the IM server shows (nick name, avatar, gender, birthday as YYYYMMDD) to the IM stand-in. */
    fun imProfile(u: User) = ImStore.getInstance().setProfile(u.id, u.nickName, u.avatar, u.sex, u.birth?.replace("-", "")?.toLongOrNull() ?: 0, null)
    fun openSession(u: User): String = token().also { sessions[it] = u.id }
    fun sessionUser(token: String?): User? = token?.takeIf { it.isNotEmpty() }?.let { sessions[it] }?.let { users[it] }

    /** The IM user signature for userId; the IM stand-in checks it with [verifyUserSig]. */
    fun userSig(userId: String): String {
        val mac = Mac.getInstance("HmacSHA256"); mac.init(SecretKeySpec(sigKey, "HmacSHA256"))
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(userId.toByteArray()))
    }
    fun verifyUserSig(userId: String, sig: String?) = users.containsKey(userId) && sig == userSig(userId)

    /** Registers a carrier one-click token for a phone (what the carrier would confirm), for login type 3. */
    fun issueCarrierToken(phone: String): String = token().also { carrierTokens[it] = phone }

    // ---- files (COS stand-in storage) ----
    fun putFile(key: String, contentType: String, bytes: ByteArray): String {
        files[key.trimStart('/')] = contentType to bytes
        return fileUrl(key)
    }
    fun fileUrl(key: String) = baseUrl + "cos/" + key.trimStart('/')
    /** A stored object's bytes: uploaded to the server or put by the COS / IM stand-ins (CosObjectStore). */
    fun file(key: String): ByteArray? = files[key]?.second ?: runCatching { CosObjectStore.get(key) }.getOrNull()
    /** Whether url names an object this server holds. */
    fun hosted(url: String?) = url != null && url.startsWith(baseUrl + "cos/") && file(url.removePrefix(baseUrl + "cos/")) != null

    // ---- official messages (the notices the operator's systems send a user) ----
    fun postNotice(u: User, type: Int, reviewStatus: Int?, title: String, subtitle: String?, info: String? = null, photos: List<String>? = null) {
        officialMessages += OfficialMessage(newId(), u.id, type, reviewStatus, title, subtitle, info, photos)
    }

    // ---- relations: 1 follow, 3 block (friends = mutual follows, fans = follows to me) ----
    fun relation(from: String, to: String, type: Int) = relations.firstOrNull { it.fromId == from && it.toId == to && it.type == type }
    fun follows(from: String, to: String) = relation(from, to, FOLLOW) != null
    fun blocked(from: String, to: String) = relation(from, to, BLOCK) != null

    // ---- wallet ----
    /** Marks an order paid (only a test's own call does this: the payment stand-in answers unpaid) and credits it. */
    fun confirmPayment(cashInId: String): Boolean = synchronized(this) {
        val o = cashIns[cashInId] ?: return false
        if (o.paid) return false
        o.paid = true
        val u = users[o.userId] ?: return false
        val amount = o.params["rechargeAmt"]?.toDoubleOrNull() ?: 0.0
        val months = o.params["memberType"]?.toIntOrNull() ?: 0
        if (months > 0) {
            u.memberExpire = (u.memberExpire?.takeIf { it.isAfter(LocalDateTime.now()) } ?: LocalDateTime.now()).plusMonths(months.toLong())
            addTrade(u, 7, 0, 0f, "开通会员${months}个月 ¥$amount")
        } else {
            val gold = (amount * GOLD_PER_YUAN).toInt()
            u.gold += gold
            addTrade(u, 1, gold, 0f, "充值 ¥$amount")
        }
        true
    }

    /** The face service's verdict on an order (only a test's own call does this: the face SDK stand-in never verifies). */
    fun completeFaceOrder(agreementNo: String, passed: Boolean): Boolean = synchronized(this) {
        val o = faceOrders[agreementNo]?.takeIf { it.result == 0 } ?: return false
        o.result = if (passed) 1 else 2
        true
    }

    /** The operator's decision on a manual real-person review. */
    fun reviewArtificial(id: Long, passed: Boolean): Boolean = synchronized(this) {
        val r = artificialReviews.firstOrNull { it.id == id && it.status == 0 } ?: return false
        val u = users[r.userId] ?: return false
        r.status = if (passed) 1 else 2
        if (passed) u.attestationStatus = 1
        postNotice(u, 10, r.status, "真人认证", if (passed) "人工审核已通过" else "人工审核未通过，请重新认证")
        true
    }

    fun addTrade(u: User, type: Long, gold: Int, points: Float, note: String): Trade {
        val t = Trade("T" + System.currentTimeMillis() + newId(), u.id, type, gold, points, note)
        trades += t
        return t
    }

    companion object {
        const val FOLLOW = 1
        const val BLOCK = 3
        const val GOLD_PER_YUAN = 100      // 70 gold plus 30 given away per yuan
        const val POINTS_PER_YUAN = 106    // points withdrawn per yuan paid out
        const val FREE_MESSAGES_PER_DAY = 3 // paid-price messages a user may send free each day
        const val WOMAN_IM_PRICE = "5"      // a woman's message price (gold a message) from her registration
        const val REPLY_HOURS = 24L         // a receiver earns a paid message's points by replying within this
        const val FREE_CALLS_PER_DAY = 1
        const val FREE_CALL_SECONDS = 60
        const val FACE_APP_ID = "standin-face"
        val TRADE_TYPES = linkedMapOf(1L to "充值", 2L to "消费", 3L to "收益", 4L to "提现", 5L to "任务奖励", 6L to "签到奖励", 7L to "开通会员")
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        fun fmt(t: LocalDateTime?) = t?.format(TIME)

        /** A plain one-colour PNG (seed pictures). */
        fun png(w: Int, h: Int, rgb: Int): ByteArray {
            val img = java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB)
            val g = img.createGraphics(); g.color = java.awt.Color(rgb and 0xFFFFFF); g.fillRect(0, 0, w, h); g.dispose()
            return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "png", it) }.toByteArray()
        }
    }
}
