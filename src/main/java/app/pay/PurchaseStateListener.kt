package app.pay

import android.content.Context
import com.zennovo.velnolix.viewmodel.me.MemberViewModel

/**
 * The member purchase waiting for Alipay's answer: the view model, the page's context and the page's
 * callback, which the recharge coroutine hands on once the order is paid. kind is kept for the
 * callers; every kind holds the same.
 */
class PurchaseStateListener(val viewModel: MemberViewModel, val context: Context, val callback: Any?, kind: Int)
