// Stands in for the app's backend: the chat partner's card, the gate and billing before an IM send
// (message price, free messages, gifts, picture tokens, reply earnings), call tokens and per-minute
// billing, and the photo-detection rules and records of calls, served from BackendState.
package backend

import backend.BackendState.Companion.FREE_CALLS_PER_DAY
import backend.BackendState.Companion.FREE_CALL_SECONDS
import backend.BackendState.Companion.FREE_MESSAGES_PER_DAY
import backend.BackendState.Companion.REPLY_HOURS
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime

class ChatApi(private val server: BackendServer) {
    private val s get() = server.state

    fun register() = with(server) {
        route("GET", "/api/chat/getChatInfo") { c -> chatInfo(c.user(), peer(c, "targetUserId")) }
        route("POST", "/api/chat/sendChat") { c -> sendChat(c) }
        route("GET", "/api/giftManage/list") { _ ->
            s.gifts.map { mapOf("id" to it.id, "giftName" to it.name, "giftIcon" to s.fileUrl(it.icon), "giftSvg" to null, "giftPrice" to it.price.toString()) }
        }
        // A picture for a private message: must be a file this server holds; answers the token sendChat (msgType 2) takes.
        route("GET", "/api/picture/auth/privateMessages") { c ->
            val url = c.req("pictureUrl")
            if (!s.hosted(url)) throw ApiError("500", "图片不存在，请重新上传")
            PictureToken(s.token(), c.user().id, url).also { s.pictureTokens[it.token] = it }.token
        }

        route("GET", "/api/avCall/getToken") { c -> callToken(c) }
        route("POST", "/api/detail/check") { c -> billCall(c) }
        route("GET", "/api/detectionRecord/conf") { _ ->
            fun confs(sex: Int) = s.detectionRules.filter { it.sex == sex }.map { r ->
                mapOf("id" to r.id, "ruleId" to r.id, "scenario" to r.scenario, "startTime" to r.start, "endTime" to r.end, "method" to r.method,
                    "fixedInterval" to r.fixedInterval, "randomTimes" to r.randomTimes, "randomValues" to r.randomValues)
            }
            mapOf("maleConfs" to confs(1), "femaleConfs" to confs(0))
        }
        route("POST", "/api/detectionRecord/check") { c ->
            val me = c.user()
            val rule = s.detectionRules.firstOrNull { it.id == c.req("ruleId") } ?: throw ApiError("500", "检测规则不存在")
            val log = room(c, me)
            val frame = c.req("frameImage")
            if (!s.hosted(frame)) throw ApiError("500", "图片不存在")
            val other = if (log.callerId == me.id) log.calleeId else log.callerId
            if (c.p("toUserId") != null && c.p("toUserId") != other) throw ApiError("500", "通话对象不符")
            s.detectionRecords += DetectionRecord(s.newId(), rule.id, log.id, me.id, other, frame, c.p("imagePoint").orEmpty(), c.p("scenario").orEmpty())
            true
        }
    }

    private fun peer(c: Call, name: String): User {
        val id = c.p(name) ?: c.req("targetId")
        val u = s.user(id)?.takeIf { it.registered } ?: throw ApiError("500", "用户不存在")
        if (u.id == c.user().id) throw ApiError("500", "不能和自己聊天")
        return u
    }

    private fun freeLeft(me: User): Int {
        val today = LocalDate.now()
        return maxOf(0, FREE_MESSAGES_PER_DAY - s.chats.count { it.fromId == me.id && it.free && it.time.toLocalDate() == today })
    }

    private fun price(u: User) = if (u.imStatus == 1) u.imPrice.toDoubleOrNull()?.toInt() ?: 0 else 0

    /** Receiver's share of a paid message in points per gold: doubled for verified real persons. */
    private fun rate(u: User) = if (u.attestationStatus == 1) 1.0f else 0.5f

    private fun chatInfo(me: User, u: User): Map<String, Any?> {
        val info = Views.userInfo(s, u, me)
        return info.filterKeys { it != "visitorLogList" && it != "price" } + mapOf(
            "isShowMemberIcon" to if (u.isMember() && u.memberSettings["memberIconStatus"] == 1) 1 else 0,
            "isChat" to if (s.chats.any { (it.fromId == me.id && it.toId == u.id) || (it.fromId == u.id && it.toId == me.id) }) 1 else 0,
            "blacklistStatus" to if (s.blocked(me.id, u.id)) 1 else 0,
            "isSameCity" to if (me.currentResidence != null && me.currentResidence == u.currentResidence) 1 else 0,
            "currentUserFreeMessageCount" to freeLeft(me),
        )
    }

    /** msgType 1 text, 2 picture (with pictureToken), 3 voice, 5 gift (giftId); answers what the app puts in cloudCustomData. */
    private fun sendChat(c: Call): Map<String, String?> {
        val me = c.user()
        val u = peer(c, "targetUserId")
        if (me.accountType == 1) throw ApiError("500", "账户维护中")
        if (s.blocked(u.id, me.id)) throw ApiError("500", "对方已将你拉黑")
        if (s.blocked(me.id, u.id)) throw ApiError("500", "请先将对方移出黑名单")
        val type = c.req("msgType").toIntOrNull()?.takeIf { it in setOf(1, 2, 3, 5) } ?: throw ApiError("500", "消息类型错误")
        val gift = if (type == 5) s.gifts.firstOrNull { it.id == c.req("giftId") } ?: throw ApiError("500", "礼物不存在") else null
        if (type == 2) {
            val t = s.pictureTokens[c.req("pictureToken")]
            if (t == null || t.used || t.userId != me.id) throw ApiError("500", "图片未通过审核")
            t.used = true
        }
        val free = gift == null && price(u) > 0 && freeLeft(me) > 0
        val gold = gift?.price ?: if (free) 0 else price(u)
        if (me.gold < gold) throw ApiError("-545", "金币不足，请先充值")
        val now = LocalDateTime.now()
        // The sender's reply to paid messages earns the points those messages carried, if in time.
        s.chats.filter { it.fromId == u.id && it.toId == me.id && !it.earned && it.gold > 0 && it.giftId == null && it.replyBy?.isAfter(now) == true }
            .forEach { earn(me, it, "回复消息收益") }
        val rec = ChatRecord(s.newId(), me.id, u.id, type, gold, gift?.id, rate(u), if (gold > 0 && gift == null) now.plusHours(REPLY_HOURS) else null)
        rec.free = free
        s.chats += rec
        if (gold > 0) {
            me.gold -= gold
            s.addTrade(me, 2, -gold, 0f, if (gift != null) "赠送礼物「${gift.name}」给${u.nickName}" else "给${u.nickName}发消息")
            s.chatDays.getOrPut(me.id) { hashSetOf() } += now.toLocalDate()
        }
        if (gift != null) earn(u, rec, "收到礼物「${gift.name}」")
        val left = if (price(u) > 0) freeLeft(me) else 0
        return mapOf(
            "tradeAmt" to gold.toString(), "giftId" to gift?.id, "isPay" to if (gold > 0) "1" else "0", "isGift" to if (gift != null) "1" else "0",
            "isSys" to "0", "userRete" to rec.rate.toString(), "attestationStatus" to me.attestationStatus.toString(),
            "fcc" to left.toString(), "fcStr" to if (left > 0) "今日还可免费发送${left}条消息" else null, "accountType" to me.accountType.toString(),
            "replayStr" to rec.replyBy?.let { "${REPLY_HOURS}小时" }, "replayStr2" to null, "replayValidTime" to BackendState.fmt(rec.replyBy),
            "isTipsAuth" to "n", "isTipsIntegral" to "n", "isTipsIntegralExpired" to "n",
        )
    }

    private fun earn(u: User, rec: ChatRecord, note: String) {
        rec.earned = true
        val points = rec.gold * rec.rate
        u.points += points
        s.addTrade(u, 3, 0, points, note)
    }

    /** Starts a call (callType 1 voice, 2 video) to a user who takes such calls; the room id is the call log's id. */
    private fun callToken(c: Call): Map<String, Any?> {
        val me = c.user()
        val u = peer(c, "targetUserId")
        if (s.blocked(u.id, me.id) || s.blocked(me.id, u.id)) throw ApiError("500", "无法与对方通话")
        val type = c.int("callType", 2)
        val (status, price) = if (type == 1) u.voiceStatus to u.voicePrice else u.videoStatus to u.videoPrice
        if (status != 1) throw ApiError("500", "对方未开启${if (type == 1) "语音" else "视频"}通话")
        val perMinute = price.toDoubleOrNull()?.toInt() ?: 0
        val today = LocalDate.now()
        val freeUsed = s.callLogs.count { it.callerId == me.id && it.free && it.start.toLocalDate() == today }
        val free = perMinute > 0 && freeUsed < FREE_CALLS_PER_DAY
        if (!free && me.gold < perMinute) throw ApiError("-545", "金币不足，请先充值")
        val log = CallLog(s.newId(), me.id, u.id, type, price, LocalDateTime.now(), null, 1).also { it.free = free }
        s.callLogs += log
        return mapOf(
            "userId" to u.id, "nickName" to u.nickName, "avatar" to u.avatar, "age" to u.age()?.toString(), "sex" to u.sex, "feeling" to u.feeling,
            "memberStatus" to u.memberStatus(), "attestationStatus" to u.attestationStatus, "currentUserPrice" to perMinute.toDouble(),
            "remarkName" to s.remarks[me.id to u.id], "roomId" to log.id.toString(), "isTrialAccount" to "0",
            "avFreeNum" to FREE_CALLS_PER_DAY - freeUsed - (if (free) 1 else 0), "avFreeSumNum" to FREE_CALLS_PER_DAY,
            "avPrice" to perMinute.toDouble(), "avFreeTimes" to if (free) FREE_CALL_SECONDS else 0,
            "tradeConf" to mapOf("scenario" to 1, "screenshotPoints" to listOf(30, 90, 150)),
        )
    }

    private fun room(c: Call, me: User): CallLog {
        val id = c.req("roomId").toLongOrNull()
        return s.callLogs.firstOrNull { it.id == id && (it.callerId == me.id || it.calleeId == me.id) } ?: throw ApiError("500", "通话不存在")
    }

    /**
     * A check during a call (with a frame at one of tradeConf's screenshot points): bills the caller for
     * the minutes begun so far and credits the callee; ends the call when the caller cannot pay.
     */
    private fun billCall(c: Call): Map<String, Any?> {
        val me = c.user()
        val log = room(c, me)
        if (log.status != 1) throw ApiError("500", "通话已结束")
        c.p("videoPath")?.takeIf { it.isNotEmpty() }?.let { if (s.hosted(it)) s.callFrames += log.id to it }
        val now = LocalDateTime.now()
        val seconds = Duration.between(log.start, now).seconds - if (log.free) FREE_CALL_SECONDS else 0
        val due = if (seconds <= 0) 0 else ((seconds + 59) / 60).toInt()
        val perMinute = log.price.toDoubleOrNull()?.toInt() ?: 0
        val caller = s.users[log.callerId]!!
        val callee = s.users[log.calleeId]!!
        var billed = 0
        while (log.billedMinutes < due && perMinute > 0 && caller.gold >= perMinute) {
            caller.gold -= perMinute; log.billedMinutes++; billed += perMinute
        }
        if (billed > 0) {
            s.addTrade(caller, 2, -billed, 0f, "与${callee.nickName}${if (log.callType == 1) "语音" else "视频"}通话")
            val points = billed * rate(callee)
            callee.points += points
            s.addTrade(callee, 3, 0, points, "与${caller.nickName}通话收益")
        }
        log.end = now
        if (log.billedMinutes < due && perMinute > 0) log.status = 2
        return mapOf("roomId" to log.id.toString(), "minutes" to log.billedMinutes, "end" to (log.status != 1))
    }
}
