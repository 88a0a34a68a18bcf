// Stands in for the app's backend: users, profiles, home lists, relations, visitors, prices and VIP
// settings, served from BackendState.
package backend

import backend.BackendState.Companion.BLOCK
import backend.BackendState.Companion.FOLLOW
import java.time.LocalDate
import java.time.LocalDateTime

class UserApi(private val server: BackendServer) {
    private val s get() = server.state

    fun register() = with(server) {
        route("GET", "/api/user/getMyInfo") { c -> myInfo(c.user()) }
        route("GET", "/api/user/search") { c ->
            val u = s.user(c.req("userId"))?.takeIf { it.registered && !s.blocked(it.id, c.user().id) } ?: throw ApiError("500", "用户不存在")
            Views.userInfo(s, u, c.user())
        }
        route("GET", "/api/user/getOtherUserHomepage") { c ->
            val me = c.user()
            val u = s.user(c.req("targetUserId"))?.takeIf { it.registered } ?: throw ApiError("500", "用户不存在")
            if (s.blocked(u.id, me.id)) throw ApiError("500", "对方已将你拉黑")
            val hide = me.isMember() && me.memberSettings["accessFootprintsStatus"] == 1
            if (u.id != me.id && !hide) {
                s.visits.removeIf { it.fromId == me.id && it.toId == u.id }
                s.visits += Visit(s.newId(), me.id, u.id)
            }
            Views.userInfo(s, u, me)
        }
        route("GET", "/api/user/getMeHomepage") { c -> Views.userInfo(s, c.user(), c.user()) }
        route("GET", "/api/user/getUserBasicInfo") { c -> basicInfo(c.user()) }
        route("PUT", "/api/user/editUserInfo") { c -> editUserInfo(c); true }
        route("PUT", "/api/user/deleteAuditDataRecord/{auditId}") { c -> c.user().photos.removeIf { it.id == c.req("auditId") } }
        route("GET", "/api/home/self/info/completed") { c -> completed(c.user()) }

        // Home lists: other registered users of the opposite sex, not blocked either way, filtered.
        route("GET", "/api/home/getHotSpot") { c -> home(c) { l -> l.sortedByDescending { u -> s.relations.count { it.toId == u.id && it.type == FOLLOW } } } }
        route("GET", "/api/home/getActive") { c -> home(c) { l -> l.sortedByDescending { it.lastOnline } } }
        route("GET", "/api/home/male/active") { c -> home(c) { l -> l.sortedByDescending { it.lastOnline } } }
        route("GET", "/api/home/getNewPeople") { c ->
            home(c) { l -> l.filter { it.createTime.isAfter(LocalDateTime.now().minusDays(7)) }.sortedByDescending { it.createTime } }
        }
        route("GET", "/api/home/getCall") { c ->
            val me = c.user()
            val last = s.callLogs.filter { it.callerId == me.id || it.calleeId == me.id }.sortedByDescending { it.start }
            val others = last.map { if (it.callerId == me.id) it.calleeId else it.callerId }.distinct()
            home(c) { l -> others.mapNotNull { id -> l.firstOrNull { it.id == id } } }
        }
        route("GET", "/api/avCall/getCallLogList") { c ->
            val me = c.user()
            val logs = s.callLogs.filter { it.callerId == me.id || it.calleeId == me.id }.sortedByDescending { it.start }
            Views.page(logs, c) { l ->
                val o = s.users[if (l.callerId == me.id) l.calleeId else l.callerId]!!
                if (l.calleeId == me.id) l.read = true
                mapOf("id" to l.id.toString(), "targetUserId" to o.id, "callType" to l.callType, "callPrice" to l.price,
                    "isRead" to 1, "isCaller" to if (l.callerId == me.id) 1 else 0, "callStartTime" to BackendState.fmt(l.start),
                    "callEndTime" to BackendState.fmt(l.end), "callStatus" to l.status,
                    "callTimes" to (l.end?.let { java.time.Duration.between(l.start, it).seconds.toInt() } ?: 0),
                    "attestationStatus" to o.attestationStatus, "isShowMemberIcon" to memberIcon(o), "nickName" to Views.remarkOr(s, me, o),
                    "avatar" to o.avatar, "sex" to o.sex, "age" to o.age(), "videoPrice" to o.videoPrice.toDoubleOrNull()?.toInt(),
                    "voicePrice" to o.voicePrice.toDoubleOrNull()?.toInt(), "targetCallSettingOpenStatus" to if (o.videoStatus == 1 || o.voiceStatus == 1) 1 else 0)
            }
        }

        // Relations.
        route("PUT", "/api/user/relation/concern/{targetUserId}") { c -> follow(c.user(), target(c, "targetUserId")); true }
        route("PUT", "/api/user/relation/cancelConcern/{targetUserId}") { c -> s.relations.removeIf { it.fromId == c.user().id && it.toId == c.req("targetUserId") && it.type == FOLLOW } }
        route("PUT", "/api/personal/follow/{userId}") { c ->
            val me = c.user(); val u = target(c, "userId")
            // true: the toggle took effect, either way (the app's callers read false as a failed toggle).
            if (s.follows(me.id, u.id)) { s.relations.removeIf { it.fromId == me.id && it.toId == u.id && it.type == FOLLOW }; true }
            else { follow(me, u); true }
        }
        route("PUT", "/api/user/relation/block/{targetUserId}") { c ->
            val me = c.user(); val u = target(c, "targetUserId")
            s.relations.removeIf { it.type == FOLLOW && ((it.fromId == me.id && it.toId == u.id) || (it.fromId == u.id && it.toId == me.id)) }
            if (!s.blocked(me.id, u.id)) s.relations += Relation(s.newId(), me.id, u.id, BLOCK)
            true
        }
        route("PUT", "/api/user/relation/cancelBlock/{targetUserId}") { c -> s.relations.removeIf { it.fromId == c.user().id && it.toId == c.req("targetUserId") && it.type == BLOCK } }
        route("PUT", "/api/user/relation/remark") { c ->
            // The profile names the user "userId", the chat settings "targetUserId".
            val u = target(c, if (c.p("userId") != null) "userId" else "targetUserId"); val remark = c.p("remark").orEmpty().trim()
            if (remark.length > 20) throw ApiError("500", "备注不能超过20个字")
            if (remark.isEmpty()) s.remarks.remove(c.user().id to u.id) else s.remarks[c.user().id to u.id] = remark
            true
        }
        route("POST", "/api/user/relation/getRelationListByType") { c -> relationList(c) }
        route("GET", "/api/visitor/log/getVisitorLogList") { c ->
            val me = c.user()
            Views.page(s.visits.filter { it.toId == me.id }.sortedByDescending { it.time }, c) { v ->
                val u = s.users[v.fromId]!!
                val wasRead = v.read; v.read = true
                mapOf("id" to v.id.toString(), "userId" to u.id, "toUserId" to me.id, "isHide" to 0, "isRead" to if (wasRead) 1 else 0,
                    "createTime" to BackendState.fmt(v.time), "attestationStatus" to u.attestationStatus, "isShowMemberIcon" to memberIcon(u),
                    "nickName" to Views.remarkOr(s, me, u), "avatar" to u.avatar, "sex" to u.sex, "age" to u.age())
            }
        }

        // Prices and VIP settings.
        route("POST", "/api/price/set") { c -> setPrices(c); true }
        route("GET", "/api/member/getMemberInfo") { c ->
            val u = c.user()
            mapOf("accessFootprintsStatus" to u.memberSettings["accessFootprintsStatus"], "age" to u.age(), "avatar" to u.avatar,
                "effectiveTime" to (u.memberExpire?.let { BackendState.fmt(LocalDateTime.now()) } ?: ""),
                "expireTime" to BackendState.fmt(u.memberExpire), "hideOnlineStatus" to u.memberSettings["hideOnlineStatus"],
                "isMember" to u.memberStatus(), "memberIconStatus" to u.memberSettings["memberIconStatus"], "nickName" to u.nickName, "sex" to u.sex)
        }
        route("PUT", "/api/member/editMemberSettings") { c ->
            val u = c.user()
            if (!u.isMember()) throw ApiError("500", "开通会员后才能设置")
            for (k in u.memberSettings.keys.toList()) c.p(k)?.toIntOrNull()?.let { u.memberSettings[k] = if (it == 1) 1 else 0 }
            true
        }
    }

    private fun memberIcon(u: User) = if (u.isMember() && u.memberSettings["memberIconStatus"] == 1) 1 else 0

    private fun target(c: Call, name: String): User {
        val u = s.user(c.req(name))?.takeIf { it.registered } ?: throw ApiError("500", "用户不存在")
        if (u.id == c.user().id) throw ApiError("500", "不能对自己操作")
        return u
    }

    private fun follow(me: User, u: User) {
        if (s.blocked(u.id, me.id)) throw ApiError("500", "对方已将你拉黑")
        if (s.blocked(me.id, u.id)) throw ApiError("500", "请先将对方移出黑名单")
        if (!s.follows(me.id, u.id)) s.relations += Relation(s.newId(), me.id, u.id, FOLLOW)
    }

    fun myInfo(u: User): Map<String, Any?> {
        val following = s.relations.filter { it.fromId == u.id && it.type == FOLLOW }.map { it.toId }.toSet()
        val fans = s.relations.filter { it.toId == u.id && it.type == FOLLOW }.map { it.fromId }.toSet()
        return mapOf(
            "userId" to u.id, "realNameStatus" to u.realNameStatus, "attestationStatus" to u.attestationStatus,
            "memberStatus" to u.memberStatus(), "phone" to u.phone, "nickName" to u.nickName, "avatar" to u.avatar, "onlineStatus" to 1,
            "friendCount" to following.intersect(fans).size, "followCount" to following.size, "fansCount" to fans.size,
            "blockCount" to s.relations.count { it.fromId == u.id && it.type == BLOCK }, "gold" to u.gold, "points" to u.points,
            "videoStatus" to u.videoStatus, "voiceStatus" to u.voiceStatus, "imStatus" to u.imStatus,
            "videoPrice" to u.videoPrice, "voicePrice" to u.voicePrice, "imPrice" to u.imPrice,
        )
    }

    private fun completed(u: User) = u.avatar != null && u.description != null && u.photos.isNotEmpty() && u.height != null &&
        u.education != null && u.work != null && u.hometown != null && u.currentResidence != null

    private fun basicInfo(u: User) = mapOf(
        "userId" to u.id, "nickName" to u.nickName, "avatar" to u.avatar, "birth" to u.birth, "age" to u.age()?.toString(),
        "sex" to u.sex, "feeling" to u.feeling, "height" to u.height?.toString(), "education" to u.education, "work" to u.work,
        "income" to u.income, "hometown" to u.hometown, "currentResidence" to u.currentResidence, "description" to u.description,
        "memberStatus" to u.memberStatus(), "attestationStatus" to u.attestationStatus, "userDataAuditMap" to emptyMap<Int, Any>(),
        "userDataAuditPhotoList" to u.photos.map { mapOf("id" to it.id, "userId" to u.id, "photo" to it.url, "auditType" to 4, "auditStatus" to 1) },
    )

    private fun editUserInfo(c: Call) {
        val u = c.user()
        fun text(name: String, max: Int): String? = c.p(name)?.trim()?.takeIf { it.isNotEmpty() }?.also {
            if (it.length > max) throw ApiError("500", "内容过长")
        }
        text("nickname", 12)?.let { n ->
            if (s.users.values.any { it.id != u.id && it.nickName == n }) throw ApiError("500", "昵称已被使用")
            u.nickName = n
            s.postNotice(u, 7, 1, "昵称审核", "你的昵称已审核通过", n)
        }
        text("newAvatar", 500)?.let { u.avatar = it; s.postNotice(u, 6, 1, "头像审核", "你的头像已审核通过", photos = listOf(it)) }
        text("newPictureUrl", 5000)?.let { urls ->
            val add = urls.split(',').map { it.trim() }.filter { it.isNotEmpty() && u.photos.none { p -> p.url == it } }
            if (u.photos.size + add.size > 5) throw ApiError("500", "最多上传5张照片")
            add.forEach { u.photos += Photo(s.newId().toString(), it) }
            if (add.isNotEmpty()) s.postNotice(u, 9, 1, "相册审核", "你上传的照片已审核通过", photos = add)
        }
        text("age", 10)?.let { a ->
            val age = a.toIntOrNull() ?: throw ApiError("500", "年龄格式不正确")
            if (age < 18 || age > 99) throw ApiError("500", "年龄需在18到99岁之间")
            u.birth = LocalDate.parse(u.birth ?: LocalDate.now().toString()).withYear(LocalDate.now().year - age).toString()
        }
        c.p("feeling")?.toIntOrNull()?.let { u.feeling = it }
        text("height", 5)?.let { h -> u.height = h.filter(Char::isDigit).toIntOrNull() ?: throw ApiError("500", "身高格式不正确") }
        text("education", 20)?.let { u.education = it }
        text("work", 40)?.let { u.work = it }
        text("income", 20)?.let { u.income = it }
        text("hometown", 40)?.let { u.hometown = it }
        text("currentResidence", 40)?.let { u.currentResidence = it }
        text("description", 200)?.let { u.description = it; s.postNotice(u, 8, 1, "交友宣言审核", "你的交友宣言已审核通过", it) }
        s.imProfile(u)
    }

    private fun home(c: Call, order: (List<User>) -> List<User>): Map<String, Any?> {
        val me = c.user()
        val feeling = c.p("feeling")?.toIntOrNull() ?: 0
        val auth = c.p("attestationStatus")?.toIntOrNull() ?: 0
        val online = c.p("onlineTime")?.toLongOrNull() ?: 0
        val list = s.users.values.filter { u ->
            u.id != me.id && u.registered && u.accountType != 2 && (me.sex == 2 || u.sex != me.sex) &&
                !s.blocked(me.id, u.id) && !s.blocked(u.id, me.id) &&
                (feeling == 0 || u.feeling == feeling) && (auth == 0 || u.attestationStatus == 1) &&
                (online == 0L || u.lastOnline.isAfter(LocalDateTime.now().minusMinutes(online)))
        }
        return Views.page(order(list), c) { Views.homeUser(s, it, me) }
    }

    private fun relationList(c: Call): Map<String, Any?> {
        val me = c.user()
        val type = c.int("relationType", 0)
        val rows: List<Pair<Relation, String>> = when (type) {
            0 -> s.relations.filter { it.fromId == me.id && it.type == FOLLOW && s.follows(it.toId, me.id) }.map { it to it.toId }
            1 -> s.relations.filter { it.fromId == me.id && it.type == FOLLOW }.map { it to it.toId }
            2 -> s.relations.filter { it.toId == me.id && it.type == FOLLOW }.map { it to it.fromId }
            3 -> s.relations.filter { it.fromId == me.id && it.type == BLOCK }.map { it to it.toId }
            else -> throw ApiError("500", "关系类型错误")
        }
        return Views.page(rows.sortedByDescending { it.first.createTime }, c) { (r, id) ->
            val u = s.users[id]!!
            mapOf("age" to u.age()?.toLong(), "attestationStatus" to u.attestationStatus, "avatar" to u.avatar,
                "createTime" to BackendState.fmt(r.createTime), "id" to r.id, "isDeleted" to 0, "memberStatus" to u.memberStatus(),
                "nickName" to u.nickName, "relationType" to type.toLong(), "remark" to s.remarks[me.id to u.id], "reUserId" to me.id,
                "sex" to u.sex, "userId" to u.id, "newStatus" to if (r.createTime.isAfter(LocalDateTime.now().minusDays(1))) 1 else 0)
        }
    }

    private fun setPrices(c: Call) {
        val u = c.user()
        fun price(name: String): String? = c.p(name)?.takeIf { it.isNotEmpty() }?.also {
            val v = it.toDoubleOrNull() ?: throw ApiError("500", "价格格式不正确")
            if (v < 0 || v > 10000) throw ApiError("500", "价格超出范围")
        }
        fun status(name: String): Int? = c.p(name)?.toIntOrNull()?.let { if (it == 1) 1 else 0 }
        if ((status("videoStatus") == 1 || status("voiceStatus") == 1) && u.attestationStatus != 1) throw ApiError("500", "请先完成真人认证")
        price("imPrice")?.let { u.imPrice = it }
        price("voicePrice")?.let { u.voicePrice = it }
        price("videoPrice")?.let { u.videoPrice = it }
        status("imStatus")?.let { u.imStatus = it }
        status("voiceStatus")?.let { u.voiceStatus = it }
        status("videoStatus")?.let { u.videoStatus = it }
    }
}
