/*
 * Packs eleven unrelated screen callbacks into one Function1: the constructor stores up to five
 * captured values in generic slots, and invoke casts p1 and those slots back to the types expected
 * by the branch that caseIndex selects. Each secondary constructor fixes an index and routes its
 * arguments into the slots that branch reads, while the two six-argument constructors take the
 * index explicitly. A slot holding the wrong type only fails at invoke time, as a
 * ClassCastException. Case 6 returns a ContentTransform; every other case returns Unit.
 */
package app.ui.me

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.navigation.PopAction
import androidx.navigation.compose.ComposeNavigator
import ui.basic.ContentVisibilityState
import ui.basic.DialogState
import app.chat.SetFriendRemarkRequest
import com.zennovo.velnolix.common.data.CosCertificateData
import com.zennovo.velnolix.common.data.ImageType
import com.zennovo.velnolix.common.utils.CosUtil
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.DynamicCommentBody
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.data.HomePageData
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.data.RealAuthData
import com.zennovo.velnolix.data.UserDetailPageData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import app.ui.callbacks.ScreenContentLambda
import app.ui.compose.DynamicCommentSendLambda
import app.ui.home.scrollToTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.dynamic.DynamicPublishUiState
import app.dynamic.DynamicPublishRequest
import com.zennovo.velnolix.data.DynamicPublishBody
import app.flow.internal.EditUiState
import app.user.RemarkUserAction
import app.user.SubmitCommentContinuation
import web.ProgressChromeClient
import web.StateWebViewClient
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Callback shared by several screens; [caseIndex] selects which behaviour runs.
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda private constructor(
    val caseIndex: Int,
    val context: Any?,
    val state: Any?,
    val model: Any?,
    val payload: Any?,
    val stateRef: Any?,
) : Function1<Any?, Any?> {

    /**
     * Case 8, publishing a post: popAction goes to payload and dialogState, which holds the post
     * text, goes to stateRef.
     */
    constructor(
        popAction: PopAction,
        context: Context,
        dialogState: MutableState<*>,
        uiState: State<*>,
        viewModel: DynamicPublishViewModel,
    ) : this(8, context, uiState, viewModel, popAction, dialogState)

    /**
     * Case 1: the clipboard goes to state, onAction to model, userId to payload and uiState to
     * stateRef.
     */
    constructor(
        clipboardManager: ClipboardManager,
        context: Context,
        onAction: Function1<*, *>,
        userId: String,
        uiState: State<*>,
    ) : this(1, context, clipboardManager, onAction, userId, uiState)

    /**
     * Index 10 has no branch of its own, so it runs the else branch, which reads the view model
     * from context, pagerState from model, jobs from payload and scope from stateRef.
     */
    constructor(
        viewModel: HomeViewModel,
        scope: CoroutineScope,
        uiState: State<*>,
        pagerState: PagerState,
        jobs: ArrayList<*>,
    ) : this(10, viewModel, uiState, pagerState, jobs, scope)

    /**
     * Case 4, the web view's update: progress goes to context, and the other states to state,
     * payload and stateRef, with the web view as model, in the order case 4 reads them.
     */
    constructor(
        refProgress: MutableFloatState,
        refShowCon: MutableState<Boolean>,
        refWebView: WebView,
        refCanGoBack: MutableState<Boolean>,
        refTitle: MutableState<String>,
    ) : this(4, refProgress, refShowCon, refWebView, refCanGoBack, refTitle)

    /**
     * Chosen over the all-Any overload only when the third argument is statically a Context. That
     * Context goes to the context slot, and first to fourth fill state, model, payload and
     * stateRef.
     */
    constructor(
        first: Any?,
        second: Any?,
        context: Context,
        third: Any?,
        fourth: Any?,
        caseIndex: Int,
    ) : this(caseIndex, context, first, second, third, fourth)

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        caseIndex: Int,
    ) : this(caseIndex, first, second, third, fourth, fifth)

    /**
     * Every cast here is unchecked against the constructor used, so pairing a constructor with the
     * wrong index fails here rather than at construction.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The toast reports result.isSuccess, but submitAuth runs either way, with a null
                // agreement number or user image replaced by an empty string.
                val result = p1 as WbFaceVerifyResult
                Log.d("人脸核验", "核验结果：$result")
                val message = "人脸核验结果：" + result.isSuccess
                val ctx = context as Context
                ctx.toastOnUi(message)
                val agreementNo = (model as RealAuthData).agreementNo ?: ""
                val userImage = result.userImageString ?: ""
                val scope = stateRef as CoroutineScope
                val popAction = payload as PopAction
                val viewModel = state as RealAuthViewModel
                val onSubmitted = RealAuthCompletion(viewModel, ctx, popAction, scope)
                viewModel.submitAuth("1", agreementNo, userImage) { url -> onSubmitted(url as String) }
            }

            1 -> {
                // Only "copy" and "visitor" act, and any other string is ignored. Copy reads the
                // user id from the page data at invoke time and copies an empty string when the
                // data or id is null.
                val action = p1 as String
                if (action == "copy") {
                    val pageData = ((stateRef as State<*>).value as EditUiState).data as UserDetailPageData?
                    val userId = pageData?.userInfo?.userId ?: ""
                    (state as ClipboardManager).setText(AnnotatedString(userId))
                    (context as Context).toastOnUi("复制成功")
                } else if (action == "visitor") {
                    (model as (String) -> Any?).invoke(payload as String)
                }
            }

            2 -> {
                // Case 2 ignores p1. A non-empty remark is sent on the view model's scope, and the
                // dialog is hidden even for empty text, so a blank field just dismisses it.
                val text = ((state as MutableState<*>).value as TextFieldValue).text
                if (text.isNotEmpty()) {
                    val viewModel = model as UserDetailViewModel
                    val ctx = context as Context
                    val userId = payload as String
                    viewModel.viewModelScope.launch { RemarkUserAction(viewModel, userId, ctx, text).run() }
                }
                (stateRef as DialogState).visible = false
            }

            3 -> {
                val comment = p1 as String
                // The body carries the id as a string; the same dynamic, the comment and the
                // result callback are wrapped in DynamicCommentSendLambda and handed with the body
                // to SubmitCommentContinuation.
                val dynamicId = (model as DynamicListData).id.toString()
                val body = DynamicCommentBody(dynamicId, comment)
                val visibilityState = payload as ContentVisibilityState
                val onResult = stateRef as (String) -> Unit
                val dynamic = model as DynamicListData
                val ctx = context as Context
                val onSent = DynamicCommentSendLambda(dynamic, comment, ctx, visibilityState, onResult, 0)
                val viewModel = state as UserDetailViewModel
                viewModel.viewModelScope.launch { SubmitCommentContinuation(onSent, viewModel, body).run() }
            }

            4 -> {
                // Both clients are set on p1, while the WebView given to StateWebViewClient is the
                // one fixed in the model slot at construction.
                val webView = p1 as WebView
                val progress = context as MutableFloatState
                webView.webChromeClient = ProgressChromeClient(progress, 0)
                webView.webViewClient = StateWebViewClient(
                    state as MutableState<Boolean>,
                    context as MutableFloatState,
                    model as WebView,
                    payload as MutableState<Boolean>,
                    stateRef as MutableState<String>,
                )
            }

            5 -> {
                // The BooleanRef is set before anything else, so it is set even when the entry is
                // not in the list.
                val entry = p1 as NavBackStackEntry
                (context as Ref.BooleanRef).element = true
                val entries = state as List<NavBackStackEntry>
                val entryIndex = entries.indexOf(entry)
                val restoredEntries: List<NavBackStackEntry>
                if (entryIndex != -1) {
                    val lastNavigatedIndex = model as Ref.IntRef
                    // With five entries, a stored index of 1 and the entry at index 3, subList(1,
                    // 4) restores three entries and the index becomes 4. subList throws if the
                    // stored index exceeds entryIndex + 1.
                    val start = lastNavigatedIndex.element
                    val end = entryIndex + 1
                    restoredEntries = entries.subList(start, end)
                    lastNavigatedIndex.element = end
                } else {
                    restoredEntries = emptyList()
                }
                // addEntryToBackStack is private in NavController, so it is reached by reflection.
                NavController::class.java.getDeclaredMethod(
                    "addEntryToBackStack", NavDestination::class.java, Bundle::class.java,
                    NavBackStackEntry::class.java, List::class.java,
                ).apply { isAccessible = true }
                    .invoke(payload as NavController, entry.destination, stateRef as Bundle?, entry, restoredEntries)
            }

            6 -> {
                // Case 6 keeps a z-index per entry id in the context map, so a pushed screen draws
                // above the one it covers and a popped-to screen draws below.
                val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                val visibleEntries = (stateRef as State<*>).value as List<*>
                var zIndex = 0f
                val transform: ContentTransform
                // Skip the animation when the initial entry is no longer visible.
                if (visibleEntries.contains(scope.initialState)) {
                    val zIndices = context as MutableMap<String, Float>
                    // A known initial entry reuses its stored z-index; one seen for the first time
                    // is recorded at 0.
                    val initialZIndex = zIndices[scope.initialState.id]
                    if (initialZIndex != null) {
                        zIndex = initialZIndex
                    } else {
                        zIndices[scope.initialState.id] = 0f
                    }
                    // With the initial entry at 2, the target gets 3 on a push and 1 on a pop, and
                    // keeps 2 when both share an id.
                    if (scope.targetState.id != scope.initialState.id) {
                        // A pop has already taken the initial entry off the navigator's back
                        // stack; a push leaves it there.
                        if (!(state as ComposeNavigator).backStack.value.contains(scope.initialState)) {
                            zIndex -= 1f
                        } else {
                            zIndex += 1f
                        }
                    }
                    zIndices[scope.targetState.id] = zIndex
                    val enter = (model as (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition).invoke(scope)
                    val exit = (payload as (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition).invoke(scope)
                    transform = ContentTransform(enter, exit, zIndex)
                } else {
                    // Nothing is recorded in the map on this path.
                    transform = ContentTransform(EnterTransition.None, ExitTransition.None)
                }
                return transform
            }

            7 -> {
                val text = ((state as MutableState<*>).value as TextFieldValue).text
                if (text.isNotEmpty()) {
                    val viewModel = model as ChatViewModel
                    val ctx = context as Context
                    val userId = payload as String
                    viewModel.viewModelScope.launch { SetFriendRemarkRequest(viewModel, userId, ctx, text).invoke() }
                }
                (stateRef as DialogState).visible = false
            }

            8 -> {
                val certificate = p1 as CosCertificateData
                // The image list is copied now, but the post text is read only inside
                // uploadSuccess, so text edited during the upload is what gets published. A null
                // accessUrl leaves an empty element in the join, as in "a,,b".
                val images = ((state as State<*>).value as DynamicPublishUiState).fileUploadList.toList()
                val popAction = payload as PopAction
                val viewModel = model as DynamicPublishViewModel
                val dialogState = stateRef as MutableState<*>
                val ctx = context as Context
                // On success the uploaded URLs (comma-joined) and the text in dialogState are
                // published, and the page is left once the server accepts the post.
                CosUtil.uploadMultiFile(
                    ctx,
                    ImageType.DYNAMIC,
                    images,
                    certificate,
                    uploadSuccess = { uploaded ->
                        val content = (dialogState.value as TextFieldValue).text
                        val body = DynamicPublishBody(uploaded.joinToString(",") { it.accessUrl ?: "" }, content)
                        viewModel.viewModelScope.launch {
                            // The page is popped only when the publish callback reports true.
                            DynamicPublishRequest(viewModel, body) { ok -> if (ok) popAction() }.publish()
                        }
                    },
                )
            }

            9 -> {
                val dynamic = p1 as DynamicListData
                // A dynamic with isFollow null or other than 1 is submitted at once with p1. A
                // followed one opens a dialog whose content uses the dynamic in stateRef rather
                // than p1.
                val follow = dynamic.isFollow
                if (follow == null || follow != 1) {
                    (model as DynamicViewModel).submitUserData(context as Context, dynamic)
                } else {
                    val ctx = context as Context
                    val target = stateRef as DynamicListData
                    val dialogState = state as DialogState
                    val title = payload as AnnotatedString
                    val viewModel = model as DynamicViewModel
                    dialogState.show(true, true) {
                        ScreenContentLambda(dialogState, title, viewModel, ctx, target, 6)(this)
                    }
                }
            }

            else -> {
                // Without page data, selectTable falls back to the Int 0, which never equals a
                // HomePageTable, so every tap then selects and scrolls.
                val table = p1 as HomePageTable
                val homePageData = ((state as State<*>).value as EditUiState).data as HomePageData?
                val selectTable: Any = homePageData?.selectTable ?: 0
                if (table != selectTable) {
                    (context as HomeViewModel).onTableSelected(table)
                    val jobs = payload as ArrayList<*>
                    val pagerState = model as PagerState
                    (stateRef as CoroutineScope).launch(block = scrollToTable(pagerState, table, jobs as ArrayList<HomePageTable>))
                }
            }
        }
        // Every branch except case 6, which returns early, ends here.
        return Unit
    }
}
