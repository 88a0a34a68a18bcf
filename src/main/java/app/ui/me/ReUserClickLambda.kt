/*
 * Turns a user remark into a no-argument click handler that opens the member screen for the
 * remark's reUserId.
 */
package app.ui.me

import com.zennovo.velnolix.data.UserRemark

class ReUserClickLambda(
    val openMemberUi: (String) -> Unit,
    val remark: UserRemark,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> openMemberUi(remark.reUserId)
            1 -> openMemberUi(remark.reUserId)
            else -> openMemberUi(remark.reUserId)
        }
    }
}
