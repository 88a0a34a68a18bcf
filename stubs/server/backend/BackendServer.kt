// Stands in for the app's backend: a small HTTP server on 127.0.0.1 that serves the paths of
// app/remote/ApiService.java and common/net/ServiceApi.kt from the in-memory BackendState, in the
// app's envelope {code, msg, data, success, fail, timestamp} with code "200" for success.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** One request as the handlers see it. */
class Call(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val vars: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray,
    val state: BackendState,
) {
    var me: User? = null
    fun p(name: String): String? = vars[name] ?: params[name]
    fun req(name: String): String = p(name)?.takeIf { it.isNotEmpty() } ?: throw ApiError("400", "缺少参数$name")
    fun int(name: String, def: Int): Int = p(name)?.toIntOrNull() ?: def
    fun user(): User = me ?: throw Unauthorized()
}

/** A raw answer (page or file) instead of the JSON envelope. */
class Raw(val status: Int, val contentType: String, val bytes: ByteArray)

class BackendServer(val state: BackendState = BackendState()) {
    private class Route(val method: String, val parts: List<String>, val auth: Boolean, val raw: Boolean, val handler: (Call) -> Any?)

    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** Registers a path; {name} segments become Call.vars; a trailing {name...} takes the rest. */
    fun route(method: String, path: String, auth: Boolean = true, raw: Boolean = false, handler: (Call) -> Any?) {
        routes += Route(method, path.trim('/').split('/'), auth, raw, handler)
    }

    init {
        AuthApi(this).register()
        UserApi(this).register()
        DynamicApi(this).register()
        WalletApi(this).register()
        MessageApi(this).register()
        ChatApi(this).register()
        VerifyApi(this).register()
    }

    /** Starts on 127.0.0.1:[port] (0 = any free port) and returns the port. */
    @Synchronized
    fun start(port: Int = 0): Int {
        check(server == null) { "already started" }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex -> ex.use { handle(it) } }
        s.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        s.start()
        server = s
        state.baseUrl = "http://127.0.0.1:${s.address.port}/"
        com.tencent.cos.xml.CosObjectStore.setBaseUrl(state.baseUrl + "cos")
        state.applyOperatorSettings()
        return s.address.port
    }

    @Synchronized
    fun stop() {
        server?.let { s ->
            s.stop(0)
            (s.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        }
        server = null
    }

    val baseUrl get() = state.baseUrl

    /** The last SMS code sent to [phone], as the phone would receive it. */
    fun lastSmsCode(phone: String): String? = synchronized(state) { state.smsCodes[phone]?.code }

    /** The slider position that solves the last captcha issued for [phone] (x in background pixels). */
    fun lastCaptchaX(phone: String): Int? = synchronized(state) { state.lastCaptchaByPhone[phone]?.x }

    private fun handle(ex: HttpExchange) {
        val rawQuery = ex.requestURI.rawQuery
        val params = linkedMapOf<String, String>()
        parseForm(rawQuery, params)
        val body = ex.requestBody.readBytes()
        val ctype = ex.requestHeaders.getFirst("Content-Type") ?: ""
        if (body.isNotEmpty() && ctype.startsWith("application/x-www-form-urlencoded")) parseForm(String(body), params)
        if (body.isNotEmpty() && ctype.startsWith("application/json")) runCatching {
            JsonParser.parseString(String(body)).asJsonObject.entrySet()
                .forEach { (k, v) -> if (v.isJsonPrimitive) params.putIfAbsent(k, v.asString) else params.putIfAbsent(k, v.toString()) }
        }
        val path = ex.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }

        var vars: Map<String, String>? = null
        val route = routes.firstOrNull { r -> match(r.parts, path)?.let { vars = it; r.method == ex.requestMethod } == true }
        if (route == null) {
            val known = routes.any { match(it.parts, path) != null }
            respond(ex, if (known) 405 else 404, envelope(if (known) "405" else "404", "未找到接口 ${ex.requestURI.path}", null))
            return
        }
        val call = Call(ex.requestMethod, "/" + path.joinToString("/"), params, vars!!, headers, body, state)
        try {
            val result = synchronized(state) {
                if (!route.raw) checkSign(rawQuery, params)
                call.me = state.sessionUser(headers["authorization"])
                call.me?.lastOnline = java.time.LocalDateTime.now()
                if (route.auth && call.me == null) throw Unauthorized()
                route.handler(call)
            }
            if (result is Raw) {
                ex.responseHeaders.add("Content-Type", result.contentType)
                ex.sendResponseHeaders(result.status, if (result.bytes.isEmpty()) -1 else result.bytes.size.toLong())
                ex.responseBody.write(result.bytes)
            } else respond(ex, 200, envelope("200", "success", result))
        } catch (e: Unauthorized) {
            respond(ex, 401, envelope("401", e.message, null))
        } catch (e: ApiError) {
            respond(ex, 200, envelope(e.code, e.message, null))
        } catch (e: Exception) {
            e.printStackTrace()
            respond(ex, 500, envelope("500", e.toString(), null))
        }
    }

    private fun match(parts: List<String>, path: List<String>): Map<String, String>? {
        val vars = hashMapOf<String, String>()
        for ((i, part) in parts.withIndex()) {
            if (part.startsWith("{") && part.endsWith("...}")) {
                if (i >= path.size) return null
                vars[part.substring(1, part.length - 4)] = path.drop(i).joinToString("/")
                return vars
            }
            if (i >= path.size) return null
            if (part.startsWith("{") && part.endsWith("}")) vars[part.substring(1, part.length - 1)] = path[i]
            else if (part != path[i]) return null
        }
        return if (parts.size == path.size) vars else null
    }

    private fun envelope(code: String, msg: String?, data: Any?): Map<String, Any?> = linkedMapOf(
        "code" to code, "msg" to msg, "data" to data, "success" to (code == "200"), "fail" to (code != "200"),
        "timestamp" to System.currentTimeMillis().toString(),
    )

    private fun respond(ex: HttpExchange, status: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    /**
     * The request signature the app's interceptors add: the query without the four added
     * parameters, then "timestamp=T&iVersion=V&iUserId=U", signed by the app's
     * com.zennovo.velnolix.common.utils.ApiSignUtils.sign.
     */
    private fun checkSign(rawQuery: String?, params: Map<String, String>) {
        val sign = params["sign"]
        val timestamp = params["timestamp"]
        if (sign == null || timestamp == null || params["iVersion"] == null) throw ApiError("403", "签名参数缺失")
        val own = (rawQuery ?: "").split('&').filter { kv ->
            kv.substringBefore('=') !in setOf("sign", "timestamp", "iVersion", "iUserId")
        }.joinToString("&")
        val text = (if (own.isNotEmpty()) "$own&" else "") +
            "timestamp=$timestamp&iVersion=${params["iVersion"]}&iUserId=${params["iUserId"] ?: ""}"
        val expected = expectedSign(text)
        if (expected != null && expected != sign) throw ApiError("403", "签名错误")
    }

    /** What the app's signer gives for [text]; null (accept any) while the app has no signer. */
    private fun expectedSign(text: String): String? = runCatching {
        val cls = Class.forName("com.zennovo.velnolix.common.utils.ApiSignUtils")
        val inst = runCatching { cls.getField("INSTANCE").get(null) }.getOrNull()
        cls.getMethod("sign", String::class.java).invoke(inst, text) as String?
    }.getOrNull()

    companion object {
        fun parseForm(text: String?, into: MutableMap<String, String>) {
            text?.split('&')?.filter { it.isNotEmpty() }?.forEach {
                val k = URLDecoder.decode(it.substringBefore('='), "UTF-8")
                into.putIfAbsent(k, URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
            }
        }

        /** Starts the stand-in on the port given as the first argument (default 0) and prints the port. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = BackendServer().start(args.firstOrNull()?.toInt() ?: 0)
            println("backend stand-in listening on 127.0.0.1:$port")
            Thread.currentThread().join()
        }
    }
}
