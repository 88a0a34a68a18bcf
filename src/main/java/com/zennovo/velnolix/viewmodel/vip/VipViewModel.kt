package com.zennovo.velnolix.viewmodel.vip

import androidx.lifecycle.ViewModel
import app.remote.ServiceHolder
import app.vip.recharge.VipState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The quick gold-recharge sheet: the chosen pay method and tier, the gold balance and the text of
 * the last result. The loaders in app.vip.recharge request through serviceHolder and write state.
 */
class VipViewModel(val serviceHolder: ServiceHolder) : ViewModel() {
    val state = MutableStateFlow(VipState())

    /**
     * Set by the sheet that starts a payment; gets the Alipay order string and the body's success
     * flag once the order is made.
     */
    var payCallback: ((String, Boolean) -> Unit)? = null
}
