/*
 * Declares an untyped version of an activity-result contract: subclasses build the launch Intent
 * from any input, parse the returned code and Intent, and give no synchronous result by default.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

abstract class IntentResultContract {
    abstract fun createIntent(context: Context, input: Any?): Intent

    open fun getSynchronousResult(context: Context, input: Any?): ActivityResultContract.SynchronousResult<Any?>? = null

    abstract fun parseResult(resultCode: Int, result: Intent?): Any?
}
