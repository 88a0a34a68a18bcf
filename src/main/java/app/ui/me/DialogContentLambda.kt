package app.ui.me

import androidx.activity.ComponentActivity
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.navigation.PopAction
import app.nav.AppRoutes
import app.ui.callback.DialogCallback
import app.dialog.CommonTipsDialog
import app.ui.home.ProfileConstraints
import app.ui.network.ConfirmActionCallback
import ui.basic.ContentVisibilityState
import ui.basic.DialogState
import app.ui.compose.OpenImagePickerAction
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Shared body for several dialog contents and callbacks; caseIndex selects which one runs.
class DialogContentLambda(
    private val dialogHost: Any?,
    private val viewModel: Any?,
    private val callbacks: Any?,
    private val caseIndex: Int
) : (CosXmlRequest?, CosXmlResult?, String) -> Unit {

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
     * Case 3 only: the upload-success callback. It gets the upload request, its result and the
     * access URL; callbacks holds the local file path. The request and result are not read.
     */
    override fun invoke(p1: CosXmlRequest?, p2: CosXmlResult?, p3: String) {
        val request = p1 as CosXmlRequest
        val result = p2 as CosXmlResult
        val accessUrl = p3
        val localPath = callbacks as String


        // The new entry records both the local path and the access URL. It is passed along
        // with the existing EditImageData held in viewModel.
        val data = EditImageData(isUpload = true, path = localPath, photo = accessUrl)


        val editViewModel = dialogHost as EditUserInfoViewModel

        val vm = viewModel as EditImageData


        editViewModel.updatePhotoList(vm, data)
    }

    /**
     * The dialog contents (every case but 3 and 4). Every cast throws ClassCastException if the
     * constructor used does not match caseIndex.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Any caseIndex other than 0, 1, 2, 5 and 6 falls into the else branch, not only 7.
        when (caseIndex) {
            0 -> {
                val title = stringResource(2131755598)

                val confirmText = stringResource(2131755593)

                val cancelText = stringResource(2131755595)

                val dest = Orientation.Vertical

                val dialog = dialogHost as DialogState

                // A new dismiss handler is built only on first composition or when dialog
                // changed, so drawTipsDialog receives a stable callback.
                val onCancel = remember(dialog) { DismissDialogAction(dialog, 0) }

                val state = viewModel as MutableState<Boolean>

                val callback = callbacks as DialogCallback

                // The confirm handler captures dialog, callback and state. It is rebuilt when
                // any of the three changes, so it never acts on objects from an earlier
                // composition.
                val onConfirm = remember(state, dialog, callback) { DialogCallback(dialog, callback, state) }

                CommonTipsDialog.drawTipsDialog(
                    title = title,
                    content = { ScopeLambda(scope)() },
                    cancelText = cancelText,
                    confirmText = confirmText,
                    autoDismiss = false,
                    onCancel = onCancel,
                    onConfirm = onConfirm,
                    buttonOrientation = dest,
                )
            }

            1 -> {
                val dialog = dialogHost as DialogState

                val onCancel = remember(dialog) { DismissDialogAction(dialog, 2) }

                val notificationViewModel = viewModel as NotificationViewModel

                // In this case callbacks holds a ComponentActivity, not a function.
                val appContext = callbacks as ComponentActivity


                // The confirm DialogCallback is created again on every recomposition. Only
                // onCancel is remembered.
                CommonTipsDialog.drawTipsDialog(
                    title = "\u7cfb\u7edf\u63d0\u793a",
                    message = "\u786e\u5b9a\u5c06\u6240\u6709\u5b98\u65b9\u901a\u77e5\u5220\u9664\u5417\uff1f",
                    cancelText = "\u53d6\u6d88",
                    confirmText = "\u786e\u5b9a",
                    onCancel = onCancel,
                    onConfirm = DialogCallback(dialog, notificationViewModel, appContext, 9),
                )
            }

            2 -> {
                val utils = SystemUtils

                val appContext = dialogHost as ComponentActivity

                // The pixel width is converted at the composition's density. The result goes in
                // the argument that other cases leave at its default.
                val screenWidthDp = utils.screenWidthPx(appContext).toFloat().pxToDp().value

                // Dp(25f).value is simply 25f. The raw float is passed, not a Dp.
                val padding = Dp(25f).value

                val dest = Orientation.Vertical

                // The body is the photo guidance shared with the real-person page.
                val content: @Composable () -> Unit = { RealPersonAuthFaceFemaleLayout() }

                // Here viewModel holds the popup's state, so dismissal hides the popup rather
                // than a DialogState.
                val popup = viewModel as ContentVisibilityState

                val onCancel = remember(popup) { { _: Boolean -> popup.setVisible(false) } }

                val editViewModel = callbacks as EditUserInfoViewModel

                // The title is empty; the confirm button hides the popup and opens the picker for
                // a new avatar.
                CommonTipsDialog.drawTipsDialog(
                    title = "",
                    titleSize = screenWidthDp,
                    content = content,
                    contentSize = padding,
                    cancelText = "\u53d6\u6d88",
                    confirmText = "\u8bbe\u7f6e\u771f\u5b9e\u5934\u50cf",
                    autoDismiss = false,
                    onCancel = onCancel,
                    onConfirm = OpenImagePickerAction(popup, appContext, editViewModel),
                    buttonOrientation = dest,
                    isCenterWindow = true,
                )
            }

            5 -> {
                // In this case callbacks holds the Function0 action. The confirm handler is
                // rebuilt when either the action or the dialog changes.
                val action = callbacks as () -> Unit

                val dialog = dialogHost as DialogState

                val onConfirm = remember(action, dialog) { ConfirmActionCallback(action, dialog, 0) }

                // There is only a confirm button: the cancel text and onCancel are both left out.
                CommonTipsDialog.drawTipsDialog(
                    title = "\u6e29\u99a8\u63d0\u793a",
                    message = viewModel as String,
                    confirmText = "\u6211\u77e5\u9053\u4e86",
                    onConfirm = onConfirm,
                )
            }

            6 -> {
                // The orientation is Horizontal here, while cases 0 and 2 pass Vertical.
                val dest = Orientation.Horizontal

                val dialog = dialogHost as DialogState

                // This handler is remembered per dialog. It is passed in the argument that
                // other cases leave at its default.
                val onDismiss = remember(dialog) { DismissAction(dialog, 8) }

                val popAction = callbacks as PopAction

                val chatViewModel = viewModel as ChatViewModel


                // This handler is not remembered, so it is rebuilt on every recomposition. It
                // captures chatViewModel, dialog and popAction.
                val onCancel = DialogCallback(chatViewModel, dialog, popAction, 27)

                val onConfirm = remember(dialog) { DismissDialogAction(dialog, 13) }


                CommonTipsDialog.drawTipsDialog(
                    title = "\u7cfb\u7edf\u63d0\u793a",
                    message = "\u79bb\u5f00\u540e\uff0c\u8f93\u5165\u6846\u4e2d\u7684\u5185\u5bb9\u4e0d\u4f1a\u4fdd\u7559\u3002",
                    cancelText = "\u7ee7\u7eed\u79bb\u5f00",
                    confirmText = "\u6682\u4e0d\u79bb\u5f00",
                    autoDismiss = false,
                    onDismiss = onDismiss,
                    onCancel = onCancel,
                    onConfirm = onConfirm,
                    buttonOrientation = dest,
                    isCancelable = true,
                )
            }

            else -> {
                val mainViewModel = viewModel as MainViewModel

                // The urgent notice's text is kept in avatarUrl (see UrgentNoticeCoroutine).
                val charSequence = mainViewModel.avatarUrl.value as String

                val dialog = dialogHost as DialogState

                val routes = callbacks as AppRoutes


                // ProfileConstraints is constructed again on every recomposition and is not
                // remembered.
                CommonTipsDialog.drawTipsDialog(
                    title = "\u7d27\u6025\u901a\u77e5",
                    message = charSequence,
                    confirmText = "\u8054\u7cfb\u5ba2\u670d",
                    onConfirm = ProfileConstraints(dialog, routes, mainViewModel, 5),
                )
            }
        }
    }

    /**
     * Case 4: the image content chosen by the painter's current state. Three state kinds each
     * map to one optional slot: dialogHost (loading), viewModel (success) or callbacks (error).
     * When that slot is null, or no kind matches, the default content is drawn.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(imageScope: SubcomposeAsyncImageScope) {
        // stays true unless a matching slot content was drawn
        var drawDefault = true

        when (val value = imageScope.painter.state) {
            is AsyncImagePainter.State.Loading -> {
                val slotContent = dialogHost as (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)?
                if (slotContent != null) {
                    slotContent(imageScope, value)
                    drawDefault = false
                }
            }
            is AsyncImagePainter.State.Success -> {
                val slotContent = viewModel as (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit)?
                if (slotContent != null) {
                    slotContent(imageScope, value)
                    drawDefault = false
                }
            }
            is AsyncImagePainter.State.Error -> {
                val slotContent = callbacks as (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit)?
                if (slotContent != null) {
                    slotContent(imageScope, value)
                    drawDefault = false
                }
            }
            is AsyncImagePainter.State.Empty -> {}
        }

        if (drawDefault) {
            imageScope.SubcomposeAsyncImageContent()
        }
    }
}
