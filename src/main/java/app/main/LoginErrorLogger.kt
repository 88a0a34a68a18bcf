/*
 * Logs IM login error codes and descriptions at debug level under the "imsdk" tag.
 */
package app.main

import android.util.Log

object LoginErrorLogger : (Int, String) -> Unit {
    override fun invoke(code: Int, desc: String) {
        Log.d("imsdk", "loginError：code=$code, desc：$desc")
    }
}
