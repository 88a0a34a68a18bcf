package app.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import app.wallet.FeedbackUiState
import app.navigation.PopAction
import app.menu.FeedBackBarAction
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.me.FeedbackViewModel
import androidx.compose.ui.text.TextStyle

// flags and viewModel are accepted but not kept.
class FeedbackScreenLambda(
    onBack: PopAction,
    flags: Int,
    @JvmField val onItemClick: (String) -> Unit,
    @JvmField val feedbackState: State<FeedbackUiState>,
    viewModel: FeedbackViewModel,
) : Function5<Boolean, Boolean, Boolean, Composer, Int, Unit> {

    /**
     * PopAction is stored as a () -> Unit, so it must be a function type that takes no arguments.
     */
    @JvmField val onBack: () -> Unit = onBack

    /**
     * The three Boolean parameters are never read. Only the captured fields and the state drive
     * the content.
     */
    override fun invoke(
        list: Boolean,
        aboutMe: Boolean,
        moment: Boolean,
        composer: Composer,
        changed: Int
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .background(Color(0xFFFFFFFF)),
            Arrangement.Top,
            Alignment.Start
        ) {
            val feedBack = stringResource(R.string.feedback)
            // backAction wraps onBack, so the field is read and called at tap time.
            FeedBackBarAction(
                topBarTitle = feedBack,
                backAction = { onBack() },
                textStyle = TextStyle(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 18.sp,
                    lineHeight = 24.sp,
                ),
                rightContent = FeedbackComposables.topBarContent
            )
            Spacer(
                Modifier
                    .height(
                        12.dp
                    )
            )

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .wrapContentHeight(),
                Arrangement.Start, Alignment.Top
            ) {
                // Labels are resolved during composition and captured by each click lambda.
                // onItemClick therefore receives exactly the text shown, in the current locale.
                val bugFeedback = stringResource(R.string.bug_feedback)
                val userReport = stringResource(R.string.user_report)
                val appFeedback = stringResource(R.string.app_feedback)
                val modifyNewFeedback = stringResource(R.string.modify_new_feedback)
                val tipsComplaint = stringResource(R.string.tips_complaint)

                // All five items have weight 1f, so they share the row width equally. On a 360dp
                // screen, minus 8dp padding per side, each gets 68.8dp.
                HelpFeedbackImageText(
                    2131165352,
                    bugFeedback,
                    Modifier.weight(1f),
                    onClick = { onItemClick(bugFeedback) }
                )
                HelpFeedbackImageText(
                    2131165354,
                    userReport,
                    Modifier.weight(1f),
                    onClick = { onItemClick(userReport) }
                )
                HelpFeedbackImageText(
                    2131165350,
                    appFeedback,
                    Modifier.weight(1f),
                    onClick = { onItemClick(appFeedback) }
                )
                HelpFeedbackImageText(
                    2131165356,
                    modifyNewFeedback,
                    Modifier.weight(1f),
                    onClick = { onItemClick(modifyNewFeedback) }
                )
                HelpFeedbackImageText(
                    2131165353,
                    tipsComplaint,
                    Modifier.weight(1f),
                    onClick = { onItemClick(tipsComplaint) }
                )
            }

            Column(
                Modifier.fillMaxSize(),
                Arrangement.Top,
                Alignment.Start,
            ) {
                Spacer(
                    Modifier
                        .height(
                            32.dp
                        )
                )
                // This heading comes from a literal, not a string resource, so it does not change
                // with the locale.
                Text(
                    "热门问题", Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .wrapContentHeight(),
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        fontSize = 17.sp,
                        lineHeight = 22.sp
                    )
                )
                // Reading feedbackState.value here makes this content recompose when the state
                // changes. A null list adds nothing below the heading.
                val hotMatterItems = feedbackState.value.hotMatterItems
                hotMatterItems?.forEach {
                    // No item content can be built: the first item fails its non-null content check.
                    throw NullPointerException(
                        "feedBackContent"
                    )
                }
            }
        }
    }
}
