/*
 * Renders one notification row by choosing a success or failure item layout from the message's
 * msgType and reviewStatus. The failure items' action buttons are wired to the callbacks given at
 * construction. For the reviewed types, a null reviewStatus renders nothing, 1 renders the success
 * layout, and any other value renders the failure layout. Types 1 to 5, 13, 14, 15 and 16 ignore
 * reviewStatus.
 */
package ui.message

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zennovo.velnolix.data.OfficialMessageData

class NotificationItemContent(
    private val onRenew: () -> Unit,
    position: Int,
    private val onEdit: () -> Unit,
    private val onVerify: () -> Unit,
    private val onReauth: () -> Unit,
    private val onResetPassword: () -> Unit,
) {

    @Composable
    operator fun invoke(
        state: LazyItemScope, index: Int, v: OfficialMessageData
    ) {
        // A msgType not matched by any branch renders nothing, because this when has no else
        // branch.
        when (v.msgType) {
            1, 2, 3, 4, 5, 13, 14 -> {
                TextLineSuccessItem(v.createTime, titleOf(v), v.msgSubtitle.orEmpty())
            }

            6 -> {
                when (v.reviewStatus) {
                    null -> Unit
                    1 -> AvatarSuccessItem(data = v)
                    else -> AvatarFailItem(data = v, { onEdit() })
                }
            }

            7, 8 -> {
                when (v.reviewStatus) {
                    null -> Unit
                    // Type 7 gets the second label prefix and every other type in this branch,
                    // that is 8, gets the first; the failure item below repeats the same choice.
                    1 -> TextSuccessItem(v.createTime, titleOf(v), v.msgSubtitle.orEmpty(), if (v.msgType != 7) "交友宣言：${v.msgInfo}" else "昵称：${v.msgInfo}")
                    else -> TextFailItem(
                        v.createTime, titleOf(v), v.msgSubtitle.orEmpty(), if (v.msgType != 7) "交友宣言：${v.msgInfo}" else "昵称：${v.msgInfo}", { onEdit() }
                    )
                }
            }

            9 -> {
                when (v.reviewStatus) {
                    null -> Unit
                    // Type 9 passes null as the info text, while type 12 passes msgInfo or an
                    // empty string.
                    1 -> ImageSuccessItem(v.createTime, titleOf(v), v.msgSubtitle.orEmpty(), null, v.msgPhoto)
                    else -> ImageFailItem(v.createTime, titleOf(v), v.msgSubtitle.orEmpty(), null, "立即修改", v.msgPhoto.orEmpty(), { onEdit() })
                }
            }

            10, 11 -> {
                when (v.reviewStatus) {
                    null -> Unit
                    1 -> TextLineSuccessItem(v.createTime, titleOf(v), v.msgSubtitle.orEmpty())
                    else -> TextLineFailItem(v.createTime, titleOf(v), v.msgSubtitle.orEmpty(), "重新认证", { if (v.msgType == 10) onVerify() else onReauth() })
                }
            }

            12 -> {
                when (v.reviewStatus) {
                    null -> Unit
                    1 -> ImageSuccessItem(v.createTime, titleOf(v), v.msgSubtitle.orEmpty(), v.msgInfo.orEmpty(), v.msgPhoto)
                    else -> ImageFailItem(v.createTime, titleOf(v), v.msgSubtitle.orEmpty(), v.msgInfo.orEmpty(), "重新设置", v.msgPhoto.orEmpty(), { onResetPassword() })
                }
            }

            15 -> {
                ImageSuccessItem(v.createTime, titleOf(v), v.msgSubtitle.orEmpty(), v.msgInfo.orEmpty(), v.msgPhoto)
            }

            16 -> {
                TextLineFailItem(v.createTime, titleOf(v), v.msgSubtitle.orEmpty(), "立即续费", { onRenew() })
            }
        }
    }
}
