// Stands in for the app's backend: start-up and sign-in endpoints (config links, registration flag,
// slider captcha, SMS code, login/registration, session refresh, logout, COS credentials and files).
package backend

import java.security.MessageDigest
import java.time.LocalDate

class AuthApi(private val server: BackendServer) {
    private val s get() = server.state
    private val phoneVerified = hashSetOf<String>()   // users who signed in again with their bound phone's code

    fun register() = with(server) {
        route("GET", "/api/config/getConfigLinkList", auth = false) {
            s.configLinks.sortedBy { it.order }.map {
                mapOf("id" to it.id, "title" to it.title, "link" to s.baseUrl + "web/" + it.type, "order" to it.order, "type" to it.type)
            }
        }
        route("GET", "/web/{type}", auth = false, raw = true) { c ->
            val row = s.configLinks.firstOrNull { it.type == c.p("type") }
                ?: return@route Raw(404, "text/plain", "not found".toByteArray())
            Raw(200, "text/html; charset=UTF-8", "<html><head><title>${row.title}</title></head><body>${row.html}</body></html>".toByteArray())
        }
        // Whether the signed-in user must still complete registration (profile); the splash goes home
        // with a stored token only on false. False without a session.
        route("GET", "/api/isRegistrationInformation", auth = false) { c -> c.me?.let { !it.registered } ?: false }
        route("GET", "/api/captcha/getLoginCaptcha", auth = false) { c -> captcha(c) }
        route("POST", "/api/sms/getCode", auth = false) { c -> sendCode(c) }
        route("POST", "/api/login", auth = false) { c -> login(c) }
        route("GET", "/api/user/refreshInfo") { c -> imLoginData(c.user()) }
        route("DELETE", "/api/loginOut") { c -> s.sessions.remove(c.headers["authorization"]) != null }
        route("GET", "/api/qcloud/certificate") { _ ->
            val now = System.currentTimeMillis() / 1000
            val sessionToken = s.token()
            s.cosCredentials[sessionToken] = now + 1800
            mapOf(
                "credentials" to mapOf("sessionToken" to sessionToken, "tmpSecretId" to "AKID" + s.token(12),
                    "tmpSecretKey" to s.token(16), "token" to sessionToken),
                "resourceUrl" to s.baseUrl + "cos", "createTime" to now, "expireTime" to now + 1800, "region" to "local",
            )
        }
        // Object storage for the COS stand-in: upload with a session token from /api/qcloud/certificate.
        for (m in listOf("PUT", "POST")) route(m, "/cos/{key...}", auth = false, raw = true) { c ->
            val t = c.headers["x-cos-security-token"] ?: c.p("sessionToken")
            val exp = t?.let { s.cosCredentials[it] }
            if (exp == null || exp < System.currentTimeMillis() / 1000) return@route Raw(403, "text/plain", "bad credentials".toByteArray())
            s.putFile(c.req("key"), c.headers["content-type"] ?: "application/octet-stream", c.body)
            Raw(200, "text/plain", ByteArray(0))
        }
        // Files uploaded here or through the COS / IM stand-ins (CosObjectStore), at resourceUrl + "/" + key.
        route("GET", "/cos/{key...}", auth = false, raw = true) { c ->
            val key = c.req("key")
            val type = s.files[key]?.first ?: java.net.URLConnection.guessContentTypeFromName(key) ?: "application/octet-stream"
            s.file(key)?.let { Raw(200, type, it) } ?: Raw(404, "text/plain", "not found".toByteArray())
        }
    }

    private fun hasPassword(phone: String) = s.userByPhone(phone)?.let { it.registered && it.password != null } == true

    private fun captcha(c: Call): Any {
        val phone = c.req("phone")
        if (hasPassword(phone)) return mapOf("isInputPassword" to true)
        val x = 60 + s.random.nextInt(CaptchaPuzzle.WIDTH - CaptchaPuzzle.PIECE - 65)
        val y = 5 + s.random.nextInt(CaptchaPuzzle.HEIGHT - CaptchaPuzzle.PIECE - 10)
        val img = CaptchaPuzzle.draw(x, y, java.util.Random(s.random.nextLong()))
        val cap = Captcha(s.token(), s.token(12).take(16), phone, c.p("deviceId") ?: "", x, y)
        s.captchas[cap.token] = cap
        s.lastCaptchaByPhone[phone] = cap
        println("[backend] captcha for $phone: x=$x")
        return mapOf(
            "isInputPassword" to false,
            "responseModel" to mapOf(
                "repCode" to "0000", "repMsg" to null,
                "repData" to mapOf(
                    "captchaType" to "blockPuzzle", "token" to cap.token, "secretKey" to cap.secretKey,
                    "originalImageBase64" to img.background, "jigsawImageBase64" to img.piece, "result" to false,
                ),
            ),
        )
    }

    private fun sendCode(c: Call): Any {
        val phone = c.req("phone")
        if (!Regex("1\\d{10}").matches(phone)) throw ApiError("500", "手机号格式不正确")
        val cap = s.captchas.remove(c.req("token"))
        if (cap == null || cap.phone != phone) throw ApiError("500", "验证码已失效，请重新验证")
        if (!CaptchaPuzzle.matches(cap, c.req("pointJson"))) throw ApiError("500", "滑动验证失败，请重试")
        val last = s.smsCodes[phone]
        if (last != null && !last.used && System.currentTimeMillis() - last.sentAt < 60_000) throw ApiError("500", "发送过于频繁，请稍后再试")
        val code = String.format("%06d", s.random.nextInt(1_000_000))
        s.smsCodes[phone] = SmsCode(phone, code, System.currentTimeMillis())
        println("[backend] SMS to $phone: $code")
        val smsToken = s.token()
        s.smsTokens[smsToken] = phone
        val u = s.userByPhone(phone)
        // accountType 1: the app goes on to the SMS code page; any other value opens the password page.
        return mapOf("token" to smsToken, "success" to true, "isRegister" to (u?.registered != true), "accountType" to (if (hasPassword(phone)) 2 else 1))
    }

    private fun checkCode(phone: String, code: String) {
        val sms = s.smsCodes[phone]
        // "-501": the code the app's login hands on to the page, which shows its message.
        if (sms == null || sms.used || System.currentTimeMillis() - sms.sentAt > 5 * 60_000) throw ApiError("-501", "验证码已过期，请重新获取")
        if (sms.code != code) {
            if (++sms.tries >= 5) sms.used = true
            throw ApiError("-501", "验证码错误")
        }
        sms.used = true
    }

    private fun login(c: Call): Any {
        val codeToken = c.p("codeToken").orEmpty()
        if (codeToken.isNotEmpty() || c.p("brith") != null) return completeRegistration(c, codeToken)
        val u: User = when (c.req("type")) {
            "1" -> {
                val phone = c.req("phone")
                checkCode(phone, c.req("code"))
                // Changing the bound phone has no path of its own: signed in, the user signs in with
                // a code sent to the bound phone, then with one sent to an unused number, which the
                // account then takes.
                val me = c.me
                if (me != null && me.phone == phone) phoneVerified += me.id
                else if (me != null && phoneVerified.remove(me.id) && s.userByPhone(phone) == null) me.phone = phone
                s.userByPhone(phone) ?: s.createUser(phone)
            }
            "2" -> {
                val u = s.userByPhone(c.req("phone"))
                if (u?.password == null || u.password != hash(c.req("password"))) throw ApiError("-501", "账号或密码错误")
                u
            }
            "3" -> {
                val phone = s.carrierTokens.remove(c.req("token")) ?: throw ApiError("500", "一键登录失败，请使用其他方式登录")
                if (hasPassword(phone)) return loginData(null, s.userByPhone(phone)!!, inputPassword = true)
                s.userByPhone(phone) ?: s.createUser(phone)
            }
            else -> throw ApiError("500", "不支持的登录方式")
        }
        if (u.accountType == 2) throw ApiError("500", "账号已被封禁")
        c.p("deviceId")?.let { u.deviceId = it }
        return loginData(s.openSession(u), u)
    }

    /** The registration step after a first login: profile fields plus the codeToken that login issued. */
    private fun completeRegistration(c: Call, codeToken: String): Any {
        val u = s.user(s.codeTokens[codeToken]) ?: throw ApiError("500", "注册信息已失效，请重新登录")
        val birth = c.req("brith")
        val day = runCatching { LocalDate.parse(birth) }.getOrNull() ?: throw ApiError("500", "生日格式不正确")
        if (day.plusYears(18).isAfter(LocalDate.now())) throw ApiError("500", "未满18周岁不能注册")
        val sex = c.req("sex").toIntOrNull()?.takeIf { it == 0 || it == 1 } ?: throw ApiError("500", "请选择性别")
        val invite = c.p("inviteCode").orEmpty()
        val inviter = if (invite.isEmpty()) null
        else s.users.values.firstOrNull { it.inviteCode.equals(invite, true) && it.id != u.id } ?: throw ApiError("500", "邀请码无效")
        val password = c.p("password").orEmpty()
        if (password.isNotEmpty() && password.length < 6) throw ApiError("500", "密码至少6位")
        u.birth = birth
        u.sex = sex
        if (sex == 0) u.imPrice = BackendState.WOMAN_IM_PRICE
        u.feeling = c.p("feeling")?.toIntOrNull() ?: 0
        c.p("avatar")?.takeIf { it.isNotEmpty() }?.let { u.avatar = it }
        if (password.isNotEmpty()) u.password = hash(password)
        u.invitedBy = inviter?.id
        u.registered = true
        s.imProfile(u)
        s.codeTokens.remove(codeToken)
        c.p("deviceId")?.let { u.deviceId = it }
        return loginData(s.openSession(u), u)
    }

    private fun loginData(token: String?, u: User, inputPassword: Boolean = false): Map<String, Any?> {
        val codeToken = if (!u.registered && token != null) s.token().also { s.codeTokens[it] = u.id } else null
        return mapOf(
            // isRegister: this sign-in is a new registration, so the app goes on to complete the profile.
            "token" to token, "codeToken" to codeToken, "isRegister" to !u.registered,
            "userId" to u.id.takeIf { token != null }, "userSig" to token?.let { s.userSig(u.id) },
            "avatar" to u.avatar, "nickName" to u.nickName, "age" to u.age()?.toString(), "sex" to u.sex,
            "memberStatus" to u.memberStatus(), "attestationStatus" to u.attestationStatus,
            "isInputPassword" to inputPassword, "phone" to u.phone,
        )
    }

    private fun imLoginData(u: User) = mapOf(
        "userId" to u.id, "userSig" to s.userSig(u.id), "sex" to u.sex, "age" to (u.age() ?: 0), "avatar" to (u.avatar ?: ""),
        "nickName" to (u.nickName ?: ""), "memberStatus" to u.memberStatus(), "attestationStatus" to u.attestationStatus,
        "accountType" to u.accountType,
    )

    companion object {
        fun hash(password: String): String =
            MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}

/**
 * The operator's console for accounts (the phone stand-in's `operator` step): `password <phone>
 * <password>` gives a registered user a password, stored as registration stores one, so that
 * get-code opens the password page (which takes 8 characters or more). Null for another command.
 */
fun BackendServer.authOperator(words: List<String>): String? = when (words[0]) {
    "password" -> {
        val u = state.userByPhone(words.getOrNull(1).orEmpty())?.takeIf { it.registered }
        if (u == null || words.size != 3) "usage: password <phone> <password> (a registered user's phone)"
        else if (words[2].length < 8) "password: at least 8 characters"
        else {
            u.password = AuthApi.hash(words[2])
            "password set for ${u.nickName}"
        }
    }
    else -> null
}
