/*
 * Lays out the task screen: an app bar titled according to the user's sex field, over a scrolling
 * area that holds a calendar section and then two task sections. All three sections read the
 * current taskState value, so a new state recomposes them. taskViewModel goes to the calendar and
 * to both click handlers, which also get the context, the user session and a wrapper that forwards
 * clicks to onItemClick.
 */
package app.ui.me

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nav.AppUiState
import app.signin.TaskStateUiState
import ui.basic.TopCenterAppBarWithVisibility
import com.zennovo.velnolix.data.TaskItem
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel

@Composable
internal fun TaskScreenContent(
    userSession: AppUiState,
    onBack: () -> Unit,
    changedFlags: Int,
    taskViewModel: TaskViewModel,
    taskState: State<TaskStateUiState>,
    context: Context,
    onItemClick: DispatchLambda
) {
    // background comes after navigationBarsPadding, so the white fills only the area inside the
    // navigation-bar inset, while the column itself takes the whole screen.
    Column(
        modifier = Modifier.fillMaxSize().navigationBarsPadding().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title depends on the logged-in user's sex field (0 selects the first text). The
        // bar's action slot stays empty.
        TopCenterAppBarWithVisibility(
            title = stringResource(if (userSession.loginData.value?.sex == 0) 2131755884 else 2131755883),
            onBack = remember(onBack) { { onBack() } },
        )
        // fillMaxHeight gives this column the space below the bar, and the whole stack scrolls
        // together; the scroll state is remembered, so the position survives recomposition.
        Column(
            modifier = Modifier.fillMaxHeight().background(
                Color(4294243575L)
            ).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                CalendarSection(taskState.value, taskViewModel)
            }
            Spacer(modifier = Modifier.height(12.dp))
            // A null newTask list is shown as an empty list, so the section still renders, just
            // with no rows.
            TaskSection(
                userSession,
                iconRes = 2131165479,
                title = "新手任务",
                items = taskState.value.newTask ?: arrayListOf(),
                onClickItem = TaskItemClickHandler(
                    context,
                    taskViewModel,
                    { onItemClick(it) },
                    userSession
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            // dayTask falls back to an empty list in the same way, and its clicks also go through
            // onItemClick.
            TaskSection(
                userSession,
                iconRes = 2131165478,
                title = "每日任务",
                items = (taskState.value.dayTask ?: arrayListOf<TaskItem>()) as List<TaskItem>,
                onClickItem = TaskItemClickHandler(
                    { onItemClick(it) },
                    taskViewModel,
                    context,
                    userSession
                )
            )
            // A larger gap after the last section, so the content does not end flush with the
            // bottom of the scroll area.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
