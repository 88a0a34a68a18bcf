/*
 * Draws a screen listing conversations: a header row with a title and a tappable icon, the
 * MessageGrid section, a pull-to-refresh list fed from uiState, and a banner that links to
 * notification settings. The constructor captures callbacks, state holders and the view model
 * once. Reading uiState.value and hideBottomBar.value while composing makes any change to either
 * recompose the screen. Header and banner taps go through DispatchAction and
 * NotificationSettingsAction, built from navigator, onItemClick and context. Each list row is
 * drawn by ConversationItemContent, which receives onEvent and the view model.
 */
package app.ui.home

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.DispatchAction
import app.flow.internal.EditUiState
import app.nav.AppUiState
import app.ui.support.SubmitButton
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.main.message.MessageViewModel
import com.zennovo.velnolix.data.ConversationData
import ui.basic.DialogState
import ui.basic.RefreshingUI
import ui.basic.SwipeRefresh

/**
 * Holds the screen's dependencies and draws it as the content of NetworkStateHandlerUI (the three
 * Boolean flags); state is re-read from uiState and hideBottomBar on every call.
 */
internal class MessageScreenContent(
    private val context: Context,
    private val onMarkAllRead: () -> Unit,
    private val onClearAll: () -> Unit,
    private val onOpenSettings: () -> Unit,
    private val onRefresh: () -> Unit,
    private val tabIndex: Int,
    private val listState: LazyListState,
    private val navigator: DialogState,
    private val onItemClick: AppUiState?,
    private val uiState: State<EditUiState>,
    private val viewModel: MessageViewModel,
    private val onEvent: (String) -> Unit,
    private val hideBottomBar: MutableState<Boolean>,
) {

    /**
     * Stacks the scrolling content in a Column and draws the banner afterwards in the same Box.
     * The banner therefore sits over the bottom of the list instead of shrinking it. The three
     * Boolean parameters match the NetworkStateHandlerUI content signature, and layout here comes
     * only from the captured fields.
     */
    @Composable
    operator fun invoke(
        enabled: Boolean,
        hasInserted: Boolean,
        visible: Boolean,
    ) {
        // The main screen's scaffold padding already keeps this above the tab bar.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .statusBarsPadding(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The header, MessageGrid and SwipeRefresh list are laid out top to bottom, so the
            // list gets whatever height remains below the first two.
            Column(modifier = Modifier.fillMaxSize()) {
                // Remembered so the same source survives recomposition; together with indication =
                // null, taps on the header icon show no ripple.
                val interactionSource =
                    androidx.compose.runtime.remember {
                        androidx.compose.foundation.interaction
                            .MutableInteractionSource()
                    }
                // A fixed 53dp height keeps the header the same size whatever the title's font
                // metrics.
                androidx.compose.foundation.layout.Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(53.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.width(12.dp))
                    // The title uses a hard-coded colour and style, not a theme value, so theme
                    // changes do not affect it.
                    androidx.compose.material.Text(
                        text = stringResource(R.string.hustle_skill),
                        color = Color(4278584838),
                        style =
                            androidx.compose.ui.text.TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W600,
                                lineHeight = 23.sp,
                            ),
                    )
                    // The weighted spacer takes all free width, pushing the icon group to the
                    // right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // Keyed on navigator and onItemClick, so a new DispatchAction is built only
                    // when one of them changes, not on every recomposition.
                    val dispatchAction =
                        androidx.compose.runtime.remember(navigator, onItemClick) {
                            // The arguments 12 and false are fixed here, so every tap dispatches
                            // with the same values and only navigator and onItemClick vary.
                            DispatchAction(12, navigator, false, onItemClick)
                        }
                    // fillMaxHeight plus the 12dp spacers on each side make the tap target 53dp
                    // tall and 12 + 17 + 12 = 41dp wide, much larger than the 17dp icon itself.
                    androidx.compose.foundation.layout.Row(
                        modifier =
                            Modifier
                                .fillMaxHeight()
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = dispatchAction,
                                ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Spacer(modifier = Modifier.width(12.dp))
                        // The all_read string serves as the icon's accessibility label. Crop
                        // scales the drawable to fill the 17dp square, trimming any overflow
                        // rather than letterboxing.
                        Image(
                            painter = painterResource(id = R.drawable.ic_message),
                            contentDescription = stringResource(R.string.all_read),
                            modifier = Modifier.size(17.dp),
                            contentScale = ContentScale.Crop,
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                }
                // The screen's callbacks go to MessageGrid unchanged; this class never calls them
                // itself.
                MessageGrid(context, onMarkAllRead, onClearAll, onOpenSettings, onRefresh)
                // Read once so every SwipeRefresh argument comes from the same state snapshot.
                val editState = uiState.value
                // Each MessageViewModelAction differs only by its integer: 0 refreshes, 1 clears
                // the flags after a refresh, 2 loads the next page. The list reports each layout
                // with its first or last row showing, so the next page loads only while there is
                // one (the view model's current state, not this composition's).
                SwipeRefresh(
                    false,
                    topComponent = { RefreshingUI(it) },
                    loadMoreUI = loadMoreUi3,
                    emptyLayout = emptyCenterLayout4,
                    topContent = {},
                    bottomContent = {},
                    items = editState.list,
                    refreshing = editState.refreshing,
                    refreshing1 = editState.requestFinish,
                    refreshingSucceeded = editState.refreshFinish,
                    onRefresh = MessageViewModelAction(viewModel, 0),
                    onDelayed = MessageViewModelAction(viewModel, 1),
                    showBottom = editState.loadMore,
                    onScrolled = { if (viewModel.uiStateFlow.value.loadMore) MessageViewModelAction(viewModel, 2)() },
                    listState = listState,
                    contentPadding = androidx.compose.foundation.layout.PaddingValues(start = 12.dp, top = 5.dp, end = 0.dp, bottom = 13.dp),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(0.dp),
                    key = { index, item -> conversationItemKey(index, item as ConversationData) },
                ) { index, item ->
                    ConversationItemContent(onEvent, viewModel)(this, index, item as ConversationData)
                }
            }
            // When hideBottomBar is true the banner is not composed at all, so nothing overlays
            // the list and the banner's click source is dropped.
            if (!hideBottomBar.value) {
                // Aligned to BottomCenter of the outer Box, which already has navigation-bar
                // padding, so the banner stays above the system bar. The 12dp padding frames the
                // tinted inner row.
                Box(
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .background(Color(4294967295))
                            .padding(horizontal = 12.dp, vertical = 12.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // heightIn(min = 15dp) sets only a floor. The row grows with the text and the
                    // 55dp button column, so in practice its height is set by the button column.
                    androidx.compose.foundation.layout.Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .heightIn(min = 15.dp)
                                .background(Color(863141886))
                                .padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the text all width the button column does not use, so
                        // long text wraps instead of pushing the button off screen.
                        androidx.compose.material.Text(
                            text = stringResource(R.string.important_system),
                            modifier = Modifier.weight(1f),
                            color = Color(4278190080),
                            style =
                                androidx.compose.ui.text.TextStyle(
                                    fontSize = 12.sp,
                                    lineHeight = 17.sp,
                                ),
                        )
                        // A separate source from the header's, so presses on the banner and the
                        // header never share interaction state.
                        val interactionSource2 =
                            androidx.compose.runtime.remember {
                                androidx.compose.foundation.interaction
                                    .MutableInteractionSource()
                            }
                        // The click sits on the whole Column, spacers included, so the touch area
                        // is 14 + 27 + 14 = 55dp tall, not just the 27dp button.
                        Column(
                            modifier =
                                Modifier.clickable(
                                    interactionSource = interactionSource2,
                                    indication = null,
                                    onClick = NotificationSettingsAction(navigator, context),
                                ),
                        ) {
                            Spacer(modifier = Modifier.height(14.dp))
                            // SubmitButton gets a transparent colour so the GradientBackground
                            // drawn behind its 67 by 27dp box shows through.
                            SubmitButton(
                                modifier =
                                    Modifier
                                        .drawBehind(GradientBackground)
                                        .size(width = 67.dp, height = 27.dp),
                                shape = RoundedCornerShape(13.dp),
                                color = Color.Transparent,
                                content = {
                                    androidx.compose.material.Text(
                                        text = stringResource(R.string.message_notice_open),
                                        color = Color(4294967295),
                                        style = androidx.compose.ui.text.TextStyle(fontSize = 12.sp, lineHeight = 17.sp),
                                    )
                                },
                            )
                            // Matches the 14dp spacer above, keeping the button vertically centred
                            // within its clickable column.
                            Spacer(modifier = Modifier.height(14.dp))
                        }
                    }
                }
            }
        }
    }
}
