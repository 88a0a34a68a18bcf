package app.context

import android.content.Context
import t6.z_2

/**
 * Ignores the passed context; every call returns the current value of z_2.b.
 */
class ContextConsumer : Function1<Context, Any?> {
    companion object {

        /**
         * Stateless, so one shared instance serves all callers.
         */
        @JvmField
        val instance = ContextConsumer()
    }

    override fun invoke(context: Context): Any? {
        return z_2.b
    }
}
