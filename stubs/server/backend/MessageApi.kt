// Stands in for the app's backend: home banners, version check, urgent notice, unread counts,
// official messages and feedback questions, served from BackendState.
package backend

class MessageApi(private val server: BackendServer) {
    private val s get() = server.state

    fun register() = with(server) {
        route("GET", "/api/banner/getList") { _ ->
            s.banners.filter { it.show == 1 }.map { b ->
                mapOf("id" to b.id, "bannerName" to b.name, "bannerPic" to s.fileUrl(b.pic), "internalLink" to b.internalLink,
                    "externalLink" to b.externalLink?.let { s.baseUrl + it }, "link" to (b.externalLink?.let { s.baseUrl + it } ?: b.internalLink),
                    "isShow" to b.show, "createBy" to 1, "createTime" to BackendState.fmt(b.createTime), "updateTime" to BackendState.fmt(b.createTime))
            }
        }
        // The newest released version above the one the app runs (iVersion "android<code>"); null when it is current.
        route("GET", "/api/version/checkUpload", auth = false) { c ->
            val mine = c.p("iVersion")?.removePrefix("android")?.toIntOrNull() ?: 0
            val newer = s.versions.filter { it.code > mine }
            newer.maxByOrNull { it.code }?.let { v ->
                mapOf("appVersion" to v.name, "versionCode" to v.code.toString(), "updateContent" to v.content,
                    "forceUpdate" to newer.any { it.force }, "downloadUrl" to v.downloadUrl, "packageNo" to v.name, "packageSize" to v.size)
            }
        }
        route("GET", "/api/remind/urgent") { _ ->
            val n = s.urgent?.takeIf { it.active }
            mapOf("show" to (n != null), "url" to n?.url, "content" to n?.content)
        }
        // The messages tab badge: unread official messages plus unread comments on my dynamics.
        route("GET", "/api/message/getUnreadMessageList") { c ->
            val me = c.user()
            val comments = s.comments.count { n ->
                !n.read && !n.cleared && n.userId != me.id && s.dynamics[n.dynamicId]?.let { it.userId == me.id && it.status == 1 } == true
            }
            mapOf("currentUnreadCount" to s.officialMessages.count { it.userId == me.id && !it.read } + comments)
        }
        route("GET", "/api/official/message/getOfficialMessageList") { c ->
            val me = c.user()
            Views.page(s.officialMessages.filter { it.userId == me.id }.sortedByDescending { it.id }, c) { m ->
                m.read = true
                mapOf("id" to m.id.toString(), "userId" to m.userId, "msgType" to m.type, "reviewStatus" to m.reviewStatus,
                    "msgTitle" to m.title, "msgSubtitle" to m.subtitle, "msgInfo" to m.info, "msgPhoto" to m.photos,
                    "createTime" to BackendState.fmt(m.time))
            }
        }
        route("DELETE", "/api/official/message/deleteOfficialMessage") { c -> s.officialMessages.removeIf { it.userId == c.user().id } }

        // Feedback questions (HotMatterItemData fields): the hot ones, and those of a type (1..5).
        route("GET", "/api/feedback/host") { _ -> s.feedbackQuestions.filter { it.hot }.map(::question) }
        route("GET", "/api/feedback/list") { c ->
            val type = c.req("type").toIntOrNull() ?: throw ApiError("500", "问题类型错误")
            s.feedbackQuestions.filter { it.type == type }.map(::question)
        }
    }

    private fun question(q: FeedbackQuestion) = mapOf("id" to q.id, "type" to q.type, "content" to q.content, "answer" to q.answer, "url" to "", "backup" to "")
}
