/*
 * Routes one callback argument to one of many behaviours, chosen by the integer kind fixed at
 * construction. Each kind reads the four captured slots as the types it needs, which are UI state
 * holders, view models, contexts, scopes or other callbacks. It then updates state, shows a toast
 * or sheet, or launches a coroutine in a supplied scope or a view model's scope. Several kinds
 * hide a dialog and start a request in the same call, and do not wait for the request to finish.
 * Kinds 7, 11 and 12 reach private Navigation and Compose animation members through the three
 * reflection helpers at the bottom. Callers must fill the slots in the order their kind casts
 * them, or invoke fails with a ClassCastException.
 */
package app.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.ViewModelKt;
import com.zennovo.velnolix.common.data.CosCertificateData;
import com.zennovo.velnolix.common.data.ImageType;
import com.zennovo.velnolix.common.utils.CosUtil;
import com.zennovo.velnolix.common.utils.ToastUtilsKt;
import com.zennovo.velnolix.data.DynamicCommentBody;
import com.zennovo.velnolix.data.DynamicListData;
import com.zennovo.velnolix.data.DynamicPublishBody;
import com.zennovo.velnolix.data.EditImageData;
import com.zennovo.velnolix.data.FriendPageTable;
import com.zennovo.velnolix.data.HomeBannerData;
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel;
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel;
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel;
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel;
import com.zennovo.velnolix.viewmodel.main.mine.FriendViewModel;
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel;
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel;
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel;
import app.ui.callbacks.ScreenContentLambda;
import android.widget.Toast;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import app.chat.BlockUserTask;
import app.chat.MoveOutCoroutineKt;
import app.dynamic.DynamicPublishRequest;
import app.dynamic.DynamicPublishState;
import app.navigation.PopAction;
import app.wallet.MyPointsUiState;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.CharsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.user.BlacklistUserAction;
import app.user.DeleteDynamicTask;
import app.user.SubmitCommentContinuation;
import ui.basic.ContentVisibilityState;
import ui.basic.DisplayState;

/* One-argument lambda whose behaviour is selected by kind; the captured values differ per kind. */
public final class DispatchLambda2 extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Selects the switch branch in invoke. Any value outside 0 to 15 takes the default branch,
     * which does the same as kind 15.
     */
    public final int kind;
    /**
     * The four slots have no fixed type, and each branch casts them itself. For example, kind 3
     * reads first as a UserDetailViewModel, second as a Context, third as the user id and fourth
     * as a DisplayState.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchLambda2(int kind, Object first, Object second, Object third, Object fourth) {
        // Arity 1 matches Function1. Slots are stored as given, so a null is only tolerated where
        // a branch checks for it, as kind 5 does for fourth and kind 11 does for third.
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // The chosen tab is stored in the view model before the scroll is launched, so the
                // state is already updated when the pager starts moving.
                FriendPageTable pageTable = (FriendPageTable) obj;
                ((List) this.first).size();
                // The index is computed once here, and the launched scroll captures this fixed
                // value.
                int iTableIndex = FriendListScreenKtKt.tableIndex(pageTable);
                FriendViewModel viewModel = (FriendViewModel) this.second;
                viewModel.updatePageTable(pageTable);
                PagerState pagerState = (PagerState) this.fourth;
BuildersKt.launch((CoroutineScope) this.third, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> PagerScrollToTableKt.PagerScrollToTable(pagerState, pageTable, iTableIndex, continuation));
                return Unit.INSTANCE;
            }
            case 1: {
                String input = (String) obj;
                Log.d("MyPointsAccountPreview", "===input: ".concat(input));
                // The limit is checked on the raw input before filtering. A 31-character input
                // that contains one '#' is therefore rejected, even though it would be 30
                // characters once filtered.
                if (input.length() <= 30) {
                    Ref.ObjectRef accountRef = (Ref.ObjectRef) this.first;
                    // The raw text is written first, and is then overwritten below by its filtered
                    // form.
                    accountRef.element = input;
                    StringBuilder sb = new StringBuilder();
                    int length = input.length();
                    for (int i9 = 0; i9 < length; i9++) {
                        char cCharAt = input.charAt(i9);
                        // Kept characters are letters, digits, whitespace, and '@',
                        // '_' and '.'. All others are dropped.
                        if (Character.isLetterOrDigit(cCharAt) || CharsKt.isWhitespace(cCharAt) || "@_.".indexOf(cCharAt) >= 0) {
                            sb.append(cCharAt);
                        }
                    }
                    String string = sb.toString();
                    Log.d("MyPointsAccountPreview", "===filteredValue: ".concat(string));
                    accountRef.element = string;
                    MyPointsViewModel myPointsViewModel = (MyPointsViewModel) this.second;
                    myPointsViewModel.setEmail(string);
                    String realName = ((MyPointsUiState) ((State) this.fourth).getValue()).getRealName();
                    // Reads the current UI state at invoke time. A null real name becomes an empty
                    // string.
                    myPointsViewModel.setPhone(realName == null ? "" : realName);
                } else {
                    // Rejected input leaves the account reference and the view model unchanged,
                    // and only shows a short toast.
                    ToastUtilsKt.toastOnUi((Context) this.third, "支付宝账号不能超过30个字符", Toast.LENGTH_SHORT);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                CosCertificateData cosCertificateData = (CosCertificateData) obj;
                CosUtil cosUtil = CosUtil.INSTANCE;
                ImageType imageType = ImageType.AVATAR;
                String str = (String) this.second;
                // The success callback is a DialogContentLambda of kind 3, built from the edit
                // view model, the image data and the same path that is uploaded.
                DialogContentLambda onUploaded = new DialogContentLambda((EditUserInfoViewModel) this.third, (EditImageData) this.fourth, str, 3);
                // Upload progress is not shown, and a failed upload does nothing.
                cosUtil.uploadFile((Context) this.first, imageType, str, cosCertificateData,
                        progress -> Unit.INSTANCE, onUploaded, () -> Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                UserDetailViewModel userDetailViewModel = (UserDetailViewModel) this.first;
                Context context = (Context) this.second;
                String userId = (String) this.third;
// Launch returns at once, so the dialog in fourth is hidden below before the blacklist request has
// finished.
BuildersKt.launch(ViewModelKt.getViewModelScope(userDetailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> new BlacklistUserAction(userDetailViewModel, userId, context).run(continuation));
                ((DisplayState) this.fourth).setVisible(false);
                return Unit.INSTANCE;
            }
            case 4: {
                String value2 = (String) obj;
                String string2 = String.valueOf(((DynamicListData) this.second).getId());
                // The comment body pairs the post id, turned into a string, with the submitted
                // text.
                DynamicCommentBody dynamicCommentBody = new DynamicCommentBody(string2, value2);
                Context commentContext = (Context) this.third;
                ContentVisibilityState commentSheet = (ContentVisibilityState) this.fourth;
                // A sent comment closes the sheet; a failed one only shows a toast.
                Function1<Boolean, Unit> onCommented = success -> {
                    if (success) {
                        commentSheet.setVisible(false);
                    } else {
                        ToastUtilsKt.toastOnUi(commentContext, "评论失败", Toast.LENGTH_SHORT);
                    }
                    return Unit.INSTANCE;
                };
                UserDetailViewModel userDetailViewModel2 = (UserDetailViewModel) this.first;
                // The request runs in the view model's scope, so it is cancelled if the view model
                // is cleared. The callback above decides between closing the sheet and showing a
                // toast.
                BuildersKt.launch(ViewModelKt.getViewModelScope(userDetailViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> new SubmitCommentContinuation(onCommented, userDetailViewModel2, dynamicCommentBody).run(continuation));
                return Unit.INSTANCE;
            }
            case 5: {
                ((DisplayState) this.first).setVisible(false);
                UserDetailViewModel userDetailViewModel3 = (UserDetailViewModel) this.second;
                Context context = (Context) this.third;
                DynamicListData dynamicListData = (DynamicListData) this.fourth;
                // When the post or its id is null, only the dialog is hidden and no delete is
                // started.
                if (dynamicListData != null) {
                    Number id = dynamicListData.getId();
                    if (id != null) {
                        // The id arrives as a Number and is narrowed with intValue before it is
                        // passed to the delete task.
                        int dynamicId = id.intValue();
        BuildersKt.launch(ViewModelKt.getViewModelScope(userDetailViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (coroutineScope, continuation) -> new DeleteDynamicTask(userDetailViewModel3, dynamicId, context, dynamicListData).run(continuation));
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                DynamicListData item = (DynamicListData) obj;
                Context context = (Context) this.third;
                Function1 onAction = (Function1) this.fourth;
                // Here first is the sheet holder, second the user detail view model, third the
                // context and fourth the action callback. All of them are handed to
                // ScreenContentLambda kind 2 together with the tapped post.
                ContentVisibilityState scope = (ContentVisibilityState) this.first;
                UserDetailViewModel model = (UserDetailViewModel) this.second;
                // The sheet's content is a composable lambda, built here through the runtime.
                scope.show((Function3) ComposableLambdaKt.composableLambdaInstance(-1143837644, true,
                        new ScreenContentLambda(item, scope, model, context, onAction, 2)));
                return Unit.INSTANCE;
            }
            case 7: {
                // Here second is the NavController the method is called on, and third and fourth
                // are the destination and arguments that are passed before the entry.
                NavBackStackEntry entry = (NavBackStackEntry) obj;
                ((Ref.BooleanRef) this.first).element = true;
                // addEntryToBackStack is private in NavController, so it is reached by reflection.
                invokeDeclared(NavController.class, "addEntryToBackStack",
                        new Class<?>[]{NavDestination.class, Bundle.class, NavBackStackEntry.class, List.class},
                        this.second, this.third, this.fourth, entry, Collections.emptyList());
                return Unit.INSTANCE;
            }
            case 8: {
                ((DisplayState) this.first).setVisible(false);
                // Unlike kinds 3 and 9, the dialog here is hidden before the coroutine is
                // launched. In none of the three kinds does the dialog wait for the result.
                ChatMoreViewModel chatViewModel = (ChatMoreViewModel) this.second;
                Context context = (Context) this.third;
                String userId = (String) this.fourth;
// The user is taken off the blacklist, and the chat page's user info is reloaded.
                BuildersKt.launch(ViewModelKt.getViewModelScope(chatViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> MoveOutCoroutineKt.moveOut(context, chatViewModel, userId, continuation));
                return Unit.INSTANCE;
            }
            case 9: {
                ChatViewModel chatViewModel2 = (ChatViewModel) this.first;
                Context context2 = (Context) this.second;
                String userId = (String) this.third;
// Blocking uses BlockUserTask in the chat view model's scope. The dialog is hidden right after the
// launch call returns.
BuildersKt.launch(ViewModelKt.getViewModelScope(chatViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> new BlockUserTask(chatViewModel2, userId, context2).block(continuation));
                ((DisplayState) this.fourth).setVisible(false);
                return Unit.INSTANCE;
            }
            case 10: {
                List fileList = (List) obj;
                // The text is read from the text field at invoke time, so edits made after this
                // call are not published.
                String text = ((TextFieldValue) ((MutableState) this.second).getValue()).getText();
                // Joins the uploaded file names with commas, with no prefix or suffix. A limit of
                // -1 means no truncation. For example, ["a.jpg","b.jpg"] gives "a.jpg,b.jpg", and
                // an empty list gives "".
                String files = CollectionsKt.joinToString((Iterable) fileList, ",", "", "", -1, "...", null);
                DynamicPublishBody body = new DynamicPublishBody(files, text);
                PopAction popAction = (PopAction) this.third;
                // A published post leaves the page.
                Function1<Boolean, Unit> onPublished = published -> {
                    if (published) {
                        // Only a successful publish pops the page, and a failure leaves the user
                        // on the page.
                        popAction.invoke();
                    }
                    return Unit.INSTANCE;
                };
                DynamicPublishViewModel viewModel2 = (DynamicPublishViewModel) this.first;
                // Clear the send flag of the publish state atomically before starting the upload.
                MutableStateFlow<DynamicPublishState> stateFlow;
                DynamicPublishState value;
                // The loop retries with a fresh value whenever compareAndSet is refused. The copy
                // keeps fields two to four and sets only the first field to false.
                do {
                    stateFlow = viewModel2.getUiState();
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, value.copy(false, value.getSelectList(), value.getFileShowList(), value.getFileUploadList())));
                // The publish is launched only after the state update has been applied, so the
                // request starts with the send flag already cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> new DynamicPublishRequest(viewModel2, body, onPublished).publish(continuation));
                return Unit.INSTANCE;
            }
            case 11: {
                // Per-frame block of an Animatable's animation: the frame's value is clamped to
                // the bounds and written to the Animatable and the caller's state.
                AnimationScope animationScope = (AnimationScope) obj;
                // Here first is the Animatable, second the caller's AnimationState, third an
                // optional per-frame callback and fourth the flag that records a bound hit.
                Animatable animatable = (Animatable) this.first;
                AnimationState internalState = animatable.getInternalState$animation_core_release();
                // Copies the frame's value, velocity and timing from the scope into the
                // Animatable's internal state before that value is clamped.
                SuspendAnimationKt.updateState(animationScope, internalState);
                Object frameValue = animationScope.getValue();
                // clampToBounds is private in Animatable, so it is reached by reflection.
                Object clamped = invokeDeclared(Animatable.class, "clampToBounds", new Class<?>[]{Object.class},
                        animatable, frameValue);
                // When the value is unchanged, only the callback runs: neither state is written,
                // the animation is not cancelled, and the flag stays false.
                boolean unchanged = Intrinsics.areEqual(clamped, frameValue);
                Function1 function1 = (Function1) this.third;
                // A changed value means the frame went past a bound. With an upper bound of 1, a
                // frame value of 1.2 clamps to 1: both states get 1, the callback runs, the
                // animation is cancelled and the flag becomes true.
                if (!unchanged) {
                    internalState.setValue$animation_core_release(clamped);
                    ((AnimationState) this.second).setValue$animation_core_release(clamped);
                    if (function1 != null) {
                        function1.invoke(animatable);
                    }
                    animationScope.cancelAnimation();
                    ((Ref.BooleanRef) this.fourth).element = true;
                } else if (function1 != null) {
                    function1.invoke(animatable);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                // Frame callback: restarts, skips or advances every running child animation.
                // The listener is an infinite transition.
                long jLongValue = ((Number) obj).longValue();
                // First holds an optional State of a time value. When it is set, that value
                // replaces the frame time in the elapsed-time calculation, while the frame time
                // still sets the start.
                State state = (State) ((MutableState) this.first).getValue();
                long currentTime = state != null ? ((Number) state.getValue()).longValue() : jLongValue;
                InfiniteTransition transition = (InfiniteTransition) this.second;
                CoroutineScope a2 = (CoroutineScope) this.third;
                Ref.FloatRef durationScale = (Ref.FloatRef) this.fourth;
                // Long.MIN_VALUE means no start time yet. A change in duration scale also restarts
                // timing: the start moves to this frame and every child is reset, so each one
                // re-bases its own clock.
                float contextScale = SuspendAnimationKt.getDurationScale(a2.getCoroutineContext());
                // Here second is the transition, third supplies the coroutine context the scale is
                // read from, and fourth keeps the last scale that was seen.
                if ((long) readField(transition, "startTimeNanos") == Long.MIN_VALUE || durationScale.element != contextScale) {
                    writeField(transition, "startTimeNanos", jLongValue);
                    for (InfiniteTransition.TransitionAnimationState<?, ?> child : transition.getAnimations()) {
                        child.reset$animation_core_release();
                    }
                    // The stored scale is updated after the reset, so the next frame restarts
                    // timing only if the context's scale changes again.
                    durationScale.element = contextScale;
                }
                float scale = durationScale.element;
                // With a scale of zero nothing is timed: each child jumps to its end value and
                // stays flagged for restart.
                if (scale == 0.0f) {
                    for (InfiniteTransition.TransitionAnimationState<?, ?> child : transition.getAnimations()) {
                        child.skipToEnd$animation_core_release();
                    }
                } else {
                    // Elapsed time is divided by the scale, so 100 elapsed at scale 0.5 gives 200
                    // and at scale 2 gives 50.
                    // The transition's private onFrame advances the children and records
                    // whether any is still running.
                    long j = (long) ((currentTime - (long) readField(transition, "startTimeNanos")) / scale);
                    // The long argument is boxed here and unboxed by reflection to match the long
                    // parameter.
                    invokeDeclared(InfiniteTransition.class, "onFrame", new Class<?>[]{long.class}, transition, j);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                ((DisplayState) this.first).setVisible(false);
                ((DynamicViewModel) this.second).submitUserData((Context) this.third, (DynamicListData) this.fourth);
                return Unit.INSTANCE;
            }
            case 14: {
                DynamicListData item = (DynamicListData) obj;
                Context context = (Context) this.third;
                Function1 onAction = (Function1) this.fourth;
                // The slots match kind 6, except that second is a DynamicViewModel, which is
                // passed into the comment sheet content.
                ContentVisibilityState scope = (ContentVisibilityState) this.first;
                DynamicViewModel viewModel3 = (DynamicViewModel) this.second;
                // The sheet's content calls the comment sheet (ScreenContentLambda kind 7).
                ScreenContentLambda commentSheet = new ScreenContentLambda(item, scope, viewModel3, context, onAction, 7);
                // The runtime is given a forwarding lambda that passes the column scope, composer
                // and change flags on to the comment sheet unchanged.
                scope.show((Function3) ComposableLambdaKt.composableLambdaInstance(1772603568, true,
                        (Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Integer, Unit>)
                                (column, composer, changed) -> { commentSheet.invoke(column, composer, changed); return Unit.INSTANCE; }));
                return Unit.INSTANCE;
            }
            case 15: {
                int iIntValue = ((Number) obj).intValue();
                // The argument is a banner index. An index outside the list makes get throw, and
                // no toast is shown in that case.
                HomeBannerData bannerData = (HomeBannerData) ((List) this.first).get(iIntValue);
                String link = bannerData.getLink();
                if (link == null) {
                    ToastUtilsKt.toastOnUi((Context) this.fourth, "link为空", Toast.LENGTH_SHORT);
                } else {
                    ((Function1) this.third).invoke(link);
                }
                return Unit.INSTANCE;
            }
            default: {
                int iIntValue2 = ((Number) obj).intValue();
                // This branch runs for every kind not matched above, and does the same as kind 15.
                HomeBannerData bannerData2 = (HomeBannerData) ((List) this.first).get(iIntValue2);
                String link2 = bannerData2.getLink();
                if (link2 == null) {
                    ToastUtilsKt.toastOnUi((Context) this.fourth, "link为空", Toast.LENGTH_SHORT);
                } else {
                    ((Function1) this.third).invoke(link2);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind 12. Note that the scope goes to third and the duration scale to fourth, which is
     * not the parameter order but matches what case 12 reads.
     */
    public DispatchLambda2(MutableState state, InfiniteTransition listener, Ref.FloatRef durationScale, CoroutineScope scope) {
        super(1);
        this.kind = 12;
        this.first = state;
        this.second = listener;
        this.fourth = durationScale;
        this.third = scope;
    }

    /** Calls a declared (possibly private) method of a library class by reflection. */
    private static Object invokeDeclared(Class<?> owner, String name, Class<?>[] parameterTypes, Object target, Object... args) {
        try {
            // getDeclaredMethod finds only methods declared on owner itself, not inherited ones.
            // The parameter types must match exactly, with long.class for a primitive long.
            Method method = owner.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            // A missing member, an access failure, or an exception thrown by the method (wrapped
            // by reflection) becomes an IllegalStateException whose message is the member name.
            throw new IllegalStateException(name, e);
        }
    }

    /** Reads a private field of a library object by reflection. */
    private static Object readField(Object target, String name) {
        try {
            // The lookup uses the runtime class of target, so the field must be declared on that
            // exact class and not on a superclass.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // Primitive fields come back boxed. Case 12 casts the result to long, which unboxes a
            // Long.
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    /** Writes a private field of a library object by reflection. */
    private static void writeField(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // For a primitive long field, set unboxes the Long that was passed in. A value of
            // another boxed type makes set throw, and that failure surfaces as an
            // IllegalArgumentException.
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
