/*
 * Zero-argument callback: kinds 0 and 1 send item.id to callback, any other kind sends the whole
 * item.
 */
package app.profile2

import com.zennovo.velnolix.data.DynamicMessageData

class ItemClickCallback(
    private val callback: (Any?) -> Unit,
    private val item: DynamicMessageData,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> callback(item.id)
            else -> callback(item)
        }
    }
}
