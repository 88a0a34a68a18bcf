// Stands in for the app's backend: real-name and real-person verification (face-verification orders
// whose verdict comes from the face service, see BackendState.completeFaceOrder; manual reviews, see
// BackendState.reviewArtificial) and the operator's verification switches, served from BackendState.
package backend

import backend.BackendState.Companion.FACE_APP_ID
import java.security.MessageDigest
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class VerifyApi(private val server: BackendServer) {
    private val s get() = server.state

    fun register() = with(server) {
        route("POST", "/api/face/auth/realNameAuth") { c ->
            val me = c.user()
            if (me.realNameStatus == 1) throw ApiError("500", "已完成实名认证")
            val name = c.req("name").trim()
            if (name.length !in 2..20) throw ApiError("500", "姓名格式不正确")
            val idCard = c.req("idCard").trim().uppercase()
            checkIdCard(idCard)
            if (s.faceOrders.values.any { it.idCard == idCard && it.result == 1 && it.userId != me.id }) throw ApiError("500", "该身份证已被其他账号认证")
            order(me, 1, name, idCard, null)
        }
        route("POST", "/api/face/auth/realityAuth") { c ->
            val me = c.user()
            if (me.attestationStatus == 1) throw ApiError("500", "已完成真人认证")
            val photo = c.req("fileUrl")
            if (!s.hosted(photo)) throw ApiError("500", "照片不存在，请重新上传")
            order(me, 2, null, null, photo)
        }
        // The order's verdict as far as the face service has given it: "0" waiting, "1" passed, "2" failed.
        route("POST", "/api/face/auth/query") { c ->
            val me = c.user()
            val o = s.faceOrders[c.req("orderNo")]?.takeIf { it.userId == me.id } ?: throw ApiError("500", "认证订单不存在")
            c.p("fileUrl")?.takeIf { it.isNotEmpty() }?.let { o.faceImage = it }
            if (o.result != 0 && !o.reported) {
                o.reported = true
                val passed = o.result == 1
                if (o.type == 1) {
                    if (passed) me.realNameStatus = 1
                    s.postNotice(me, 11, o.result, "实名认证", if (passed) "实名认证已通过" else "实名认证未通过，请重新认证")
                } else {
                    if (passed) me.attestationStatus = 1
                    s.postNotice(me, 10, o.result, "真人认证", if (passed) "真人认证已通过" else "真人认证未通过，请重新认证")
                }
            }
            o.result.toString()
        }
        // A manual real-person review: the avatar and a gesture photo, both uploaded here; the operator decides.
        route("POST", "/api/face/auth/artificial") { c ->
            val me = c.user()
            if (me.attestationStatus == 1) throw ApiError("500", "已完成真人认证")
            val avatar = c.req("avatarPic"); val gesture = c.req("gesturePic")
            if (!s.hosted(avatar) || !s.hosted(gesture)) throw ApiError("500", "照片不存在，请重新上传")
            if (s.artificialReviews.any { it.userId == me.id && it.status == 0 }) throw ApiError("500", "已提交审核，请等待结果")
            s.artificialReviews += ArtificialReview(s.newId(), me.id, avatar, gesture)
            true
        }
        // Whether the operator has switched on this (channel, operType) pair.
        route("GET", "/api/person/auth/conf/check") { c -> (c.req("channel") to c.req("operType")) in s.authConf }
    }

    /** A face-verification order (type 1 real name, 2 real person) and the data the face SDK starts with. */
    private fun order(me: User, type: Int, name: String?, idCard: String?, photo: String?): Map<String, String> {
        val o = FaceOrder("F" + System.currentTimeMillis() + s.newId(), me.id, type, name, idCard, photo, s.token(16))
        s.faceOrders[o.agreementNo] = o
        val faceId = s.token(12)
        val sign = MessageDigest.getInstance("SHA-1").digest(listOf(FACE_APP_ID, me.id, o.nonce, "1.0.0", faceId).sorted().joinToString("").toByteArray())
            .joinToString("") { "%02X".format(it) }
        // keyLicence stays empty: this server holds no licence for the face SDK.
        return mapOf("agreementNo" to o.agreementNo, "faceId" to faceId, "keyLicence" to "", "openApiAppId" to FACE_APP_ID,
            "openApiNonce" to o.nonce, "openApiSign" to sign, "openApiUserId" to me.id)
    }

    /** An 18-character resident ID: valid birth date, 18 or older, GB 11643 check character. */
    private fun checkIdCard(id: String) {
        if (!Regex("\\d{17}[\\dX]").matches(id)) throw ApiError("500", "身份证号格式不正确")
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val sum = (0 until 17).sumOf { (id[it] - '0') * weights[it] }
        if ("10X98765432"[sum % 11] != id[17]) throw ApiError("500", "身份证号不正确")
        val birth = runCatching { LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE) }.getOrNull()
            ?: throw ApiError("500", "身份证号不正确")
        if (birth.plusYears(18).isAfter(LocalDate.now())) throw ApiError("500", "未满18周岁不能认证")
    }
}

/**
 * The operator's console for verification (the phone stand-in's `operator` step takes these):
 * `reviews` lists the manual real-person reviews waiting; `approve <phone>` or `reject <phone>`
 * decides that user's waiting review; `authconf <channel> <operType> on|off` switches a verification
 * option that /api/person/auth/conf/check answers (channel OPPO, operType 3 offers the manual review).
 */
fun BackendServer.operator(command: String): String = synchronized(state) {
    val words = command.trim().split(Regex("\\s+"))
    fun waiting(phone: String?) = state.userByPhone(phone.orEmpty())
        ?.let { u -> state.artificialReviews.firstOrNull { it.userId == u.id && it.status == 0 } }
    when (words[0]) {
        "reviews" -> state.artificialReviews.filter { it.status == 0 }
            .joinToString("\n") { "review ${it.id}: ${state.users[it.userId]?.phone} ${it.avatarPic} ${it.gesturePic}" }
            .ifEmpty { "no reviews waiting" }
        "approve", "reject" -> {
            val r = waiting(words.getOrNull(1)) ?: return@synchronized "no review waiting for ${words.getOrNull(1)}"
            state.reviewArtificial(r.id, words[0] == "approve")
            "review ${r.id} ${words[0]}d"
        }
        "authconf" -> {
            val pair = (words.getOrNull(1) ?: "") to (words.getOrNull(2) ?: "")
            if (words.getOrNull(3) == "off") state.authConf -= pair else state.authConf += pair
            "authconf ${pair.first} ${pair.second} ${if (pair in state.authConf) "on" else "off"}"
        }
        else -> dynamicOperator(words)
            ?: "operator commands: reviews, approve <phone>, reject <phone>, authconf <channel> <operType> on|off, dynamics, pick|unpick <id>, message <fromPhone> <toPhone> <text>, admin <phone> <text>, password <phone> <password>"
    }
}
