/*
 * Implements one three-argument function whose caseIndex picks among eight bodies: six draw a
 * CommonTipsDialog inside a column scope, case 4 draws a Coil subcompose image slot chosen by load
 * state, and case 3 passes an upload result to updatePhotoList. Each case reads the three untyped
 * fields differently, so one slot may hold a DialogState, an activity, a view model, a string or
 * slot content, and a value that does not match the case's cast throws ClassCastException.
 * Composable cases receive a scope, the Composer and change flags, and skip their body when the
 * flags and the composer allow it. They open a trace section only while tracing is active and keep
 * their handlers in remembered slots. The secondary constructors fix cases 7, 0 and 5, and the
 * other cases come through the primary constructor.
 */
package app.ui.me

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Color
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import app.navigation.PopAction
import app.nav.AppRoutes
import app.ui.callback.DialogCallback
import app.dialog.CommonTipsDialog
import app.ui.home.ProfileConstraints
import app.ui.network.ConfirmActionCallback
import ui.basic.DialogState
import ui.basic.ContentVisibilityState
import app.ui.compose.OpenImagePickerAction
import app.ui.compose.call
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.data.EditImageData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import com.zennovo.velnolix.viewmodel.message.NotificationViewModel
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult

// The handler and state classes under the names this file gives them.
private typealias AppContext = ComponentActivity
private typealias PopupState = ContentVisibilityState
private typealias DialogDismissHandler = DismissDialogAction
private typealias OpenPickerHandler = DismissAction
private typealias RealAvatarConfirmHandler = OpenImagePickerAction

// Shared body for several dialog contents and callbacks; caseIndex selects which one runs.
class DialogContentLambda(
    private val dialogHost: Any?,
    private val viewModel: Any?,
    private val callbacks: Any?,
    private val caseIndex: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Selects the else branch: dialogHost gets the dialog, viewModel the MainViewModel and
     * callbacks the routes, and that branch casts them back from the same slots.
     */
    constructor(model: MainViewModel, dialog: DialogState, routes: AppRoutes) : this(
        dialog, model, routes, 7
    )

    /**
     * Selects case 0, which reads the DialogState from dialogHost, the MutableState from viewModel
     * and the DialogCallback from callbacks.
     */
    constructor(
        dialog: DialogState,
        unused: Int,
        state: MutableState<*>,
        callback: DialogCallback
    ) : this(
        dialog, state, callback, 0
    )

    /**
     * Selects case 5: the text becomes the dialog message through viewModel, and the action
     * reaches the confirm handler through callbacks.
     */
    constructor(text: String, action: () -> Unit, dialog: DialogState, unused: Int) : this(
        dialog, text, action, 5
    )

    /**
     * For the composable cases p1 is the receiver scope, p2 the Composer and p3 the change flags
     * as a Number; case 3 instead receives the request, the result and the access URL.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
            0 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()

                // the scope's change bit only takes part in the skip check
                val dirty = if (intValue and 14 == 0) (if (composer.changed(scope)) 4 else 2) or intValue else intValue

                // Worked trace: with p3 = 0 and an unchanged scope, dirty is 2, and 2 and 91 is 2,
                // not 18, so the body runs; it is skipped only when the masked flags equal 18 and
                // the composer reports that skipping is allowed.
                if (dirty and 91 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {

                    // The trace section is opened only while tracing is active, and the matching
                    // end below is guarded the same way.
                    if (isTraceInProgress()) {

                        traceEventStart(
                            658388986, intValue, -1,
                            "com.zennovo.velnolix.ui.me.MemberBuyUI.<anonymous>.<anonymous>.<anonymous> (MemberCenterUI.kt:734)"
                        )

                    }

                    // Resources are resolved during composition through the composer. This is why
                    // these lookups go through composer.call.
                    val title = composer.call { stringResource(2131755598) }

                    val confirmText = composer.call { stringResource(2131755593) }

                    val cancelText = composer.call { stringResource(2131755595) }

                    // Vertical is passed as buttonOrientation, whereas case 6 passes Horizontal.
                    val dest = Orientation.Vertical

                    val scopeContent: @Composable () -> Unit = { ScopeLambda(scope)() }
                    // composableLambda keeps one lambda object for this key in the composition and
                    // updates its block, so the dialog gets a stable content instance whose body
                    // runs ScopeLambda for the current scope.
                    val lambda =
                        composableLambda(composer, 1268597110, true, scopeContent)

                    val dialog = dialogHost as DialogState

                    // changed() and rememberedValue() consume composition slots by position, so
                    // these calls must happen in the same order on every composition; reordering
                    // them or making one conditional would pair stored values with the wrong keys.
                    val changed = composer.changed(dialog)

                    val remembered = composer.rememberedValue()

                    // Works like remember(dialog): a new dismiss handler with variant 0 is built
                    // and stored when the dialog changed or nothing is stored yet
                    // (Composer.Empty), otherwise the stored one is reused and the dialog keeps
                    // receiving the same callback instance.
                    val onCancel = (if (!changed) {
                        if (remembered === Composer.Empty) {
                            val handler = DialogDismissHandler(dialog, 0)
                            composer.updateRememberedValue(handler)

                            handler
                        } else {
                            remembered
                        }
                    } else {
                        val handler = DialogDismissHandler(dialog, 0)


                        composer.updateRememberedValue(handler)

                        handler
                    }) as Function1<*, *>

                    val state = viewModel as MutableState<*>

                    // Kotlin's or evaluates both operands, so every changed() call runs and takes
                    // its slot each time; || would skip the calls after the first true result and
                    // shift the slots read afterwards.
                    val stateChanged = composer.changed(state) or composer.changed(dialog)

                    val callback = callbacks as Function1<*, *>

                    val inputsChanged = stateChanged or composer.changed(callback)

                    // This is the next remembered slot, separate from the one holding onCancel.
                    val rememberedValue = composer.rememberedValue()

                    // Works like remember(state, dialog, callback): the confirm DialogCallback is
                    // rebuilt when any of the three changed or when the slot is still empty.
                    val confirmHandler = if (inputsChanged) {
                        val handler = DialogCallback(dialog, callback as DialogCallback, state)


                        composer.updateRememberedValue(handler)

                        handler
                    } else {
                        if (rememberedValue === Composer.Empty) {
                            val handler = DialogCallback(dialog, callback as DialogCallback, state)
                            composer.updateRememberedValue(handler)

                            handler
                        } else {
                            rememberedValue
                        }
                    }

                    val onConfirm = confirmHandler as Function1<*, *>

                    // The arguments are named, so any parameter not listed keeps drawTipsDialog's
                    // default; autoDismiss is set to false explicitly.
                    composer.call {
                        CommonTipsDialog.drawTipsDialog(
                            title = title,
                            content = lambda as @Composable () -> Unit,
                            cancelText = cancelText,
                            confirmText = confirmText,
                            autoDismiss = false,
                            onCancel = onCancel as (Boolean) -> Unit,
                            onConfirm = onConfirm as (Boolean) -> Unit,
                            buttonOrientation = dest,
                        )
                    }

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Case 1 tests p3 directly against mask 81 and value 16 and never asks whether the
            // scope changed; for example, flags 16 with a skipping composer skip the body, while
            // flags 0 do not.
            1 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()

                if (intValue and 81 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {

                    if (isTraceInProgress()) {

                        traceEventStart(
                            -2119574845, intValue, -1,
                            "com.zennovo.velnolix.ui.message.NotificationListUI.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NotificationListUI.kt:106)"
                        )

                    }

                    val dialog = dialogHost as DialogState

                    val changed = composer.changed(dialog)

                    val remembered = composer.rememberedValue()

                    // Same remember(dialog) pattern as case 0, but the dismiss handler is built
                    // with variant 2.
                    val onCancel = (if (!changed) {
                        if (remembered === Composer.Empty) {
                            val handler = DialogDismissHandler(dialog, 2)
                            composer.updateRememberedValue(handler)

                            handler
                        } else {
                            remembered
                        }
                    } else {
                        val handler = DialogDismissHandler(dialog, 2)


                        composer.updateRememberedValue(handler)

                        handler
                    }) as Function1<*, *>

                    val notificationViewModel = viewModel as NotificationViewModel

                    // In this case viewModel holds the NotificationViewModel and callbacks holds
                    // the activity; both reach the confirm DialogCallback together with the dialog
                    // and variant 9.
                    val appContext = callbacks as AppContext


                    // The confirm DialogCallback is created again on every recomposition. Only
                    // onCancel is remembered.
                    // The arguments are positional, with the defaults before the callbacks spelled
                    // out.
                    composer.call {
                        // The title, the message and both labels are literals here rather than
                        // string resources, and the message color and the sizes are given
                        // explicitly.
                        CommonTipsDialog.drawTipsDialog(
                            "\u7cfb\u7edf\u63d0\u793a", 17f, "\u786e\u5b9a\u5c06\u6240\u6709\u5b98\u65b9\u901a\u77e5\u5220\u9664\u5417\uff1f", Color(0xFF060606),
                            null, 13f, "\u53d6\u6d88", "\u786e\u5b9a", true, {}, onCancel as (Boolean) -> Unit,
                            DialogCallback(dialog, notificationViewModel, appContext, 9),
                        )
                    }

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Case 2 uses the same dialog call with a custom body: dialogHost holds the activity,
            // viewModel the popup state and callbacks the edit view model.
            2 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()

                if (intValue and 81 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {

                    if (isTraceInProgress()) {

                        traceEventStart(
                            578187136, intValue, -1,
                            "com.zennovo.velnolix.ui.user.EditUserInfoUI.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditUserInfoUI.kt:467)"
                        )

                    }

                    val utils = SystemUtils

                    // The activity supplies the screen width in pixels and is later passed to the
                    // confirm handler.
                    val appContext = dialogHost as AppContext

                    // The pixel width is converted with the composer, so the density comes from
                    // composition. The result goes in the argument that other cases leave at its
                    // default.
                    val screenWidthDp = composer.call { utils.screenWidthPx(appContext).toFloat().pxToDp() }.value

                    // Dp(25f).value is just 25f; the float goes into the sixth positional
                    // argument, where case 1 passes 13f.
                    val padding = Dp(25f).value

                    // Passed positionally after the confirm handler and followed by two true
                    // flags.
                    val dest = Orientation.Vertical

                    // The body is the photo guidance shared with the real-person page.
                    val content: @Composable () -> Unit = { RealPersonAuthFaceFemaleLayout() }

                    // Here viewModel holds a PopupState, so dismissal hides the popup rather than
                    // a DialogState.
                    val popup = viewModel as PopupState

                    val changed = composer.changed(popup)

                    val remembered = composer.rememberedValue()

                    // Same remember pattern keyed by popup; the handler ignores its Boolean
                    // argument and only calls setVisible(false).
                    val onCancel = (if (!changed) {
                        if (remembered === Composer.Empty) {
                            val handler = { _: Boolean -> popup.setVisible(false) }
                            composer.updateRememberedValue(handler)

                            handler
                        } else {
                            remembered
                        }
                    } else {
                        val handler = { _: Boolean -> popup.setVisible(false) }


                        composer.updateRememberedValue(handler)

                        handler
                    }) as Function1<*, *>

                    // Passed with the popup and the activity to the confirm handler; this case
                    // uses it nowhere else.
                    val editViewModel = callbacks as EditUserInfoViewModel

                    // The title is empty; the confirm button hides the popup and opens the picker for
                    // a new avatar.
                    // The arguments are positional, with the default color and onDismiss spelled out.
                    composer.call {
                        CommonTipsDialog.drawTipsDialog(
                            "", screenWidthDp, null, Color(0xFF060606), content, padding, "\u53d6\u6d88",
                            "\u8bbe\u7f6e\u771f\u5b9e\u5934\u50cf", false, {}, onCancel as (Boolean) -> Unit,
                            RealAvatarConfirmHandler(popup, appContext, editViewModel),
                            dest, true, true,
                        )
                    }

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Case 3 is not composable and has no skip or trace logic: it builds a new photo entry
            // from an upload result and hands it, with the stored entry, to updatePhotoList.
            3 -> {
                val request = p1 as CosXmlRequest
                val result = p2 as CosXmlResult
                val accessUrl = p3 as String
                // In this case callbacks holds the local file path, and p3 holds the access URL of
                // the uploaded file.
                val localPath = callbacks as String


                // The new entry carries the local path and the access URL; its two Boolean flags
                // are fixed at false and true, and its other fields are null.
                val data = EditImageData(false, true, localPath, null, accessUrl, null, null)


                val editViewModel = dialogHost as EditUserInfoViewModel

                // Here viewModel holds the entry being updated rather than a view model, and
                // dialogHost holds the view model.
                val vm = viewModel as EditImageData


                editViewModel.updatePhotoList(vm, data)
            }

            // The slot is chosen by the current image state. Three state kinds each map to one
            // optional slot: dialogHost, viewModel or callbacks. When that slot is null, or no
            // kind matches, the default content SubcomposeAsyncImageContent is drawn.
            4 -> {
                val imageScope = p1 as SubcomposeAsyncImageScope
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()

                // When the caller left the scope bits clear, they are filled from
                // changed(imageScope): 4 if it changed and 2 if not; for example, intValue 0 with
                // an unchanged scope becomes 2.
                if (intValue and 14 == 0) {
                    intValue =
                        intValue or if (composer.changed(imageScope)) 4 else 2
                }

                // Continuing the example, 2 and 91 is 2, not 18, so the body runs.
                if (intValue and 91 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {

                    if (isTraceInProgress()) {

                        traceEventStart(
                            -1302781228, intValue, -1,
                            "coil.compose.contentOf.<anonymous> (SubcomposeAsyncImage.kt:228)"
                        )

                    }

                    val asyncImageState = imageScope.painter

                    // The state is read during composition, so its current value picks the branch
                    // on each run.
                    val value = asyncImageState.state

                    var slotMissing = 0

                    // stays 1 unless a matching slot content was drawn
                    var drawDefault = 1

                    if (value is AsyncImagePainter.State.Loading) {

                        // Each state kind uses its own replaceable group key, so moving between
                        // Loading, Success, Error and the other states replaces the group instead
                        // of reusing another state's slots.
                        composer.startReplaceableGroup(-418307549)

                        val slotContent = dialogHost as Function4<Any?, Any?, Any?, Any?, Any?>?

                        if (slotContent != null) {

                            // The slot content gets the scope, the state, the composer and flags
                            // made of the scope bits plus 64; for example, intValue 2 passes 66
                            // and intValue 4 passes 68.
                            slotContent.invoke(imageScope, value, composer, intValue and 14 or 64)

                        } else {

                            slotMissing = 1

                        }

                        composer.endReplaceableGroup()

                        drawDefault = slotMissing

                    } else if (value is AsyncImagePainter.State.Success) {

                        composer.startReplaceableGroup(-418307455)

                        // In this case the Success content comes from viewModel.
                        val slotContent = viewModel as Function4<Any?, Any?, Any?, Any?, Any?>?

                        if (slotContent != null) {

                            slotContent.invoke(imageScope, value, composer, intValue and 14 or 64)

                        } else {

                            slotMissing = 1

                        }

                        composer.endReplaceableGroup()

                        drawDefault = slotMissing

                    } else if (value !is AsyncImagePainter.State.Error) {

                        // Empty and any other state draw nothing themselves and leave drawDefault
                        // at 1, so the default content follows; the empty groups still record
                        // which state was seen.
                        if (value is AsyncImagePainter.State.Empty) {
                            composer.startReplaceableGroup(-418307275)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-418307215)
                            composer.endReplaceableGroup()
                        }

                    } else {

                        composer.startReplaceableGroup(-418307363)

                        // In this case the Error content comes from callbacks.
                        val slotContent = callbacks as Function4<Any?, Any?, Any?, Any?, Any?>?

                        if (slotContent != null) {

                            slotContent.invoke(imageScope, value, composer, intValue and 14 or 64)

                        } else {

                            slotMissing = 1

                        }

                        composer.endReplaceableGroup()

                        drawDefault = slotMissing

                    }

                    // drawDefault is 1 here for Empty and the other states, and for a Loading,
                    // Success or Error state whose slot is null.
                    if (drawDefault != 0) {
                        composer.call {
                            imageScope.SubcomposeAsyncImageContent()
                        }
                    }

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Case 5 shows a dialog whose confirm handler is remembered by action and dialog.
            5 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()

                if (intValue and 81 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {

                    if (isTraceInProgress()) {

                        traceEventStart(
                            1670083668, intValue, -1,
                            "com.zennovo.velnolix.ui.NetworkStateHandlerUI.<anonymous>.<anonymous> (ObserveNetworkStateUI.kt:138)"
                        )

                    }

                    val action = callbacks as () -> Unit

                    val changed = composer.changed(action)

                    val dialog = dialogHost as DialogState

                    // Both changed() calls run because or does not short-circuit, which keeps the
                    // slot order fixed.
                    val inputsChanged = changed or composer.changed(dialog)

                    val remembered = composer.rememberedValue()

                    // Works like remember(action, dialog): the ConfirmActionCallback with variant
                    // 0 is rebuilt when either key changed or the slot is empty.
                    val onConfirm = (if (!inputsChanged) {
                        if (remembered === Composer.Empty) {
                            val handler = ConfirmActionCallback(action, dialog, 0)
                            composer.updateRememberedValue(handler)

                            handler
                        } else {
                            remembered
                        }
                    } else {
                        val handler = ConfirmActionCallback(action, dialog, 0)


                        composer.updateRememberedValue(handler)

                        handler
                    }) as Function1<*, *>

                    // There is only a confirm button: the cancel text and onCancel are both left out.
                    composer.call {
                        // Only these four arguments are set; in this case viewModel holds the
                        // message string, and a value that is not a String fails the cast.
                        CommonTipsDialog.drawTipsDialog(
                            title = "\u6e29\u99a8\u63d0\u793a",
                            message = viewModel as String,
                            confirmText = "\u6211\u77e5\u9053\u4e86",
                            onConfirm = onConfirm as (Boolean) -> Unit,
                        )
                    }

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Case 6 builds three handlers: onDismiss and onConfirm are remembered per dialog,
            // while onCancel is a new DialogCallback on every recomposition.
            6 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()

                if (intValue and 81 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {

                    if (isTraceInProgress()) {

                        traceEventStart(
                            208593289, intValue, -1,
                            "com.zennovo.velnolix.ui.chat.ChatUI.<anonymous>.<anonymous> (ChatUI.kt:390)"
                        )

                    }

                    // The buttons are laid out horizontally here, unlike the Vertical orientation
                    // of cases 0 and 2.
                    val dest = Orientation.Horizontal

                    val dialog = dialogHost as DialogState

                    val changed = composer.changed(dialog)

                    val remembered = composer.rememberedValue()

                    // This handler is remembered per dialog. It is passed in the argument that
                    // other cases leave at its default.
                    val onDismiss = (if (!changed) {
                        if (remembered === Composer.Empty) {
                            val handler = OpenPickerHandler(dialog, 8)
                            composer.updateRememberedValue(handler)

                            handler
                        } else {
                            remembered
                        }
                    } else {
                        val handler = OpenPickerHandler(dialog, 8)


                        composer.updateRememberedValue(handler)

                        handler
                    }) as Function0<*>

                    val popAction = callbacks as PopAction

                    // In this case viewModel holds the ChatViewModel and callbacks holds the
                    // PopAction; both go into onCancel with the dialog and variant 27.
                    val chatViewModel = viewModel as ChatViewModel


                    val onCancel = DialogCallback(chatViewModel, dialog, popAction, 27)

                    // The dialog is checked again for the next remembered slot; each remembered
                    // value needs its own changed() call in sequence, so this is not a repeat of
                    // the check above.
                    val confirmChanged = composer.changed(dialog)
                    val rememberedConfirm = composer.rememberedValue()

                    // Works like remember(dialog) for the confirm button: a dismiss handler with
                    // variant 13 that is reused while the dialog is unchanged.
                    val onConfirm = (if (!confirmChanged) {
                        if (rememberedConfirm === Composer.Empty) {
                            val handler = DialogDismissHandler(dialog, 13)


                            composer.updateRememberedValue(handler)

                            handler
                        } else {
                            rememberedConfirm
                        }
                    } else {
                        val handler = DialogDismissHandler(dialog, 13)


                        composer.updateRememberedValue(handler)

                        handler
                    }) as Function1<*, *>


                    composer.call {
                        // The cancel button gets the DialogCallback built from the chat view model
                        // and PopAction, the confirm button gets only the dismiss handler, and
                        // onDismiss gets the remembered OpenPickerHandler.
                        CommonTipsDialog.drawTipsDialog(
                            title = "\u7cfb\u7edf\u63d0\u793a",
                            message = "\u79bb\u5f00\u540e\uff0c\u8f93\u5165\u6846\u4e2d\u7684\u5185\u5bb9\u4e0d\u4f1a\u4fdd\u7559\u3002",
                            cancelText = "\u7ee7\u7eed\u79bb\u5f00",
                            confirmText = "\u6682\u4e0d\u79bb\u5f00",
                            autoDismiss = false,
                            onDismiss = onDismiss as () -> Unit,
                            onCancel = onCancel,
                            onConfirm = onConfirm as (Boolean) -> Unit,
                            buttonOrientation = dest,
                            isCancelable = true,
                        )
                    }

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                // Any caseIndex other than 0 to 6 lands here; the first secondary constructor uses
                // 7.
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()

                if (intValue and 81 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {

                    if (isTraceInProgress()) {

                        traceEventStart(
                            -1620571522, intValue, -1,
                            "com.zennovo.velnolix.ui.home.MainScreen.<anonymous>.<anonymous> (MainScreen.kt:244)"
                        )

                    }

                    val mainViewModel = viewModel as MainViewModel

                    // The urgent notice's text is kept in avatarUrl (see UrgentNoticeCoroutine).
                    val charSequence = mainViewModel.avatarUrl.value as String

                    val dialog = dialogHost as DialogState

                    val routes = callbacks as AppRoutes


                    composer.call {
                        // The confirm handler is a new ProfileConstraints built with the dialog,
                        // the routes, the view model and variant 5 on each recomposition, because
                        // it is not remembered.
                        CommonTipsDialog.drawTipsDialog(
                            title = "\u7d27\u6025\u901a\u77e5",
                            message = charSequence,
                            confirmText = "\u8054\u7cfb\u5ba2\u670d",
                            onConfirm = ProfileConstraints(
                                dialog, routes, mainViewModel, 5
                            ),
                        )
                    }

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
