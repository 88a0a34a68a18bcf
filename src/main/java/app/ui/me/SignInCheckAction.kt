/*
 * Handles a tap on a sign-in day: either it shows a centered toast, or it calls onSignIn.
 */
package app.ui.me

import android.content.Context
import com.zennovo.velnolix.common.utils.DateUtils
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import com.zennovo.velnolix.data.SignInData

class SignInCheckAction(
    private val data: SignInData,
    private val context: Context,
    private val onSignIn: () -> Unit
): () ->Unit{
    override fun invoke() {
        val signInData = data
        // Days already signed or already made up do nothing.
        if (!signInData.sign && !signInData.isSupplement) {
            // A null signDate is passed on as an empty string.
            when (DateUtils.getMonthTypeDate(data.signDate ?: "")) {
                DateUtils.MonthType.PREVIOUS_MONTH -> context.toastOnCenterUi("仅可在本月签到/补签")
                else -> if (DateUtils.isAfterToday(data.signDate ?: "")) {
                    context.toastOnCenterUi("别着急，还未到签到时间呢")
                }
                else{
                    onSignIn()
                }
            }
        }
    }
}
