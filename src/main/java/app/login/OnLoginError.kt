package app.login

import android.util.Log

/**
 * onLoginError
 */
val OnLoginError: (Int, String) -> Unit = { err, msg ->
    Log.d("imsdk", "loginError：code=$err, desc：$msg")
}
