// Stands in for the app's backend: how stored records are shown in the JSON the app's data classes
// read (HomeUserData, UserInfoData, DynamicListData, ListData paging).
package backend

import java.time.LocalDateTime

object Views {
    /** ListData: {records, current, size, total, pages}; page numbers start at 1 (0 is read as 1). */
    fun <T> page(all: List<T>, c: Call, map: (T) -> Any?): Map<String, Any?> {
        val current = maxOf(1, c.int("current", c.int("pageNum", 1)))
        val size = c.int("size", c.int("pageSize", 20)).let { if (it <= 0) 20 else it }
        val records = all.drop((current - 1) * size).take(size).map(map)
        return mapOf("records" to records, "current" to current, "size" to size, "total" to all.size,
            "pages" to (all.size + size - 1) / size)
    }

    fun latestDynamic(s: BackendState, u: User) = s.dynamics.values.lastOrNull { it.userId == u.id && it.status == 1 }

    fun homeUser(s: BackendState, u: User, me: User?): Map<String, Any?> {
        val d = latestDynamic(s, u)
        return mapOf(
            "userId" to u.id, "age" to u.age(), "avatar" to u.avatar, "nickName" to remarkOr(s, me, u), "city" to u.currentResidence,
            "income" to u.income, "memberStatus" to u.memberStatus(),
            "isNew" to if (u.createTime.isAfter(LocalDateTime.now().minusDays(7))) 1 else 0,
            "isSameCity" to if (me?.currentResidence != null && me.currentResidence == u.currentResidence) 1 else 0,
            "isTrialAccount" to 0,
            "imStatus" to u.imStatus, "imPrice" to u.imPrice, "videoStatus" to u.videoStatus, "videoPrice" to u.videoPrice,
            "voiceStatus" to u.voiceStatus, "voicePrice" to u.voicePrice, "work" to u.work,
            "photos" to u.photos.map { it.url }, "targetUserId" to u.id, "attestationStatus" to u.attestationStatus,
            "sex" to u.sex, "feeling" to u.feeling, "height" to u.height, "education" to u.education, "hometown" to u.hometown,
            "currentResidence" to u.currentResidence, "description" to u.description,
            "dynamicId" to d?.id, "dynamicContent" to d?.content, "dynamicUrl" to d?.urls?.takeIf { it.isNotEmpty() }?.joinToString(","),
        )
    }

    fun remarkOr(s: BackendState, me: User?, u: User) = me?.let { s.remarks[it.id to u.id] } ?: u.nickName

    fun userInfo(s: BackendState, u: User, me: User): Map<String, Any?> = mapOf(
        "age" to u.age()?.toString(), "attestationStatus" to u.attestationStatus, "avatar" to u.avatar,
        "blacklistStatus" to if (s.blocked(me.id, u.id)) "1" else "0",
        "currentResidence" to u.currentResidence, "description" to u.description, "education" to u.education,
        "feeling" to u.feeling, "followStatus" to if (s.follows(me.id, u.id)) 1 else 0, "height" to u.height,
        "hometown" to u.hometown, "income" to u.income,
        "latestOnlineTime" to if (u.isMember() && u.memberSettings["hideOnlineStatus"] == 1) null else BackendState.fmt(u.lastOnline),
        "memberStatus" to u.memberStatus(), "nickName" to u.nickName, "photoInfo" to u.photos.map { it.url },
        "price" to u.videoPrice, "remarkName" to s.remarks[me.id to u.id], "sex" to u.sex, "userId" to u.id, "work" to u.work,
        "visitorLogList" to s.visits.filter { it.toId == u.id }.sortedByDescending { it.time }.take(10).mapNotNull { v ->
            s.user(v.fromId)?.let { mapOf("avatar" to it.avatar, "userId" to it.id, "toUserId" to u.id) }
        },
        "imStatus" to u.imStatus, "imPrice" to u.imPrice, "voiceStatus" to u.voiceStatus, "voicePrice" to u.voicePrice,
        "videoStatus" to u.videoStatus, "videoPrice" to u.videoPrice,
    )

    fun dynamic(s: BackendState, d: Dynamic, me: User): Map<String, Any?> {
        val u = s.users[d.userId]!!
        val follow = s.follows(me.id, u.id)
        return mapOf(
            "id" to d.id, "avatar" to u.avatar, "createTime" to BackendState.fmt(d.createTime), "dynamicContent" to d.content,
            "dynamicUrl" to d.urls.takeIf { it.isNotEmpty() }?.joinToString(","), "isCherryPick" to d.cherryPick, "isFollow" to if (follow) 1 else 0,
            "memberStatus" to u.memberStatus(), "nickName" to remarkOr(s, me, u), "sex" to u.sex, "userId" to u.id, "age" to u.age(),
            "attestationStatus" to u.attestationStatus, "status" to d.status, "isMe" to (u.id == me.id), "hasFollow" to follow,
            "comments" to s.comments.count { it.dynamicId == d.id }.toString(),
        )
    }
}
