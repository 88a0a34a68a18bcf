/*
 * Logs out locally by clearing the user token in the singleton and in stored values, then calls
 * onFinished.
 */
package app.main

import android.content.Context
import com.velnolix.common.basic.Singleton
import com.velnolix.common.basic.setStringValue

suspend fun LogoutCoroutine(context: Context, onFinished: () -> Unit) {
    Singleton.getInstance().userToken = ""
    setStringValue(context, "userToken", "")

    onFinished()
}
