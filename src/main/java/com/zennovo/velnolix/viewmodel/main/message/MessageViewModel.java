/*
 * Loads one page of conversations for a list view model by turning the callback-style
 * IMUtil.getConversationList into a suspending call. fetchPage builds a cancellable continuation,
 * gives it to the ClearCodeAction callback, and returns whatever getResult reports.
 */
package com.zennovo.velnolix.viewmodel.main.message;

import callback.ClearCodeAction;

import app.flow.internal.ListViewModel;

import message.MessageConstants;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import androidx.compose.runtime.internal.StabilityInferred;

import com.zennovo.velnolix.common.util.IMUtil;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@StabilityInferred(parameters = 0)
public final class MessageViewModel extends ListViewModel {
   @Override
   public final Object fetchPage(int page, String[] objArgs, Continuation continuation) {
      // objArgs must hold at least one element, or this read throws. A null first element is
      // allowed and skips the switch.
      String messageType = objArgs[0];
      if (messageType != null) {
         switch (messageType.hashCode()) {
            case 49:
               messageType.equals("1");
               break;
            case 50:
               messageType.equals("2");
               break;
            case 51:
               messageType.equals("3");
               break;
            default:
               break;
         }
      }

      // 将回调包装为挂起函数
      CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
      // This has to run before the continuation is handed out and before getResult, so that
      // cancelling the caller's job reaches it.
      cancellableContinuation.initCancellability();
      // 调用 IMUtil 的回调式接口
      IMUtil.INSTANCE.getConversationList(
              0L,
              page,
              MessageConstants.conversationFilter,
              new ClearCodeAction(cancellableContinuation,3)
      );
      // getResult yields the COROUTINE_SUSPENDED marker while the callback has not yet resumed the
      // continuation, and the page value once it has.
      Object result = cancellableContinuation.getResult();
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      return result;
   }
}
