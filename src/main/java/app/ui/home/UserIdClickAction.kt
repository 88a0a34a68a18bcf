/*
 * Click handler bound to one HomeUserData. It passes the model's userId, or an empty string when
 * that is null, to the callback. target picks a branch, but 0, 1, 2 and any other value all make
 * that same call.
 */
package app.ui.home

import com.zennovo.velnolix.data.HomeUserData

class UserIdClickAction(
    private val callback: (String) -> Unit,
    private val model: HomeUserData,
    private val target: Int
) : () ->
                                                                                             Unit {
    override fun invoke() {
        when (target) {
            0 -> {
                callback.invoke(
                    model.userId ?: "",
                )
            }

            1 -> {
                callback.invoke(model.userId ?: "")
            }

            2 -> {
                callback.invoke(
                    model.userId ?: ""
                )
            }

            else -> {
                callback.invoke(model.userId ?: "")
            }
        }
    }
}
