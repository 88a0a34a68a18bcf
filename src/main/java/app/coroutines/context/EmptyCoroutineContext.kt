/*
 * An empty context that treats every operation as a no-op: fold returns the seed, lookups find
 * nothing, and removing or adding returns the other side unchanged.
 */
package app.coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement
import kotlin.coroutines.CoroutineContext.Key as CoroutineContextKey

public object EmptyCoroutineContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0

    /**
     * Deserialization yields the single instance, so identity checks against it stay valid.
     */
    private fun readResolve(): Any = EmptyCoroutineContext

    public override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R = initial
    public override fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? = null
    public override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext = this
    /**
     * Returning the argument makes empty + c equal to c.
     */
    public override fun plus(context: CoroutineContext): CoroutineContext = context
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
}
