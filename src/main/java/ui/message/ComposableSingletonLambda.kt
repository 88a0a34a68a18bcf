/*
 * Provides shared function instances for the message lists: one class switched on fn serves both
 * lazy-list key functions, and the composable constants wrap the load-more and empty layouts, with
 * the visitor list using its own empty layout.
 */
package ui.message

import androidx.compose.runtime.Composable
import com.zennovo.velnolix.data.CallLogData
import com.zennovo.velnolix.data.OfficialMessageData
import ui.basic.EmptyCenterLayout
import ui.basic.LoadMoreUI
import ui.basic.VisitorEmptyLayout

// Item keys for the call log and official message lists; the composable
// entries are the load-more and empty placeholders of the message lists.
class ComposableSingletonLambda(
    val fn: Int
) : Function2<Any, Any, Any> {
    companion object {
        val CALL_LIST_ITEM_KEY: Function2<Int, CallLogData, Any> =
            ComposableSingletonLambda(0)
        val CALL_LIST_LAMBDA_1: @Composable () -> Unit =
            { LoadMoreUI() }
        val CALL_LIST_LAMBDA_2: @Composable () -> Unit =
            { EmptyCenterLayout() }
        val NOTIFICATION_LIST_LAMBDA_1: @Composable () -> Unit =
            { LoadMoreUI() }
        val NOTIFICATION_LIST_LAMBDA_2: @Composable () -> Unit =
            { EmptyCenterLayout() }
        val VISITOR_LIST_LAMBDA_1: @Composable () -> Unit =
            { LoadMoreUI() }
        val VISITOR_LIST_LAMBDA_2: @Composable () -> Unit =
            { VisitorEmptyLayout() }
        val OFFICIAL_MESSAGE_KEY: Function2<Int, OfficialMessageData, Any> =
            ComposableSingletonLambda(7)
    }

    override fun invoke(p1: Any, p2: Any): Any {
        // fn 0 returns the index itself; any other fn returns the message id, or, when that is
        // null, the time in milliseconds with the index appended as text, so time 1000 and index 3
        // give 10003.
        return when (fn) {
            0-> p1 as Int
            else-> (p2 as OfficialMessageData).id
                ?: ("" + System.currentTimeMillis() + (p1 as Int))
        }
    }
}
