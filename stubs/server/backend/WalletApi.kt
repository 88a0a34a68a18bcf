// Stands in for the app's backend: wallet (gold, points, trades, orders, withdrawals), tasks and
// sign-in, served from BackendState. Orders stay unpaid until BackendState.confirmPayment is called.
package backend

import backend.BackendState.Companion.POINTS_PER_YUAN
import backend.BackendState.Companion.TRADE_TYPES
import java.time.DayOfWeek
import java.time.LocalDate

class WalletApi(private val server: BackendServer) {
    private val s get() = server.state

    fun register() = with(server) {
        route("POST", "/api/user/getJfJb") { c ->
            val u = c.user()
            mapOf("jb" to u.gold, "jf" to u.points.toInt(), "jfIng" to u.pointsPending)
        }
        // Key 0 is the filter for every type, as /api/detail/list reads tradeType 0.
        route("GET", "/api/detail/type/list") { _ -> mapOf(0L to "全部") + TRADE_TYPES }
        route("GET", "/api/detail/list") { c ->
            val u = c.user()
            val type = c.int("tradeType", 0).toLong()
            val list = s.trades.filter { it.userId == u.id && (type == 0L || it.type == type) }.sortedByDescending { it.time }
            Views.page(list, c) { trade(it) } + mapOf("id" to u.id, "optimizeCountSql" to false, "searchCount" to true,
                "time" to BackendState.fmt(java.time.LocalDateTime.now()), "maxLimit" to "", "note" to "", "type" to type.toString())
        }
        route("GET", "/api/detail/selectTrade/ByTradeIdAndTradeType") { c ->
            val t = s.trades.firstOrNull { it.id == c.req("tradeId") && it.userId == c.user().id } ?: throw ApiError("500", "交易不存在")
            linkedMapOf("交易单号" to t.id, "交易类型" to TRADE_TYPES[t.type], "金额" to amount(t), "时间" to BackendState.fmt(t.time), "备注" to t.note)
        }
        route("POST", "/api/pay/initCashIn") { c ->
            val u = c.user()
            val amt = c.req("rechargeAmt").toDoubleOrNull()?.takeIf { it > 0 && it <= 5000 } ?: throw ApiError("500", "充值金额不正确")
            val months = c.int("memberType", 0)
            if (months < 0 || months > 12) throw ApiError("500", "会员类型不正确")
            val o = CashIn("C" + System.currentTimeMillis() + s.newId(), u.id,
                mapOf("rechargeAmt" to amt.toString(), "memberType" to months.toString(), "rechargeSource" to (c.p("rechargeSource") ?: "1")))
            s.cashIns[o.id] = o
            mapOf("cashInId" to o.id)
        }
        // The order text the app hands to the payment SDK (its stand-in answers unpaid).
        route("GET", "/api/pay/aliPay") { c ->
            val o = s.cashIns[c.req("orderNo")]?.takeIf { it.userId == c.user().id } ?: throw ApiError("500", "订单不存在")
            if (o.paid) throw ApiError("500", "订单已支付")
            "out_trade_no=${o.id}&total_amount=${o.params["rechargeAmt"]}&subject=${if (o.params["memberType"] != "0") "会员" else "金币"}"
        }
        route("GET", "/api/cash/out/userName") { c ->
            val u = c.user()
            // Points go only to an Alipay account in the verified real name.
            val name = u.zfbName ?: s.faceOrders.values.lastOrNull { it.userId == u.id && it.type == 1 && it.result == 1 }?.name
            if (name == null) null else mapOf("userName" to name, "zfbCode" to u.zfbCode)
        }
        route("GET", "/api/cash/out") { c -> cashOut(c) }

        route("POST", "/api/task/enable/notify") { c -> c.user().notifyEnabled = true; true }
        route("GET", "/api/task/beginner") { c -> tasks(c.user()).filter { it["taskId"]!!.startsWith("b_") } }
        route("GET", "/api/task/everyday") { c -> tasks(c.user()).filter { it["taskId"]!!.startsWith("d_") } }
        route("POST", "/api/task/receive/points") { c ->
            val u = c.user()
            val id = c.req("taskId")
            val task = tasks(u).firstOrNull { it["taskId"] == id } ?: throw ApiError("500", "任务不存在")
            if (task["state"] == "TODO") throw ApiError("500", "任务未完成")
            if (task["state"] == "RECEIVE") throw ApiError("500", "奖励已领取")
            val amount = task["points"]!!.toInt()
            s.taskDone.getOrPut(u.id) { hashMapOf() }[id] = LocalDate.now()
            reward(u, amount, 5, "任务奖励：${task["name"]}")
            true
        }
        route("GET", "/api/task/week/sign") { c ->
            val monday = LocalDate.now().with(DayOfWeek.MONDAY)
            signResp(c.user(), (0L..6L).map { monday.plusDays(it) })
        }
        route("GET", "/api/task/month/sign") { c ->
            val first = LocalDate.now().withDayOfMonth(1)
            signResp(c.user(), (0L until first.lengthOfMonth().toLong()).map { first.plusDays(it) })
        }
        route("POST", "/api/task/signIn") { c ->
            val u = c.user()
            val today = LocalDate.now()
            val day = c.p("signInDate")?.takeIf { it.isNotEmpty() }?.let {
                runCatching { LocalDate.parse(it) }.getOrNull() ?: throw ApiError("500", "日期格式不正确")
            } ?: today
            if (day.isAfter(today)) throw ApiError("500", "还未到签到日期")
            val makeUp = day != today
            // Making up a missed day is a member's privilege (the app answers -521 with its membership dialog), at most 7 a month.
            if (makeUp && !u.isMember()) throw ApiError("-521", "开通会员后才能补签")
            if (day.year != today.year || day.month != today.month) throw ApiError("500", "只能补签本月的日期")
            val days = s.signIns.getOrPut(u.id) { hashMapOf() }
            if (days.containsKey(day)) throw ApiError("500", if (day == today) "今日已签到" else "该日期已签到")
            if (makeUp && days.count { it.value && it.key.month == today.month } >= 7) throw ApiError("500", "本月补签次数已用完")
            val points = signReward(u, day)
            days[day] = makeUp
            reward(u, points, 6, if (makeUp) "补签 $day" else "签到 $day")
            mapOf("points" to points.toString())
        }
    }

    /** Men are rewarded in gold, women in points (the app's task and sign-in pages say so by sex). */
    private fun reward(u: User, amount: Int, type: Long, note: String) {
        if (u.sex == 0) u.points += amount else u.gold += amount
        s.addTrade(u, type, if (u.sex == 0) 0 else amount, if (u.sex == 0) amount.toFloat() else 0f, note)
    }

    /** A day's sign-in reward as the task page states it: women the day of the week (7 days give 28 points), men the
     *  day of the month (a month gives up to 496 gold); doubled for members. */
    private fun signReward(u: User, day: LocalDate) = (if (u.sex == 0) day.dayOfWeek.value else day.dayOfMonth) * (if (u.isMember()) 2 else 1)

    private fun amount(t: Trade): String = if (t.gold != 0) (if (t.gold > 0) "+" else "") + t.gold + "金币"
    else (if (t.points >= 0) "+" else "") + t.points.let { if (it % 1 == 0f) it.toInt().toString() else it.toString() } + "积分"

    private fun trade(t: Trade) = mapOf("tradeId" to t.id, "tradeType" to t.type.toInt(), "tradeName" to TRADE_TYPES[t.type],
        "createTime" to BackendState.fmt(t.time), "amount" to amount(t), "note" to t.note)

    private fun cashOut(c: Call): Map<String, Any?> {
        val u = c.user()
        val rmb = c.req("cashOutRmb").toIntOrNull()?.takeIf { it in setOf(5, 20, 50, 100, 300, 500) } ?: throw ApiError("500", "提现金额不正确")
        val name = c.req("name").trim()
        val zfb = c.req("zfbCode").trim()
        if (u.realNameStatus != 1 && u.attestationStatus != 1) throw ApiError("500", "请先完成认证")
        val need = rmb * POINTS_PER_YUAN
        if (u.points - u.pointsPending < need) throw ApiError("500", "积分不足")
        u.pointsPending += need
        u.zfbName = name; u.zfbCode = zfb
        val o = CashOut(s.newId(), u.id, need.toDouble(), rmb.toDouble(), name, zfb)
        s.cashOuts += o
        s.addTrade(u, 4, 0, -need.toFloat(), "提现 ¥$rmb 审核中")
        return mapOf("cashOutID" to o.id.toString(), "cashOutPoints" to o.points, "cashOutRmb" to o.rmb, "cashOutStatus" to o.status,
            "createTime" to BackendState.fmt(o.time), "id" to o.id, "isDeleted" to false, "name" to name, "sex" to u.sex.toLong(),
            "userID" to u.id, "zfbCode" to zfb)
    }

    /** Task list with state computed from what the user has done: TODO, FINISHED (claimable) or RECEIVE (claimed). */
    private fun tasks(u: User): List<Map<String, String>> {
        val today = LocalDate.now()
        val claimed = s.taskDone[u.id].orEmpty()
        fun row(id: String, type: String, name: String, points: Int, done: Boolean): Map<String, String> {
            val daily = id.startsWith("d_")
            val got = claimed[id]?.let { !daily || it == today } == true
            return mapOf("taskId" to id, "points" to points.toString(), "name" to name, "type" to type,
                "state" to when { got -> "RECEIVE"; done -> "FINISHED"; else -> "TODO" })
        }
        val profileDone = u.avatar != null && u.description != null && u.photos.isNotEmpty()
        return listOf(
            row("b_notify", "NOTIFY", "开启消息通知", 10, u.notifyEnabled),
            row("b_realPerson", "ATTESTATION", "完成真人认证", 50, u.attestationStatus == 1),
            row("b_realName", "REAL_NAME", "完成实名认证", 50, u.realNameStatus == 1),
            row("b_basicInfo", "BASE_INFO", "完善个人资料", 30, profileDone),
            row("d_dynamics", "PUBLISH_DYNAMIC", "发布一条动态", 10, s.dynamics.values.any { it.userId == u.id && it.createTime.toLocalDate() == today }),
            row("d_chat", "THREE_IM", "发送三条消息", 5, s.chats.count { it.fromId == u.id && it.time.toLocalDate() == today } >= 3),
            row("d_video", "ONE_VIDEO", "完成一次视频通话", 20, s.callLogs.any { (it.callerId == u.id || it.calleeId == u.id) && it.callType == 2 && it.start.toLocalDate() == today && it.end != null }),
        )
    }

    private fun signResp(u: User, days: List<LocalDate>): Map<String, Any?> {
        val signed = s.signIns[u.id].orEmpty()
        var run = 0
        var d = LocalDate.now().let { if (signed.containsKey(it)) it else it.minusDays(1) }
        while (signed.containsKey(d)) { run++; d = d.minusDays(1) }
        return mapOf(
            "list" to days.map { day ->
                val made = signed[day]
                mapOf("signDate" to day.toString(), "isSupplement" to (made == true), "sign" to (made == false),
                    "points" to signReward(u, day).toString())
            },
            "continuous" to run.toString(), "desc" to "已连续签到${run}天",
        )
    }
}
