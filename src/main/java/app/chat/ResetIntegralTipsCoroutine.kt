/*
 * Stores false under the first-tip key, so checkIntegralTips skips that tip.
 */
package app.chat

import android.content.Context
import com.velnolix.common.basic.setBooleanValue

suspend fun resetIntegralTips(context: Context) {
    setBooleanValue(context, "chat_first_tips_integral", false)
}
