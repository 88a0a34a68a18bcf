/*
 * Handles the result of an asynchronous step in one of two modes, fixed by the constructor used.
 * In mode 0 it gets a map, turns it into JSON as the message's extra data and sends a text,
 * picture or gift message to userId through IMUtil, unless the account is under maintenance. In
 * mode 1 it gets a COS certificate and uploads the dynamic-publish files, passing the publish
 * inputs on to ReportSubmitCallback. The mode 1 constructor stores its arguments in the mode 0
 * fields, so each field's meaning depends on mode and invoke casts them back.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import app.chat.MessageTypeSender
import app.chat.NoOpStringHandler
import app.dynamic.DynamicPublishUiState
import app.flow.internal.EditUiState
import app.nav.NavRouteAction
import app.ui.compose.IntStateSetter
import app.ui.me.DispatchLambda
import com.zennovo.velnolix.common.data.CustomMessage
import com.zennovo.velnolix.common.data.CustomType
import com.zennovo.velnolix.common.data.ImageType
import com.zennovo.velnolix.common.data.CosCertificateData
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.common.util.toJson
import com.zennovo.velnolix.common.utils.CosUtil
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import com.zennovo.velnolix.data.GiftItem
import com.zennovo.velnolix.data.ListOtherData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import kotlin.jvm.internal.Ref

class ChatSendCallback : (Any?) -> Unit {
    private val mode: Int
    private val context: Context
    /**
     * Read on each invoke: an EditUiState in mode 0 and a DynamicPublishUiState in mode 1; any
     * other type makes the cast throw ClassCastException.
     */
    private val uiState: State<*>
    /**
     * Mode 0: a picture file path, which may be null; mode 1: the MutableIntState handed to
     * IntStateSetter.
     */
    private val extra: Any?
    private val viewModel: Any?
    private val msgType: String
    private val text: String
    private val userId: String
    /**
     * Mode 0: a Ref whose element is read at invoke time, so it sees the latest V2TIMMessage
     * stored there; mode 1: the TextFieldValue state.
     */
    private val ref: Any?
    private val item: Any?

    // mode 0: sends a chat message of the given type
    constructor(
        context: Context,
        msgType: String,
        viewModel: ChatViewModel,
        ref: Ref.ObjectRef<*>,
        text: String,
        userId: String,
        extra: String?,
        item: GiftItem?,
        uiState: State<*>
    ) {
        this.mode = 0
        this.context = context
        this.uiState = uiState
        this.extra = extra
        this.viewModel = viewModel
        this.msgType = msgType
        this.text = text
        this.userId = userId
        this.ref = ref
        this.item = item
    }

    // mode 1: uploads the dynamic publish files
    constructor(
        context: Context,
        intState: MutableIntState,
        msgTypeJson: MutableState<*>,
        uiState: State<*>,
        viewModel: DynamicPublishViewModel,
        navAction: NavRouteAction,
        inputText: String,
        mediaJson: String,
        appSettings: String
    ) {
        // Arguments go into the mode 0 fields: inputText into msgType, mediaJson into text,
        // appSettings into userId, msgTypeJson into ref and navAction into item; invoke depends on
        // this mapping.
        this.mode = 1
        this.context = context
        this.uiState = uiState
        this.extra = intState
        this.viewModel = viewModel
        this.msgType = inputText
        this.text = mediaJson
        this.userId = appSettings
        this.ref = msgTypeJson
        this.item = navAction
    }

    override fun invoke(p1: Any?) {
        if (mode == 0) {
            // Mode 0 callers must pass a Map, which is only serialized with toJson and attached to
            // each message sent below.
            val map = p1 as Map<*, *>
            val type = (uiState.value as EditUiState).data as ListOtherData?
            val accountType = type?.commonMessageData?.accountType
            // Only the exact string "1" blocks sending; a null data object or a null accountType
            // leaves sending enabled.
            val isSuspended = "1" == accountType
            if (isSuspended) {
                context.toastOnCenterUi("账户维护中")
            } else {
                val sharedRef = this.ref as Ref.ObjectRef<*>
                val vm = this.viewModel as ChatViewModel
                // Any other type sends nothing.
                when (msgType) {
                    "1" -> {
                        val message = sharedRef.element as V2TIMMessage?
                        IMUtil.sendTextMessage(
                            text,
                            map.toJson(),
                            userId,
                            MessageTypeSender(vm, context, message, 1)
                        )
                    }
                    "2" -> {
                        // Without a path no picture is sent and nothing is shown to the user.
                        val filePath = extra as String?
                        if (filePath != null) {
                            val message = sharedRef.element as V2TIMMessage?
                            IMUtil.sendPictureMessage(
                                filePath,
                                map.toJson(),
                                userId,
                                MessageTypeSender(vm, context, message, 0),
                                NoOpStringHandler
                            )
                        }
                    }
                    "4" -> {
                    }
                    "5" -> {
                        val message = sharedRef.element as V2TIMMessage?
                        val customData = CustomMessage(CustomType.GIFT.type, item as GiftItem?).toJson()
                        IMUtil.sendCustomMessage(
                            customData,
                            map.toJson(),
                            userId,
                            DispatchLambda(7, vm, message),
                            NoOpStringHandler
                        )
                    }
                }
            }
        } else {
            val cert = p1 as CosCertificateData
            CosUtil.uploadMultiFile(
                context,
                ImageType.REPORT,
                (uiState.value as DynamicPublishUiState).fileUploadList.toList(),
                cert,
                IntStateSetter(extra as MutableIntState, 3),
                ReportSubmitCallback(
                    viewModel as DynamicPublishViewModel,
                    msgType,
                    text,
                    userId,
                    ref as MutableState<TextFieldValue>,
                    item as NavRouteAction,
                    context
                )
            )
        }
    }
}
