/*
 * Folds one element into an accumulator, either text or a context, with the mode fixed at
 * construction choosing the branch on each call. The companion keeps one shared instance per mode.
 * Neither instance holds per-call state, so both can be reused across folds.
 */
package app.coroutines.context

import kotlin.jvm.internal.Lambda

/**
 * Fold steps over context elements: [mode] 0 appends an element to a comma-separated text,
 * any other mode adds an element to a context while keeping the interceptor element last.
 */
class ContextFoldOperation(arity: Int, @JvmField val mode: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {

    /**
     * In mode 0, acc "" with element A gives "A", and acc "A" with element B gives "A, B".
     */
    override fun invoke(acc: Any?, element: Any?): Any? {
        when (mode) {
            0 -> {
                val text = acc as String
                val item = element as CoroutineContextElement
                return if (text.length == 0) item.toString() else "$text, $item"
            }
            else -> {
                val context = acc as CoroutineContext
                val item = element as CoroutineContextElement
                var result: CoroutineContext = item
                val removed = context.minusKey(item.key)
                val empty = EmptyCoroutineContext
                if (removed !== empty) {
                    val interceptorKey = ContinuationInterceptorKey
                    val interceptor = removed[interceptorKey] as ContinuationInterceptor?
                    if (interceptor == null) {
                        result = CombinedContext(item, removed)
                    } else {
                        val left = removed.minusKey(interceptorKey)
                        result = if (left === empty) {
                            CombinedContext(interceptor, result)
                        } else {
                            CombinedContext(interceptor, CombinedContext(item, left))
                        }
                    }
                }
                return result
            }
        }
    }

    companion object {
        @JvmField
        val JOIN_TO_STRING = ContextFoldOperation(2, 0)

        @JvmField
        val COMBINE = ContextFoldOperation(2, 1)
    }
}
