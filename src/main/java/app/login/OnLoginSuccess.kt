package app.login

import android.util.Log

/**
 * onLoginSuccess
 */
val OnLoginSuccess: () -> Unit = {
    Log.d("imsdk", "loginSuccess")
}
