package com.tencent.qcloud.tuikit.tuicallkit

import android.os.Looper
import com.tencent.qcloud.tuikit.tuicallkit.manager.EngineManager
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.callFromHomeCard
import testing.settle
import testing.showsText
import testing.tapView
import java.time.Duration
import testing.LauncherTest

/**
 * A video call from a home card takes its room from the call token; once answered,
 * the billing check charges the caller a minute at the callee's price; too little gold left shows the
 * warning, whose tap opens the recharge sheet, and paying there ends unpaid.
 */
class CallBillingTest : LauncherTest() {

    @Test
    fun anAnsweredCallIsBilledAndLowGoldOffersAnUnpaidRecharge() {
        val (a, b, _) = backend.callFromHomeCard(compose, gold = 30, price = 20)
        val log = backend.state.callLogs.last()
        settle { TUICallState.instance.roomId.get().intRoomId.toLong() == log.id }
        assertEquals(listOf(a.id, b.id, 2), listOf(log.callerId, log.calleeId, log.callType))
        assertEquals(log.id, TUICallState.instance.roomId.get().intRoomId.toLong())

        EngineManager.instance.answerByCallee()
        // The backend bills the minutes begun by its clock: let one second pass there.
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        settle { a.gold != 30 }
        assertEquals(10, a.gold)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        settle { showsText("余额已不足") }
        assertTrue(showsText("余额已不足"))

        tapView("你的余额已不足通话1分钟，\n为避免中断，请立即充值。")
        settle { showsText("金币余额") }
        tapView("立即充值")
        settle { backend.state.cashIns.isNotEmpty() }
        assertFalse(backend.state.cashIns.values.single().paid)
        assertEquals(10, a.gold)
    }
}
