/*
 * Suspend lambda that passes a received A0.l_2 value, together with the captured items list and
 * itself as the continuation, to A0.j0_2.a, and then finishes with Unit. invoke makes a fresh
 * instance through create on each call, so state and item belong only to that copy.
 */
package app.callbacks

class ListCollectCoroutine(val items: List<*>, continuation: x6.e_2?) : z6.i_2(2, continuation),
    Function2<Any?, Any?, Any?> {
    var state: Int = 0
    var item: Any? = null

    override fun create(value: Any?, completion: x6.e_2): x6.e_2 {
        val coroutine = ListCollectCoroutine(this.items, completion)
        coroutine.item = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as A0.l_2, p2 as x6.e_2) as ListCollectCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = y6.a_2.COROUTINE_SUSPENDED
        val state: Int = this.state
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            L4.c_2.z(result)
        } else {
            L4.c_2.z(result)
            val current = this.item as A0.l_2
            this.state = 1
            // state is set to 1 before the call, so a resume after suspension takes the state-1
            // branch and returns Unit.
            if (A0.j0_2.a(items, current, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
