package app.coroutines.context

import ui.login.AppUtils

/**
 * Base for a single element identified by key; all four context operations are delegated to
 * AppUtils helpers, so subclasses supply only the key.
 */
public abstract class AbstractCoroutineContextElement(public override val key: CoroutineContextKey<*>) :
    CoroutineContextElement {

    public override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R =
        AppUtils.foldElement(this, initial, operation)

    public override operator fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? =
        AppUtils.getElementByKey(this, key)

    public override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext =
        AppUtils.minusKeyElement(this, key)

    public override fun plus(context: CoroutineContext): CoroutineContext =
        AppUtils.plusContext(this, context)
}
