package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement
import kotlin.coroutines.CoroutineContext.Key as CoroutineContextKey
import ui.login.AppUtils

/**
 * Base for a single element identified by key; all four context operations are the default ones of
 * CoroutineContext.Element, so subclasses supply only the key.
 */
public abstract class AbstractCoroutineContextElement(public override val key: CoroutineContextKey<*>) :
    CoroutineContextElement {

    public override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R =
        super.fold(initial, operation)

    public override operator fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? =
        super.get(key)

    public override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext =
        super.minusKey(key)

    public override fun plus(context: CoroutineContext): CoroutineContext =
        super.plus(context)
}
