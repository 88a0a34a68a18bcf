/*
 * Bundles several unrelated two-argument callbacks in one class, picking the behaviour from
 * caseIndex and casting the captured value and both arguments to the types that case expects.
 * Branches run a composable, forward wrapped data to the captured object, update state holders,
 * fold coroutine context elements into a count, or return a Boolean; an argument of the wrong type
 * throws at its cast.
 */
package app.ui.me

import android.content.Context
import androidx.compose.animation.EnterExitState
import androidx.compose.material.Text
import app.nav.AppRoutes
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.ListData
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job

class MixedFunction2(
    val captured: Any?,
    val caseIndex: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                invokeComposable(p1, p2) {
                    val vm = captured as MySettingViewModel
                    // Shows the second prompt while isConfirmingPassword is true, the first one
                    // otherwise.
                    Text(if (vm.isConfirmingPassword.value) "请再次输入密码" else "请输入密码")
                }
                return Unit
            }
            1 -> {
                val chunk = p1 as List<*>
                val message = p2 as V2TIMMessage
                val listData = ListData(chunk, lastMessage = message)
                @Suppress("UNCHECKED_CAST")
                val self = captured as R6.g_2<Any?>
                // The chunk and its last message travel together as one ListData; the first
                // argument to d is always null here.
                self.d(null, listData)
                return Unit
            }
            2 -> {
                val prependHolder = p1 as V0.m_2
                val appendHolder = p2 as V0.m_2
                val newState = captured as V0.V0_2
                // Each holder is checked and updated on its own, so one new state can reach both
                // holders, one of them, or neither.
                if (V0.k.a(newState, prependHolder.a, V0.u_2.PREPEND)) {
                    prependHolder.a = newState
                    prependHolder.b.c(newState)
                }
                if (V0.k.a(newState, appendHolder.a, V0.u_2.APPEND)) {
                    appendHolder.a = newState
                    appendHolder.b.c(newState)
                }
                return Unit
            }
            3 -> {
                // Counts matching context elements; a job must descend from the collecting job through scope coroutines only.
                val acc = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val safeCollector = captured as V6.x_2<*>
                val leftValue = safeCollector.c[key]
                if (key !== Job) {
                    // Int.MIN_VALUE marks a mismatch; later matching elements add 1 to it, so a
                    // folded total stays far below any real count.
                    return if (element !== leftValue) Int.MIN_VALUE else acc + 1
                }
                val expectedJob = leftValue as Job?
                var actualJob = element as Job?
                while (actualJob != null) {
                    if (actualJob === expectedJob || actualJob !is W6.r_2<*>) {
                        break
                    }
                    actualJob = actualJob.parent
                }
                if (actualJob !== expectedJob) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $actualJob, expected child of $expectedJob.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // A null expected job passes only when the walk reached null, and then adds
                // nothing, so acc 2 stays 2.
                return if (expectedJob != null) acc + 1 else acc
            }
            4 -> {
                p2 as String
                @Suppress("UNCHECKED_CAST")
                val action = captured as (String) -> Unit
                // Cases 4 and 5 ignore the first argument and case 6 ignores the second; a null or
                // non-String value throws at the cast.
                action.invoke(p2)
                return Unit
            }
            5 -> {
                p2 as String
                val context = captured as Context
                context.toastOnUi(p2)
                return Unit
            }
            6 -> {
                p1 as String
                val routes = captured as AppRoutes
                routes.hotRoute(p1)
                return Unit
            }
            else -> {
                val oldState = p1 as EnterExitState
                val newState = p2 as EnterExitState
                // True only for a PostExit to PostExit transition while the captured object's a.d
                // flag is false.
                return oldState == EnterExitState.PostExit && newState == EnterExitState.PostExit &&
                    !(captured as x.f0_2).a.d
            }
        }
    }
}
