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
import chat.ChatLambda;
import chat.NavLambda;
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
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import publish.PublishDynamicTask;
import publish.PublishUiState;
import route.PublishResultLambda;
import toast.Toasts;
import uistate.PointsAccountState;
import upload.UploadProgressLambda;
import app.user.BlacklistUserAction;
import app.user.DeleteDynamicTask;
import app.user.SubmitCommentContinuation;
import ui.basic.DialogState;
import widget.SheetHost;

/* One-argument lambda whose behaviour is selected by kind; the captured values differ per kind. */
public final class DispatchLambda2 extends Lambda implements G6.c_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchLambda2(int kind, Object first, Object second, Object third, Object fourth) {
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
                FriendPageTable pageTable = (FriendPageTable) obj;
                ((List) this.first).size();
                int iTableIndex = FriendPageTabs.tableIndex(pageTable);
                FriendViewModel viewModel = (FriendViewModel) this.second;
                // The table is stored in the view model before the pager scroll task is created
                // for that table's index.
                viewModel.updatePageTable(pageTable);
                PagerState pagerState = (PagerState) this.fourth;
                R6.C.u((R6.A_2) this.third, null, null, new PagerScrollToTable(pagerState, pageTable, iTableIndex, null), 3);
                return s6.p_2.a;
            }
            case 1: {
                String input = (String) obj;
                Log.d("MyPointsAccountPreview", "===input: ".concat(input));
                // The 30-character limit applies to the raw input, before filtering. Longer input
                // only shows a toast, and the account, email and phone are left unchanged.
                if (input.length() < 30) {
                    Ref.ObjectRef accountRef = (Ref.ObjectRef) this.first;
                    accountRef.element = input;
                    StringBuilder sb = new StringBuilder();
                    int length = input.length();
                    for (int i9 = 0; i9 < length; i9++) {
                        char cCharAt = input.charAt(i9);
                        // Kept characters are letters, digits, those accepted by e_2.g, and '@',
                        // '_' and '.'. All others are dropped.
                        if (Character.isLetterOrDigit(cCharAt) || com.bumptech.glide.e_2.g(cCharAt) || P6.i_2.E("@_.", cCharAt)) {
                            sb.append(cCharAt);
                        }
                    }
                    String string = sb.toString();
                    Log.d("MyPointsAccountPreview", "===filteredValue: ".concat(string));
                    // The raw input set above is overwritten here, so the account ends up holding
                    // the filtered value.
                    accountRef.element = string;
                    MyPointsViewModel myPointsViewModel = (MyPointsViewModel) this.second;
                    myPointsViewModel.setEmail(string);
                    String realName = ((PointsAccountState) ((State) this.fourth).getValue()).realName;
                    // A null real name is stored as an empty string.
                    myPointsViewModel.setPhone(realName == null ? "" : realName);
                } else {
                    Toasts.show((Context) this.third, "支付宝账号不能超过30个字符");
                }
                return s6.p_2.a;
            }
            case 2: {
                CosCertificateData cosCertificateData = (CosCertificateData) obj;
                CosUtil cosUtil = CosUtil.INSTANCE;
                ImageType imageType = ImageType.AVATAR;
                String str = (String) this.second;
                DialogContentLambda onUploaded = new DialogContentLambda((EditUserInfoViewModel) this.third, (EditImageData) this.fourth, str, 3);
                CosUtil.uploadFile$default(cosUtil, (c.n_2) this.first, imageType, str, cosCertificateData,
                        UploadProgressLambda.INSTANCE, onUploaded, null, 64, null);
                return s6.p_2.a;
            }
            case 3: {
                UserDetailViewModel userDetailViewModel = (UserDetailViewModel) this.first;
                Context context = (Context) this.second;
                String userId = (String) this.third;
                R6.C.u(ViewModelKt.getViewModelScope(userDetailViewModel), null, null,
                        new BlacklistUserAction(userDetailViewModel, userId, context, null), 3);
                ((DialogState) this.fourth).setVisible(false);
                return s6.p_2.a;
            }
            case 4: {
                String value2 = (String) obj;
                String string2 = String.valueOf(((DynamicListData) this.second).getId());
                DynamicCommentBody dynamicCommentBody = new DynamicCommentBody(string2, value2);
                ConversationRow onCommented = new ConversationRow(4, (Context) this.third, (SheetHost) this.fourth);
                UserDetailViewModel userDetailViewModel2 = (UserDetailViewModel) this.first;
                R6.C.u(ViewModelKt.getViewModelScope(userDetailViewModel2), null, null,
                        new SubmitCommentContinuation(onCommented, userDetailViewModel2, dynamicCommentBody, null), 3);
                return s6.p_2.a;
            }
            case 5: {
                ((DialogState) this.first).setVisible(false);
                UserDetailViewModel userDetailViewModel3 = (UserDetailViewModel) this.second;
                Context context = (Context) this.third;
                DynamicListData dynamicListData = (DynamicListData) this.fourth;
                // A missing item or a null id means only the dialog closes, and no delete task is
                // created.
                if (dynamicListData != null) {
                    Number id = dynamicListData.getId();
                    if (id != null) {
                        int dynamicId = id.intValue();
                        R6.C.u(ViewModelKt.getViewModelScope(userDetailViewModel3), null, null,
                                new DeleteDynamicTask(userDetailViewModel3, dynamicId, context, dynamicListData, null), 3);
                    }
                }
                return s6.p_2.a;
            }
            case 6: {
                DynamicListData item = (DynamicListData) obj;
                Context context = (Context) this.third;
                G6.c_2 onAction = (G6.c_2) this.fourth;
                SheetHost scope = (SheetHost) this.first;
                UserDetailViewModel model = (UserDetailViewModel) this.second;
                SheetHost.show(scope, ComposableLambdaKt.composableLambdaInstance(-1143837644, true,
                        new ScreenContentLambda(item, scope, model, context, onAction, 2)));
                return s6.p_2.a;
            }
            case 7: {
                T0.l_2 entry = (T0.l_2) obj;
                ((Ref.BooleanRef) this.first).element = true;
                ((T0.F) this.second).a((T0.A_2) this.third, (Bundle) this.fourth, entry, t6.z_2.b);
                return s6.p_2.a;
            }
            case 8: {
                ((DialogState) this.first).setVisible(false);
                ChatMoreViewModel chatViewModel = (ChatMoreViewModel) this.second;
                Context context = (Context) this.third;
                String userId = (String) this.fourth;
                R6.C.u(ViewModelKt.getViewModelScope(chatViewModel), null, null, new NavLambda(context, chatViewModel, userId, null), 3);
                return s6.p_2.a;
            }
            case 9: {
                ChatViewModel chatViewModel2 = (ChatViewModel) this.first;
                Context context2 = (Context) this.second;
                String userId = (String) this.third;
                R6.C.u(ViewModelKt.getViewModelScope(chatViewModel2), null, null, new ChatLambda(chatViewModel2, userId, context2, null), 3);
                ((DialogState) this.fourth).setVisible(false);
                return s6.p_2.a;
            }
            case 10: {
                List fileList = (List) obj;
                // The text is read when the file list arrives, not when this lambda was built.
                String text = ((TextFieldValue) ((MutableState) this.second).getValue()).getText();
                String files = t6.r_2.k0((Iterable) fileList, ",", null, null, null, 62);
                DynamicPublishBody body = new DynamicPublishBody(files, text);
                PublishResultLambda onPublished = new PublishResultLambda((T0.r_2) this.third, (Context) this.fourth, 1);
                DynamicPublishViewModel viewModel2 = (DynamicPublishViewModel) this.first;
                // Clear the first flag of the publish state atomically before starting the upload.
                U6.w0_2 stateFlow;
                Object value;
                // The loop retries with a fresh value whenever the write with j is refused. The
                // copy mask 14 (binary 1110) keeps fields two to four and sets only the first
                // field to false.
                do {
                    stateFlow = viewModel2.uiState;
                    value = stateFlow.getValue();
                } while (!stateFlow.j(value, PublishUiState.copy$default((PublishUiState) value, false, null, null, null, 14)));
                R6.C.u(ViewModelKt.getViewModelScope(viewModel2), null, null, new PublishDynamicTask(viewModel2, body, onPublished, null), 3);
                return s6.p_2.a;
            }
            case 11: {
                y.l_2 animationScope = (y.l_2) obj;
                y.d_2 animatable = (y.d_2) this.first;
                y.h0_2.i(animationScope, animatable.c);
                State valueState = animationScope.e;
                Object clamped = y.d_2.a(animatable, valueState.getValue());
                // When the value is unchanged, only the callback runs: neither state is written,
                // a() is not called, and the flag stays false.
                boolean unchanged = Intrinsics.areEqual(clamped, valueState.getValue());
                G6.c_2 function1 = (G6.c_2) this.third;
                if (!unchanged) {
                    animatable.c.c.setValue(clamped);
                    ((y.n_2) this.second).c.setValue(clamped);
                    if (function1 != null) {
                        function1.invoke(animatable);
                    }
                    animationScope.a();
                    ((Ref.BooleanRef) this.fourth).element = true;
                } else if (function1 != null) {
                    function1.invoke(animatable);
                }
                return s6.p_2.a;
            }
            case 12: {
                // Frame callback: restarts, skips or advances every running child animation.
                long jLongValue = ((Number) obj).longValue();
                State state = (State) ((MutableState) this.first).getValue();
                long currentTime = state != null ? ((Number) state.getValue()).longValue() : jLongValue;
                y.N_2 listener = (y.N_2) this.second;
                long startTime = listener.c;
                MutableVector onFrameListeners = listener.a;
                R6.A_2 a2 = (R6.A_2) this.third;
                int i7 = 0;
                Ref.FloatRef durationScale = (Ref.FloatRef) this.fourth;
                // Long.MIN_VALUE means no start time yet. A change in duration scale also restarts
                // timing: the start moves to this frame and every child gets h set, so each one
                // re-bases its own clock.
                if (startTime == Long.MIN_VALUE || durationScale.element != y.h0_2.h(a2.getCoroutineContext())) {
                    listener.c = jLongValue;
                    int size = onFrameListeners.getSize();
                    if (size > 0) {
                        Object[] contentArray = onFrameListeners.getContent();
                        int i10 = 0;
                        do {
                            ((y.K_2) contentArray[i10]).h = true;
                        } while (++i10 < size);
                    }
                    durationScale.element = y.h0_2.h(a2.getCoroutineContext());
                }
                float scale = durationScale.element;
                // With a scale of zero nothing is timed. Each child takes the value held in its
                // f.c and stays flagged for restart, and listener.d is left as it was.
                if (scale == 0.0f) {
                    int size2 = onFrameListeners.getSize();
                    if (size2 > 0) {
                        Object[] contentArray2 = onFrameListeners.getContent();
                        do {
                            y.K_2 k_2 = (y.K_2) contentArray2[i7];
                            Object obj5 = k_2.f.c;
                            k_2.e.setValue(obj5);
                            k_2.h = true;
                        } while (++i7 < size2);
                    }
                } else {
                    // Elapsed time is divided by the scale, so 100 elapsed at scale 0.5 gives 200
                    // and at scale 2 gives 50.
                    long j = (long) ((currentTime - listener.c) / scale);
                    int size3 = onFrameListeners.getSize();
                    boolean allFinished;
                    if (size3 > 0) {
                        Object[] contentArray3 = onFrameListeners.getContent();
                        int i6 = 0;
                        allFinished = true;
                        do {
                            y.K_2 k_22 = (y.K_2) contentArray3[i6];
                            // Children with g set are skipped, so a finished child keeps its last
                            // value.
                            if (!k_22.g) {
                                k_22.j.b.setValue(Boolean.FALSE);
                                // On its first frame after a restart, a child records the current
                                // play time as its offset i, so j2 starts at 0 for that child.
                                if (k_22.h) {
                                    k_22.h = false;
                                    k_22.i = j;
                                }
                                long j2 = j - k_22.i;
                                Object animatedValue = k_22.f.g(j2);
                                k_22.e.setValue(animatedValue);
                                y.i0_2 animation = k_22.f;
                                k_22.g = y.j_2.a(animation, j2);
                            }
                            if (!k_22.g) {
                                allFinished = false;
                            }
                        } while (++i6 < size3);
                    } else {
                        allFinished = true;
                    }
                    // This is true while any child is still unfinished. An empty list counts as
                    // all finished and gives false.
                    listener.d.setValue(Boolean.valueOf(!allFinished));
                }
                return s6.p_2.a;
            }
            case 13: {
                ((DialogState) this.first).setVisible(false);
                ((DynamicViewModel) this.second).updateSelection((Context) this.third, (DynamicListData) this.fourth);
                return s6.p_2.a;
            }
            case 14: {
                DynamicListData item = (DynamicListData) obj;
                Context context = (Context) this.third;
                G6.c_2 onAction = (G6.c_2) this.fourth;
                SheetHost scope = (SheetHost) this.first;
                DynamicViewModel viewModel3 = (DynamicViewModel) this.second;
                SheetHost.show(scope, ComposableLambdaKt.composableLambdaInstance(1772603568, true,
                        new ScreenContentLambda(item, scope, viewModel3, context, onAction, 7)));
                return s6.p_2.a;
            }
            case 15: {
                int iIntValue = ((Number) obj).intValue();
                // List.get throws for an index outside the banner list. A banner with a null link
                // shows a toast and does not invoke the callback.
                HomeBannerData bannerData = (HomeBannerData) ((List) this.first).get(iIntValue);
                String link = bannerData.getLink();
                if (link == null) {
                    ToastUtilsKt.toastOnUi$default((Context) this.fourth, "link为空", 0, 2, null);
                } else {
                    ((G6.c_2) this.third).invoke(link);
                }
                return s6.p_2.a;
            }
            default: {
                int iIntValue2 = ((Number) obj).intValue();
                // Behaves the same as the case above, for every other kind value.
                HomeBannerData bannerData2 = (HomeBannerData) ((List) this.first).get(iIntValue2);
                String link2 = bannerData2.getLink();
                if (link2 == null) {
                    ToastUtilsKt.toastOnUi$default((Context) this.fourth, "link为空", 0, 2, null);
                } else {
                    ((G6.c_2) this.third).invoke(link2);
                }
                return s6.p_2.a;
            }
        }
    }

    /**
     * This constructor fixes kind to 12. Its scope goes into third and durationScale into fourth,
     * matching the casts in case 12.
     */
    public DispatchLambda2(MutableState state, y.N_2 listener, Ref.FloatRef durationScale, R6.A_2 scope) {
        super(1);
        this.kind = 12;
        this.first = state;
        this.second = listener;
        this.fourth = durationScale;
        this.third = scope;
    }
}
