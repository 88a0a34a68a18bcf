package com.zennovo.velnolix.common.utils

import java.io.ByteArrayOutputStream
import java.security.MessageDigest

/**
 * Signs the query of an API request.
 *
 * [sign] takes the query to sign, `name=value` pairs joined by `&` (the request's encoded query
 * followed by `timestamp`, `iVersion` and `iUserId`), and returns the lowercase hex SHA-256 of
 * its canonical form:
 * 1. split at `&`, drop empty parts, split each part at its first `=` (no `=`: empty value);
 * 2. percent-decode name and value as UTF-8 (`%XX` only; a `+` stays a `+`);
 * 3. sort the pairs by name, then by value;
 * 4. join them as `name=value` with `&` and hash the UTF-8 bytes.
 *
 * The result is sent as the `sign` query parameter. A server checks a request by applying the
 * same steps to the query of the URL it received without its `sign` pair.
 */
object ApiSignUtils {

    fun sign(query: String): String {
        val canonical = query.split('&')
            .filter { it.isNotEmpty() }
            .map {
                val i = it.indexOf('=')
                if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
            }
            .sortedWith(compareBy({ it.first }, { it.second }))
            .joinToString("&") { "${it.first}=${it.second}" }
        val digest = MessageDigest.getInstance("SHA-256").digest(canonical.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    private fun decode(s: String): String {
        if ('%' !in s) return s
        val out = ByteArrayOutputStream()
        var i = 0
        while (i < s.length) {
            val c = s[i]
            if (c == '%' && i + 2 < s.length) {
                val hex = s.substring(i + 1, i + 3).toIntOrNull(16)
                if (hex != null) {
                    out.write(hex)
                    i += 3
                    continue
                }
            }
            out.write(c.toString().toByteArray(Charsets.UTF_8))
            i++
        }
        return out.toString("UTF-8")
    }
}
