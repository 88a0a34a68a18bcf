// Stands in for the app's backend: dynamics (posts), comments, comment notices and reports, served
// from BackendState.
package backend

class DynamicApi(private val server: BackendServer) {
    private val s get() = server.state

    fun register() = with(server) {
        route("GET", "/api/dynamic/last") { c -> feed(c) { true } }
        route("GET", "/api/dynamic/cherryPick") { c -> feed(c) { it.cherryPick == 1 } }
        route("GET", "/api/dynamic/myDynamic") { c -> feed(c) { it.userId == c.user().id } }
        route("GET", "/api/dynamic/getByUserId") { c ->
            val id = c.p("userId")?.takeIf { it.isNotEmpty() && it != "null" } ?: c.user().id
            feed(c) { it.userId == id }
        }
        route("POST", "/api/dynamic/push") { c ->
            val me = c.user()
            val content = c.p("dynamicContent").orEmpty().trim()
            val urls = c.p("dynamicUrl").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            if (content.isEmpty() && urls.isEmpty()) throw ApiError("500", "请输入内容或选择图片")
            if (content.length > 500) throw ApiError("500", "内容不能超过500字")
            if (urls.size > 9) throw ApiError("500", "最多9张图片")
            val d = Dynamic(s.nextDynamicId++, me.id, content, urls)
            s.dynamics[d.id] = d
            true
        }
        route("DELETE", "/api/dynamic/{id}") { c ->
            val d = s.dynamics[c.req("id").toIntOrNull()]?.takeIf { it.status == 1 } ?: throw ApiError("500", "动态不存在")
            if (d.userId != c.user().id) throw ApiError("500", "只能删除自己的动态")
            d.status = 0
            true
        }
        route("POST", "/api/dynamicComment") { c ->
            val me = c.user()
            val d = s.dynamics[c.req("dynamicId").toIntOrNull()]?.takeIf { it.status == 1 } ?: throw ApiError("500", "动态不存在")
            if (s.blocked(d.userId, me.id)) throw ApiError("500", "对方已将你拉黑")
            val text = c.p("commentContent").orEmpty().trim()
            if (text.isEmpty() || text.length > 200) throw ApiError("500", "评论内容为1到200字")
            s.comments += Comment(s.nextCommentId++, d.id, me.id, text, read = d.userId == me.id)
            true
        }
        route("GET", "/api/dynamic/notice/getCount") { c -> notices(c.user()).count { !it.read } }
        route("GET", "/api/dynamic/notice/getMyPage") { c ->
            val me = c.user()
            Views.page(notices(me).sortedByDescending { it.createTime }, c) { n ->
                n.read = true
                val d = s.dynamics[n.dynamicId]!!
                val u = s.users[n.userId]!!
                mapOf("age" to (u.age()?.toString() ?: ""), "attestationStatus" to u.attestationStatus, "avatar" to (u.avatar ?: ""),
                    "content" to n.content, "dynamicContent" to d.content, "dynamicId" to d.id, "dynamicUrl" to d.urls.joinToString(","),
                    "id" to n.id, "memberStatus" to u.memberStatus(), "nickName" to (Views.remarkOr(s, me, u) ?: ""), "sex" to u.sex, "userId" to u.id)
            }
        }
        route("PUT", "/api/dynamic/notice/clear") { c -> notices(c.user()).forEach { it.read = true; it.cleared = true }; true }
        route("POST", "/api/report") { c ->
            val me = c.user()
            val target = s.user(c.req("targetUserId")) ?: throw ApiError("500", "用户不存在")
            if (target.id == me.id) throw ApiError("500", "不能举报自己")
            val type = c.req("reportType")
            // A user's report (from the profile or the chat settings) carries the user's own id there.
            c.p("dynamicId")?.takeIf { it.isNotEmpty() && it != "0" && it != target.id }?.let { id ->
                val d = s.dynamics[id.toIntOrNull()]
                if (d == null || d.userId != target.id) throw ApiError("500", "动态不存在")
            }
            if (c.p("reportContent").orEmpty().length > 500) throw ApiError("500", "内容不能超过500字")
            s.reports += Report(s.newId(), me.id, c.params.filterKeys { it in setOf("targetUserId", "reportContent", "dynamicId", "avatar") } + ("reportType" to type))
            true
        }
    }

    /** Comments by others on my shown dynamics that I have not cleared. */
    private fun notices(me: User) = s.comments.filter { n ->
        !n.cleared && n.userId != me.id && s.dynamics[n.dynamicId]?.let { it.userId == me.id && it.status == 1 } == true
    }

    private fun feed(c: Call, keep: (Dynamic) -> Boolean): Map<String, Any?> {
        val me = c.user()
        val list = s.dynamics.values.filter { d ->
            d.status == 1 && keep(d) && !s.blocked(me.id, d.userId) && !s.blocked(d.userId, me.id) && s.users[d.userId]?.accountType != 2
        }.sortedByDescending { it.id }
        return Views.page(list, c) { Views.dynamic(s, it, me) }
    }
}

/**
 * The operator's console for dynamics (the phone stand-in's `operator` step takes these):
 * `dynamics` lists the shown dynamics; `pick <id>` puts one under 精选 (the official pick that the
 * publish page's notice holds out to photos with a clear face), `unpick <id>` takes it off. Null
 * for another command.
 */
fun BackendServer.dynamicOperator(words: List<String>): String? = when (words[0]) {
    "dynamics" -> state.dynamics.values.filter { it.status == 1 }
        .joinToString("\n") { "dynamic ${it.id}: ${state.users[it.userId]?.phone} ${if (it.cherryPick == 1) "精选 " else ""}${it.content}" }
        .ifEmpty { "no dynamics" }
    "pick", "unpick" -> state.dynamics[words.getOrNull(1)?.toIntOrNull()]?.takeIf { it.status == 1 }?.let { d ->
        d.cherryPick = if (words[0] == "pick") 1 else 0
        "dynamic ${d.id} ${words[0]}ed"
    } ?: "no dynamic ${words.getOrNull(1)}"
    else -> chatOperator(words)
}
