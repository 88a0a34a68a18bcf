package app.context

import android.content.Context

/**
 * Ignores the passed context; every call returns the empty list.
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
        return emptyList<Any?>()
    }
}
