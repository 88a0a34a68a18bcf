/*
 * Sets params["isTipsAuth"] to "y" unless the date stored under chat_day_tips_auth equals today's
 * date, then saves today's date.
 */
package app.chat

import android.content.Context
import com.velnolix.common.basic.getStringValue
import com.velnolix.common.basic.setStringValue
import com.zennovo.velnolix.common.util.SystemUtils
import java.util.HashMap
import kotlinx.coroutines.flow.first

class ShowChatTipsRequest(
    private val context: Context,
    private val params: HashMap<String, String>,
    private val onDone: (params: HashMap<String, String>) -> Unit,
    ) {
    suspend fun invoke() {
        val oldDate = getStringValue(context, "chat_day_tips_auth", "").first()
        //判断是否过去时间
        val isTipsAuth = if (SystemUtils.getCurrentDate() == oldDate) "n" else "y"
        params["isTipsAuth"] = isTipsAuth
        // onDone runs before the save, so the first call each day sees "y" and later calls that
        // same day see "n".
        onDone(params)
        setStringValue(context, "chat_day_tips_auth", SystemUtils.getCurrentDate())
    }
}
