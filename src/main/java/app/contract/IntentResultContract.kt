package app.contract

import android.content.Context
import android.content.Intent

abstract class IntentResultContract {
    abstract fun createIntent(context: Context, input: Any?): Intent

    /**
     * Defaults to null unless a subclass overrides it.
     */
    open fun getSynchronousResult(context: Context, input: Any?): AutoScrollEffect? = null

    abstract fun parseResult(resultCode: Int, result: Intent?): Any?
}
