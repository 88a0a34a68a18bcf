package com.tencent.qcloud.tuikit.tuicallkit

import android.os.Looper
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.manager.EngineManager
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState
import com.tencent.qcloud.tuikit.tuicallkit.view.component.floatview.FloatingWindowUserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.callFromHomeCard
import testing.settle
import testing.showsText
import testing.shownViews
import testing.tapView
import java.time.Duration
import testing.LauncherTest

/**
 * On an answered call: a gift from the call's gift sheet takes its gold; the
 * detection rule of the caller's sex sends its frames for the call's room; minimising shows the
 * floating window, whose hang-up asks first and then ends the call.
 */
class CallPartsTest : LauncherTest() {

    @Test
    fun giftsFramesAndTheFloatingWindowOfACall() {
        val (a, _, call) = backend.callFromHomeCard(compose, gold = 100, price = 20)
        val room = backend.state.callLogs.last().id
        settle { TUICallState.instance.roomId.get().intRoomId.toLong() == room }
        EngineManager.instance.answerByCallee()
        Thread.sleep(1100)
        settle { false }

        tapView("礼物")
        settle { showsText("玫瑰") }
        tapView("赠送")
        settle { a.gold == 90 }
        assertEquals(90, a.gold)

        // The male rule checks twice in the first minute, at random seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        settle { backend.state.detectionRecords.size == 2 }
        assertEquals(listOf(room, room), backend.state.detectionRecords.map { it.roomId })

        tapView("最小化")
        settle { false }
        assertTrue(shownViews().any { it is FloatingWindowUserInfo })
        tapView("挂断")
        settle { showsText("确定挂断吗？") }
        assertEquals(TUICallDefine.Status.Accept, TUICallState.instance.selfUser.get().callStatus.get())
        tapView("确定")
        settle { false }
        assertEquals(TUICallDefine.Status.None, TUICallState.instance.selfUser.get().callStatus.get())
        call.onActivity { assertTrue(it.isFinishing) }
    }
}
