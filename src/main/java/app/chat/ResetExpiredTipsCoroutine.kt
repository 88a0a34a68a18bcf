/*
 * Stores false under the expired-tip key, so checkIntegralTips skips that tip.
 */
package app.chat

import android.content.Context
import com.velnolix.common.basic.setBooleanValue

suspend fun resetExpiredTips(context: Context) {
    setBooleanValue(context, "chat_first_tips_integral_expired", false)
}
