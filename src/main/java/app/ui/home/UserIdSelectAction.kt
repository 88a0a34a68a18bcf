/*
 * Select handler that sends the model's userId, empty when null, to the callback together with the
 * value held in a shared Ref.
 */
package app.ui.home

import com.zennovo.velnolix.data.HomeUserData
import kotlin.jvm.internal.Ref

class UserIdSelectAction(
    private val callback: (String, Int?) -> Unit,
    private val model: HomeUserData,
    private val gender: Ref.ObjectRef<Int?>,
    private val target: Int) : (
                                                                                             ) ->
                                                                                             Unit {
    /**
     * gender.element is read when the action runs, so the callback gets the Ref's latest value;
     * target 0 and all other targets make the same call.
     */
    override fun invoke() {
        when (target) {
            0 -> {
                callback.invoke(model.userId ?: "",
                                gender.element)
            }

            else -> {
                callback.invoke(model.userId ?: "", gender.element)
            }
        }
    }
}
