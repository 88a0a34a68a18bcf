/*
 * Lays caller-supplied screen content over a shared event flow and turns its error events into a
 * dialog, bottom sheet or centered toast. NetworkStateHandlerUI collects
 * EventEmitter.eventFlowRef, derives three flags from the current value and passes them to
 * content. For an ErrorResult it picks a reaction by code, then launches a reset of the shared
 * event to InitialResult. EmptyResult and ApiErrorSource values also draw the empty or error slot.
 */
package com.zennovo.velnolix.ui

import app.ui.me.DialogContentLambda
import app.ui.network.ColumnActionContent
import app.ui.network.NetworkStateContent
import app.ui.network.ObserveNetworkStateUIKtComposableSingletons
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import app.events.ApiErrorSource
import app.events.EmptyResult
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.IdleResult
import app.events.InitialResult
import app.events.LoadingResult
import app.events.SuccessResult
import kotlinx.coroutines.launch
import ui.basic.LocalDialogWindow
import ui.basic.LocalNavController
import ui.basic.LocalSheetState
import androidx.compose.runtime.currentComposer

@Composable
fun NetworkStateHandlerUI(
    route: String,
    onRetry: (() -> Unit)? = null,
    emptyContent: @Composable () -> Unit = { ObserveNetworkStateUIKtComposableSingletons.lambda1(currentComposer, 0) },
    errorContent: @Composable () -> Unit = { ObserveNetworkStateUIKtComposableSingletons.lambda2(currentComposer, 0) },
    content: @Composable (isEmpty: Boolean, isLoading: Boolean, isSuccess: Boolean) -> Unit
) {
    // Until the flow emits, the value is InitialResult, so content receives three false flags.
    val state = EventEmitter.eventFlowRef.collectAsState(InitialResult)
    val context = LocalContext.current
    val dialogState = LocalDialogWindow.current
    val sheetState = LocalSheetState.current
    val navController = LocalNavController.current
    val coroutineScope = rememberCoroutineScope()
    // The error reactions and the empty and error slots come after content in this box, so they
    // are drawn on top of it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // isEmpty is true only for IdleResult, isLoading only for LoadingResult, and isSuccess for
        // any SuccessResult subtype.
        content(
            state.value == IdleResult,
            state.value == LoadingResult,
            state.value is SuccessResult
        )
        if (state.value is ErrorResult) {
            val errorCode = (state.value as ErrorResult).code
            val errorMessage = (state.value as ErrorResult).message

            // Codes answered with a dialog, a sheet or a toast; any other code is only toasted
            if (errorCode in listOf(
                    "-501", "-502", "-503", "-504", "-505", "-506", "-507", "-508", "-509",
                    "-510", "-511", "-512", "-513", "-514", "-515", "-516", "-517", "-518", "-519",
                    "-520", "-521", "-522", "-523", "-524", "-525", "-526", "-527", "-528", "-529",
                    "-530", "-531", "-532", "-533", "-534", "-535", "-536", "-537", "-538", "-539",
                    "-540", "-541", "-542",
                    "-544", "-545", "-546", "-547",
                    "-555"
                )
            ) {
                // Each listed code gets its own reaction. "-507" and "-521" open
                // NetworkStateContent with variant 0 or 1. "-544" and "-555" are only toasted, and
                // "-545" opens a sheet. Any other listed code, for example "-501", falls to the
                // retry dialog. "-543" is not listed, so it reaches the outer else and is toasted.
                when (errorCode) {
                    "-507" -> {
                        dialogState.show(false, false, content = { NetworkStateContent(dialogState, navController, 0)(this, currentComposer, 0) })
                    }

                    "-521" -> {
                        dialogState.show(
                            false,
                            false,
                            content = { NetworkStateContent(dialogState, navController, 1)(this, currentComposer, 0) }
                        )

                    }

                    "-544" -> {
                        context.toastOnCenterUi(errorMessage)

                    }

                    "-555" -> context.toastOnCenterUi(
                        errorMessage
                    )

                    "-545" -> {
                        sheetState.show(content = {
                            ColumnActionContent(sheetState, 0)(this, currentComposer, 0)
                        })
                    }

                    else -> {
                        dialogState.show(
                            false,
                            false,
                            content = {
                                DialogContentLambda(errorMessage, onRetry ?: {}, dialogState, 0)(this, currentComposer, 0)
                            })
                    }

                }
            } else {

                context.toastOnCenterUi(errorMessage)

            }
            // The reset runs in a scope tied to this composition. Once it lands, the next
            // recomposition no longer sees an ErrorResult, so the same error is not shown again.
            coroutineScope.launch {
                EventEmitter.updateEvent(InitialResult)
            }
        }
        if (state.value is EmptyResult) {
            emptyContent()
        }
        // This check uses its own type test, separate from the ErrorResult branch above.
        if (state.value is ApiErrorSource) {
            errorContent()
        }
    }

}
