/*
 * Saves urlType as an integer preference under the key "baseUrlType", then runs onDone.
 */
package app.wallet

import android.content.Context
import com.velnolix.common.basic.setIntValue

class BaseUrlSaveCoroutine(
    private val context: Context,
    private val urlType: Int,
    private val onDone: () -> Unit,
) {
    suspend operator fun invoke() {
        setIntValue(context, "baseUrlType", urlType)
        onDone()
    }
}
