/*
 * Forwards the captured item's userId to the callback whatever value arrives; the argument is only
 * cast, according to kind.
 */
package app.profile2

import com.zennovo.velnolix.data.DynamicMessageData

class UserIdForwarder(private val onUserId: (String) -> Unit, private val data: DynamicMessageData, private val kind: Int) : Function1<Any, Unit> {
    override fun invoke(o: Any) {
        when(kind){
            // An argument that is not a Number throws before onUserId runs.
            0 -> {
                (o as Number).toInt()
                onUserId(data.userId)
            }
            else -> {
                (o as DynamicMessageData)
                onUserId(data.userId)
            }
        }
    }
}
