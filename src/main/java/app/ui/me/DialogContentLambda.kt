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

import androidx.activity.ComponentActivity
import app.navigation.PopAction
import app.nav.AppRoutes
import app.ui.callback.DialogCallback
import app.dialog.CommonTipsDialog
import app.ui.home.ProfileConstraints
import app.ui.network.ConfirmActionCallback
import ui.basic.DialogState
import app.ui.state.PopupState
import app.ui.user.EditUserInfoSingletons
import app.ui.user.RealAvatarConfirmHandler
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.data.EditImageData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import com.zennovo.velnolix.viewmodel.message.NotificationViewModel
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult

// Shared body for several dialog contents and callbacks; caseIndex selects which one runs.
class DialogContentLambda(
    private val dialogHost: Any?,
    private val viewModel: Any?,
    private val callbacks: Any?,
    private val caseIndex: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Selects case 7, which the else branch handles. The dialog, model and routes go into the
     * three generic fields in the order the else branch casts them back.
     */
    constructor(model: MainViewModel, dialog: DialogState, routes: AppRoutes) : this(
        dialog, model, routes, 7
    )

    /**
     * Selects case 0. The int argument is not kept. The state is stored in viewModel and the
     * callback in callbacks, and case 0 casts them back to MutableState and Function1.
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
     * Selects case 5. The text is stored in viewModel and shown as the message body, and the
     * action becomes the confirm callback. The int argument is not kept.
     */
    constructor(text: String, action: () -> Unit, dialog: DialogState, unused: Int) : this(
        dialog, text, action, 5
    )

    /**
     * The meaning of p1, p2 and p3 depends on the case. Composable cases get a scope, the Composer
     * and the changed flags. Case 3 gets an upload request, its result and an access URL. Every
     * cast throws ClassCastException if the constructor used does not match caseIndex.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Any caseIndex outside 0 to 6 falls into the else branch, not only 7.
        when (caseIndex) {
            0 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()

                // the scope's change bit only takes part in the skip check
                val dirty = if (intValue and 14 == 0) (if (composer.changed(scope)) 4 else 2) or intValue else intValue

                // The body is skipped only when the flags show no relevant change and the composer
                // allows skipping. In every other case it must run in full so the remembered
                // handlers and the dialog are emitted again.
                if (dirty and 91 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {

                    // traceEventStart and traceEventEnd sit behind the same isTraceInProgress
                    // check, so within one call they either both run or neither does.
                    if (isTraceInProgress()) {

                        traceEventStart(
                            658388986, intValue, -1,
                            "com.zennovo.velnolix.ui.me.MemberBuyUI.<anonymous>.<anonymous>.<anonymous> (MemberCenterUI.kt:734)"
                        )

                    }

                    // Resources are resolved during composition through the composer. This is why
                    // these lookups take the composer and a flag argument.
                    val title = stringResource(2131755598, composer, 0)

                    val confirmText = stringResource(2131755593, composer, 0)

                    val cancelText = stringResource(2131755595, composer, 0)

                    val dest = Orientation.Vertical

                    // The key must stay the same across recompositions so the content slot keeps
                    // its state. The wrapped lambda captures the caller's scope.
                    val lambda =
                        composableLambda(composer, 1268597110, true, ScopeLambda(scope))

                    val dialog = dialogHost as DialogState

                    val changed = composer.changed(dialog)

                    // Remembered values are read and written in slot order. Each rememberedValue
                    // read here is paired with the next updateRememberedValue. Reordering the
                    // remember blocks would give each one another block's cached value.
                    val remembered = composer.rememberedValue()

                    // A new DialogDismissHandler is built only on first composition, when the slot
                    // holds Composer.Empty, or when dialog changed. Otherwise the earlier instance
                    // is reused, so drawTipsDialog receives a stable callback.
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

                    val stateChanged = composer.changed(state) or composer.changed(dialog)

                    val callback = callbacks as Function1<*, *>

                    // The confirm handler captures dialog, callback and state. It is rebuilt when
                    // any of the three changes, so it never acts on objects from an earlier
                    // composition.
                    val inputsChanged = stateChanged or composer.changed(callback)

                    val rememberedValue = composer.rememberedValue()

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

                    CommonTipsDialog.drawTipsDialog(
                        title, 0.0f, null, 0L, lambda, 0.0f, cancelText, confirmText, false, null,
                        onCancel, onConfirm, dest, false, false, composer, 100687872, 384, 25134
                    )

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            1 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()

                // Unlike case 0, the scope's change is not merged into the flags here, and the
                // scope is never read.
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

                    // In this case callbacks holds a ComponentActivity, not a function.
                    val appContext = callbacks as ComponentActivity


                    // The confirm DialogCallback is created again on every recomposition. Only
                    // onCancel is remembered.
                    CommonTipsDialog.drawTipsDialog(
                        "\u7cfb\u7edf\u63d0\u793a", 0.0f, "\u786e\u5b9a\u5c06\u6240\u6709\u5b98\u65b9\u901a\u77e5\u5220\u9664\u5417\uff1f", 0L,
                        null, 0.0f, "\u53d6\u6d88", "\u786e\u5b9a", false, null, onCancel,
                        DialogCallback(dialog, notificationViewModel, appContext, 9),
                        null, false, false, composer, 14156166, 0, 29498
                    )

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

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

                    val appContext = dialogHost as ComponentActivity

                    // The pixel width is converted with the composer, so the density comes from
                    // composition. The result goes in the argument that other cases leave at 0.0f.
                    val screenWidthDp = pxToDp(utils.screenWidthPx(appContext), composer, 0)

                    // Dp(25f).value is simply 25f. The raw float is passed, not a Dp.
                    val padding = Dp(25f).value

                    val dest = Orientation.Vertical

                    val content = EditUserInfoSingletons.dialogContent

                    // Here viewModel holds a PopupState, so dismissal goes through
                    // PopupDismissHandler rather than DialogDismissHandler.
                    val popup = viewModel as PopupState

                    val changed = composer.changed(popup)

                    val remembered = composer.rememberedValue()

                    val onCancel = (if (!changed) {
                        if (remembered === Composer.Empty) {
                            val handler = PopupDismissHandler(popup, 2)
                            composer.updateRememberedValue(handler)

                            handler
                        } else {
                            remembered
                        }
                    } else {
                        val handler = PopupDismissHandler(popup, 2)


                        composer.updateRememberedValue(handler)

                        handler
                    }) as Function1<*, *>

                    val editViewModel = callbacks as EditUserInfoViewModel

                    // The title is empty, and the body comes from a shared singleton rather than
                    // from this call.
                    CommonTipsDialog.drawTipsDialog(
                        "", screenWidthDp, null, 0L, content, padding, "\u53d6\u6d88",
                        "\u8bbe\u7f6e\u771f\u5b9e\u5934\u50cf", false, null, onCancel,
                        RealAvatarConfirmHandler(popup, appContext, editViewModel),
                        dest, false, true, composer, 115040262, 24960, 8716
                    )

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // This case does not compose anything. It receives the upload request, the result and
            // the access URL, and callbacks holds the local file path. The request and result are
            // not read.
            3 -> {
                val request = p1 as CosXmlRequest
                val result = p2 as CosXmlResult
                val accessUrl = p3 as String
                val localPath = callbacks as String


                // The new entry records both the local path and the access URL. It is passed along
                // with the existing EditImageData held in viewModel.
                val data = EditImageData(false, true, localPath, null, accessUrl, null, null, 105, null)


                val editViewModel = dialogHost as EditUserInfoViewModel

                val vm = viewModel as EditImageData


                editViewModel.updatePhotoList(vm, data)
            }

            // The slot is chosen by the current image state. Three state kinds each map to one
            // optional slot: dialogHost, viewModel or callbacks. When that slot is null, or no
            // kind matches, the default content k1.M_2.c is drawn.
            4 -> {
                val imageScope = p1 as k1.E_2
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()

                // If the caller left the scope's bits at zero, they are computed from
                // composer.changed. This keeps the skip check below and the forwarded flags
                // accurate.
                if (intValue and 14 == 0) {
                    intValue =
                        intValue or if (composer.changed(imageScope)) 4 else 2
                }

                if (intValue and 91 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {

                    if (isTraceInProgress()) {

                        traceEventStart(
                            -1302781228, intValue, -1,
                            "coil.compose.contentOf.<anonymous> (SubcomposeAsyncImage.kt:228)"
                        )

                    }

                    val asyncImageState = imageScope.b

                    val value = asyncImageState.n.value as k1.l_2

                    var slotMissing = 0

                    // stays 1 unless a matching slot content was drawn
                    var drawDefault = 1

                    // Each state kind opens its own replaceable group with a separate key.
                    // Switching kinds therefore replaces the group's slots instead of reusing
                    // them.
                    if (value is k1.j_2) {

                        composer.startReplaceableGroup(-418307549)

                        val slotContent = dialogHost as Function4<Any?, Any?, Any?, Any?, Any?>?

                        if (slotContent != null) {

                            // Only the scope's bits (intValue and 14) are forwarded, with bit 64
                            // set.
                            slotContent.invoke(imageScope, value, composer, intValue and 14 or 64)

                        } else {

                            slotMissing = 1

                        }

                        composer.endReplaceableGroup()

                        drawDefault = slotMissing

                    } else if (value is k1.k) {

                        composer.startReplaceableGroup(-418307455)

                        val slotContent = viewModel as Function4<Any?, Any?, Any?, Any?, Any?>?

                        if (slotContent != null) {

                            slotContent.invoke(imageScope, value, composer, intValue and 14 or 64)

                        } else {

                            slotMissing = 1

                        }

                        composer.endReplaceableGroup()

                        drawDefault = slotMissing

                    } else if (value !is k1.i_2) {

                        if (value is k1.h_2) {
                            composer.startReplaceableGroup(-418307275)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-418307215)
                            composer.endReplaceableGroup()
                        }

                    } else {

                        composer.startReplaceableGroup(-418307363)

                        val slotContent = callbacks as Function4<Any?, Any?, Any?, Any?, Any?>?

                        if (slotContent != null) {

                            slotContent.invoke(imageScope, value, composer, intValue and 14 or 64)

                        } else {

                            slotMissing = 1

                        }

                        composer.endReplaceableGroup()

                        drawDefault = slotMissing

                    }

                    if (drawDefault != 0) {
                        k1.M_2.c(
                            imageScope, null, null, null,
                            null, null, 0.0f, null, composer, intValue and 14
                        )
                    }

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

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

                    // In this case callbacks holds the Function0 action. The confirm handler is
                    // rebuilt when either the action or the dialog changes.
                    val action = callbacks as Function0<*>

                    val changed = composer.changed(action)

                    val dialog = dialogHost as DialogState

                    val inputsChanged = changed or composer.changed(dialog)

                    val remembered = composer.rememberedValue()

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

                    // There is only a confirm button: the cancel text and onCancel are both null.
                    CommonTipsDialog.drawTipsDialog(
                        "\u6e29\u99a8\u63d0\u793a", 0.0f, viewModel as String, 0L, null, 0.0f, null, "\u6211\u77e5\u9053\u4e86",
                        false, null, null, onConfirm, null, false, false, composer, 12582918, 0, 30586
                    )

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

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

                    // The orientation is Horizontal here, while cases 0 and 2 pass Vertical.
                    val dest = Orientation.Horizontal

                    val dialog = dialogHost as DialogState

                    val changed = composer.changed(dialog)

                    val remembered = composer.rememberedValue()

                    // This handler is remembered per dialog. It is passed in the argument that
                    // other cases leave null.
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

                    val chatViewModel = viewModel as ChatViewModel


                    // This handler is not remembered, so it is rebuilt on every recomposition. It
                    // captures chatViewModel, dialog and popAction.
                    val onCancel = DialogCallback(chatViewModel, dialog, popAction, 27)

                    // dialog is checked again because this remember block reads its own slot, the
                    // one after onDismiss.
                    val confirmChanged = composer.changed(dialog)
                    val rememberedConfirm = composer.rememberedValue()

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


                    CommonTipsDialog.drawTipsDialog(
                        "\u7cfb\u7edf\u63d0\u793a", 0.0f,
                        "\u79bb\u5f00\u540e\uff0c\u8f93\u5165\u6846\u4e2d\u7684\u5185\u5bb9\u4e0d\u4f1a\u4fdd\u7559\u3002", 0L,
                        null, 0.0f, "\u7ee7\u7eed\u79bb\u5f00",
                        "\u6682\u4e0d\u79bb\u5f00", false, onDismiss, onCancel, onConfirm, dest, true,
                        false, composer, 114819462, 3456, 16442
                    )

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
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

                    // The cast throws if noticeMessage currently holds null or a value that is not
                    // a String.
                    val charSequence = mainViewModel.noticeMessage.value as String

                    val dialog = dialogHost as DialogState

                    val routes = callbacks as AppRoutes


                    // ProfileConstraints is constructed again on every recomposition and is not
                    // remembered.
                    CommonTipsDialog.drawTipsDialog(
                        "\u7d27\u6025\u901a\u77e5", 0.0f, charSequence, 0L, null, 0.0f, null,
                        "\u8054\u7cfb\u5ba2\u670d", false, null, null, ProfileConstraints(
                            dialog, routes, mainViewModel, 5
                        ), null, false, false, composer, 12582918, 0, 30586
                    )

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
