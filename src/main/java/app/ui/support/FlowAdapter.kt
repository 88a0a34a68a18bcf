/*
 * Adapts one incoming flow value at a time for several collectors, with the integer kind choosing
 * the behaviour and target and context carrying whatever that behaviour needs. Kind 0 rewrites
 * press interactions before passing them on, kind 1 records a failure of the downstream collector
 * in a shared ref, and kind 2 turns a count into a single START command. Kinds 3 and 4 hand the
 * value to other helpers, with kind 4 also logging it under the "Paging" tag. Any higher kind
 * treats the value as a table index and switches a DynamicViewModel's page table when the index
 * differs from the one currently selected.
 */
package app.ui.support

import android.os.Build
import android.util.Log
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import app.flow.internal.EditState
import app.flow.internal.EditUiState
import com.zennovo.velnolix.data.DynamicPageData
import com.zennovo.velnolix.data.DynamicPageTable
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.update

/**
 * The casts of target and context in emit are unchecked, so each kind must be built with the types
 * its branch expects, or emit fails with a ClassCastException.
 */
class FlowAdapter(
    val kind: Int,
    val target: Any,
    val context: Any
) : FlowCollector<Any?> {

    /**
     * Builds a kind 2 adapter whose context is the started flag, so emit sends each value to
     * onCountChanged.
     */
    constructor(started: Ref.BooleanRef, target: FlowCollector<Any?>) : this(2, target, started)

    // Emits START once, on the first positive count
    suspend fun onCountChanged(count: Int) {
        // Zero and negative counts do nothing, and the flag is never reset, so the counts 0, 1, 2,
        // 0, 1 emit START once, on the 1.
        if (count > 0) {
            val started = context as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (target as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Shifts press positions by the tracker's offset and maps the matching cancel/release
            0 -> {
                val tracker = context as InteractionTracker

                // Declared as var so the single emit at the end of the branch sends either the
                // mapped interaction or the original one.
                var interaction = value as Interaction

                when (interaction) {
                    is PressInteraction.Press -> {
                        val mappedPress = PressInteraction.Press(
                            pressPosition = interaction.pressPosition - tracker.pressId
                        )
                        // Keyed by the original press, so a later Cancel or Release that points at
                        // it can be rewritten to point at the mapped press instead.
                        tracker.interactionMap[interaction] = mappedPress
                        interaction = mappedPress
                    }
                    is PressInteraction.Cancel -> {
                        val originalPress = interaction.press
                        // The entry is removed so it does not outlive its press; a Cancel whose
                        // press has no entry is forwarded unchanged.
                        val mappedPress =
                            tracker.interactionMap.remove(originalPress) as PressInteraction.Press?

                        if (mappedPress != null) {
                            interaction = PressInteraction.Cancel(mappedPress)
                        }
                    }
                    is PressInteraction.Release -> {
                        val originalPress = interaction.press
                        // Same lookup as for Cancel; a Release with no recorded press is also
                        // passed on as it arrived.
                        val mappedPress =
                            tracker.interactionMap.remove(originalPress) as PressInteraction.Press?

                        if (mappedPress != null) {
                            interaction = PressInteraction.Release(mappedPress)
                        }
                    }
                }

                (target as FlowCollector<Any?>).emit(interaction)
            }

            //CATCH_EMITTER
            1 -> {
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (context as Ref.ObjectRef<Throwable?>).element = e
                    // Rethrown after recording, so the failure still propagates while the holder
                    // of the ref can tell it came from the downstream emit.
                    throw e
                }
            }

            //START_EMITTING_FLAG
            2 -> {
                // Any Number is accepted; a fractional value is truncated by toInt.
                onCountChanged((value as Number).toInt())
            }

            3 -> {
                V0.d0_2.b(target as V0.d0_2, context as V0.u_2, value as V0.l_2)
            }

            4 -> {
                val event = value as V0.y_2

                // The event is logged only when both checks pass, and it is handed on in either
                // case.
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Collected $event", null)
                }

                val presenter = target as W0.b_2
                R6.C.D(
                    presenter.a,
                    V0.t0_2(event, presenter, context as V0.n0_2, null)
                )
            }

            //SWITCH_PAGING_TABLE
            else -> {
                val index = (value as Number).toInt()
                // When the state has no DynamicPageData, the current table counts as TABLE_WINNOW;
                // an index equal to the current table's index changes nothing.
                if (index != (context as State<*>).value.let {
                        ((it as EditUiState).data as DynamicPageData?)?.selectTable ?: DynamicPageTable.TABLE_WINNOW
                    }.index) {
                    // Only 0 selects TABLE_WINNOW, and every other index, for example 3, selects
                    // TABLE_LATEST.
                    val table = if (index == 0) DynamicPageTable.TABLE_WINNOW else DynamicPageTable.TABLE_LATEST
                    val viewModel = target as DynamicViewModel
                    // The message count is kept from the view model's own state and falls back to
                    // 0 when that state has no page data.
                    val currentData = (viewModel.uiState.state.value as EditUiState).data as DynamicPageData?
                    viewModel.mutableUiState.update { state: EditState ->
                        state.copy(pageData = DynamicPageData(currentData?.msgCount ?: 0, table))
                    }
                    // Called after the update, so the state already holds the new table when
                    // reload runs.
                    viewModel.reload()
                }
            }
        }
    }
}
