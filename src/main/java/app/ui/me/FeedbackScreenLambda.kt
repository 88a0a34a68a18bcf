/*
 * Composes the feedback screen as a callable object whose invoke lays out a titled app bar, a row
 * of five equal-width feedback tiles, and a header followed by the popular items held in
 * feedbackState. The callbacks are captured at construction. onBack is wrapped as a plain
 * function, and each tile tap reports its own localized label to onItemClick. feedbackState is
 * read while composing, so a change to its value recomposes the item list.
 */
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
import androidx.compose.runtime.Composable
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
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.me.FeedbackViewModel
import androidx.compose.ui.text.TextStyle
import ui.basic.TopCenterAppBarWithVisibility
import androidx.compose.runtime.Composer

// flags and viewModel are accepted but not kept.
class FeedbackScreenLambda(
    onBack: PopAction,
    flags: Int,
    @JvmField val onItemClick: (String) -> Unit,
    @JvmField val feedbackState: State<FeedbackUiState>,
    viewModel: FeedbackViewModel,
) {

    /**
     * PopAction is stored as a () -> Unit that calls it and drops its result.
     */
    @JvmField val onBack: () -> Unit = { onBack() }

    /**
     * Must be called from a composable context. Taps are forwarded through the fields captured at
     * construction, so recomposing the same instance keeps the same callbacks.
     */
    @Composable
    operator fun invoke(
        list: Boolean,
        aboutMe: Boolean,
        moment: Boolean,
    ) {
        // navigationBarsPadding is applied before background, so the white fill is drawn only
        // inside the area left after the navigation bar inset, not behind the bar.
        Column(
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .background(Color(0xFFFFFFFF)),
            Arrangement.Top,
            Alignment.Start
        ) {
            // The title is resolved from resources, so it follows the current locale.
            val feedBack = stringResource(R.string.feedback)
            // The back lambda wraps onBack, so the field is read and called at tap time. The
            // feedback bar action sits in the trailing slot.
            TopCenterAppBarWithVisibility(
                title = feedBack,
                onBack = { onBack() },
                style = TextStyle(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 18.sp,
                    lineHeight = 24.sp,
                ),
                navigationIcon = { FeedBackBarAction(stringResource(2131755444)) }
            )
            // A fixed 12 dp gap separates the app bar from the tile row.
            Spacer(
                Modifier
                    .height(
                        12.dp
                    )
            )

            // After the 8 dp padding on each side, the five tiles, each with weight 1, split the
            // remaining width equally. For example, a 360 dp wide screen gives each tile (360 -
            // 16) / 5 = 68.8 dp.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .wrapContentHeight(),
                Arrangement.Start, Alignment.Top
            ) {
                // Each label is resolved once per composition and used both as the tile text and
                // as the argument to onItemClick, so the callback receives the localized text
                // rather than a key.
                val bugFeedback = stringResource(R.string.bug_feedback)
                val userReport = stringResource(R.string.user_report)
                val appFeedback = stringResource(R.string.app_feedback)
                val modifyNewFeedback = stringResource(R.string.modify_new_feedback)
                val tipsComplaint = stringResource(R.string.tips_complaint)

                // Each tile pairs a numeric id with its label, and tapping it calls onItemClick
                // with that same label. The call order here is the left-to-right order on screen.
                HelpFeedbackImageText(
                    2131165352,
                    bugFeedback,
                    Modifier.weight(1f),
                    openContentUrl = { onItemClick(bugFeedback) }
                )
                HelpFeedbackImageText(
                    2131165354,
                    userReport,
                    Modifier.weight(1f),
                    openContentUrl = { onItemClick(userReport) }
                )
                HelpFeedbackImageText(
                    2131165350,
                    appFeedback,
                    Modifier.weight(1f),
                    openContentUrl = { onItemClick(appFeedback) }
                )
                HelpFeedbackImageText(
                    2131165356,
                    modifyNewFeedback,
                    Modifier.weight(1f),
                    openContentUrl = { onItemClick(modifyNewFeedback) }
                )
                HelpFeedbackImageText(
                    2131165353,
                    tipsComplaint,
                    Modifier.weight(1f),
                    openContentUrl = { onItemClick(tipsComplaint) }
                )
            }

            // The second section fills the height that is left below the tile row.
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
                // The header is a literal string, not a string resource, so it does not change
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
                // Reading feedbackState.value here subscribes this part of the composition to the
                // state. A null list draws nothing below the header.
                val hotMatterItems = feedbackState.value.hotMatterItems
                // Items are emitted directly into a Column, not a lazy list, so every item is
                // composed at once whether or not it is on screen.
                hotMatterItems?.forEach {
                    // Null entries are skipped.
                    if (it != null) FeedbackContentItem(feedBackContent = it)
                }
            }
        }
    }
}
