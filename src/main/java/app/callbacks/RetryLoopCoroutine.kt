/*
 * Suspend lambda that loops over the fields of actor. It gets a value through b on actor.d, passes
 * it to the handler in actor.c, and decrements the AtomicInteger in actor.e after each value,
 * returning Unit when that counter reaches zero. label records where a suspension happened: 1
 * while waiting for a value, 2 while the handler runs.
 */
package app.callbacks

import java.util.concurrent.atomic.AtomicInteger

/**
 * Takes queued messages one by one and hands them to the consumer until the
 * pending-message counter drops to zero.
 */
class RetryLoopCoroutine(val actor: q4.b_2, continuation: x6.e_2?) : z6.i_2(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Keeps the handler across a suspension in the receive step, since the local copy does not
     * survive it. It is cleared before the handler is called.
     */
    var consumer: Function2<Any?, Any?, Any?>? = null
    var label: Int = 0

    override fun create(value: Any?, completion: x6.e_2): x6.e_2 {
        return RetryLoopCoroutine(actor, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as R6.A_2, p2 as x6.e_2) as RetryLoopCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = y6.a_2.COROUTINE_SUSPENDED
        val label = this.label
        val actor = this.actor
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                L4.c_2.z(result)
            } else {
                val pending = consumer
                L4.c_2.z(result)
                consumer = null
                this.label = 2
                if (pending!!.invoke(result, this) === suspended) {
                    return suspended
                }
            }
            if (((actor.e as Y3.b_2).c as AtomicInteger).decrementAndGet() == 0) {
                return Unit
            }
        } else {
            L4.c_2.z(result)
            // The first run requires a positive counter, so starting at 0 throws instead of
            // decrementing below zero.
            if (((actor.e as Y3.b_2).c as AtomicInteger).get() <= 0) {
                throw IllegalStateException("Check failed.".toString())
            }
        }
        while (true) {
            R6.C.i((actor.b as R6.A_2).coroutineContext)
            val handler = actor.c as Function2<Any?, Any?, Any?>
            consumer = handler
            this.label = 1
            val message = (actor.d as T6.e_2).b(this)
            if (message === suspended) {
                return suspended
            }
            consumer = null
            this.label = 2
            if (handler.invoke(message, this) === suspended) {
                // break leads to the final return of the suspended marker; the counter is then
                // decremented on resume, in the label-2 branch.
                break
            }
            if (((actor.e as Y3.b_2).c as AtomicInteger).decrementAndGet() == 0) {
                return Unit
            }
        }
        return suspended
    }
}
