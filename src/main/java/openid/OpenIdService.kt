package openid

import android.content.Context
import android.database.Cursor

/**
 * The OpenID content provider (authority com.meizu.flyme.openidsdk): whether the device has it, the
 * cached OAID [entry], and the reading of one answer row.
 */
class OpenIdService private constructor() {
    /** The OAID, queried with the key "oaid". */
    val entry = OpenIdEntry("oaid")

    private var supported: Boolean? = null

    /**
     * True when the provider is installed. The answer is kept; [force] asks the package manager
     * again.
     */
    fun isSupported(context: Context, force: Boolean): Boolean {
        val known = supported
        if (known != null && !force) return known
        val found = context.packageManager.resolveContentProvider(AUTHORITY, 0) != null
        supported = found
        return found
    }

    /** Forgets the kept support answer, so the next check asks the package manager. */
    fun refresh(context: Context) {
        supported = null
    }

    /** One answer row: the value, the provider's code (1000 = success) and the expiry time. */
    class Answer(val value: String?, val code: Int, val expiresAt: Long)

    companion object {
        private const val AUTHORITY = "com.meizu.flyme.openidsdk"

        private val instance = OpenIdService()

        @JvmStatic
        fun getInstance(): OpenIdService = instance

        /** Reads the first row's "value", "code" and "expired" columns; missing ones stay empty. */
        @JvmStatic
        fun parse(cursor: Cursor): Answer {
            if (!cursor.moveToFirst()) return Answer(null, 0, 0L)
            val valueIndex = cursor.getColumnIndex("value")
            val codeIndex = cursor.getColumnIndex("code")
            val expiredIndex = cursor.getColumnIndex("expired")
            return Answer(
                if (valueIndex >= 0) cursor.getString(valueIndex) else null,
                if (codeIndex >= 0) cursor.getInt(codeIndex) else 0,
                if (expiredIndex >= 0) cursor.getLong(expiredIndex) else 0L,
            )
        }
    }
}
