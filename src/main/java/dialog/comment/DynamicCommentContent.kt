/*
 * Composes a comment-entry layout inside a constraint scope. The layout has a cancel label pinned
 * to the parent's top-start corner, a send label pinned to the top-end corner, an 80dp text field
 * with a placeholder, and a box showing the list item's dynamicContent. All four children are
 * positioned through references created in one sequence from that scope. textState links the
 * field, the send label's colour and its click handler. The helper count b is read before and
 * after composing, and sideEffectAction runs only if that count changed.
 */
package dialog.comment

import G.v0_2
import M.m_2
import app.ui.compose.ConstraintBlock
import app.ui.me.StateCallback
import app.ui.me.StateUpdater
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.data.DynamicListData
import com.tencent.thumbplayer.tcmedia.g.h.e_2

class DynamicCommentContent(
    private val recomposeTrigger: MutableState<Unit>,
    private val scope: m_2,
    private val sideEffectAction: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val onTextChange: (TextFieldValue) -> Unit,
    private val textState: MutableState<TextFieldValue>,
    private val focusRequester: FocusRequester,
    private val listData: DynamicListData
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        recomposeTrigger.value = Unit
        val constraintHelpers = scope
        // The count is captured before e() and the children are created, so that the final check
        // can tell whether this composition changed it.
        val initialHelperCount = constraintHelpers.b
        constraintHelpers.e()
        val constraintScope = constraintHelpers.d().c as m_2
        // The four references are used in creation order: topRef for the cancel label, cancelRef
        // for the send label, inputRef for the text field and dynamicInfoRef for the content box.
        val topRef = constraintScope.c()
        val cancelRef = constraintScope.c()
        val inputRef = constraintScope.c()
        val dynamicInfoRef = constraintScope.c()
        val cancelText = stringResource(id = 2131755410)
        // TOP_ANCHOR links this label's start and top to the parent with 12dp margins. Null
        // indication means a tap calls onCancelClick without a visual press effect.
        val cancelModifier = m_2.b(Modifier, topRef, ConstraintAnchorLambda.TOP_ANCHOR)
            .clickable(interactionSource = null, indication = null) { onCancelClick() }
        v0_2.b(
            text = cancelText,
            modifier = cancelModifier,
            style = TextStyle(
                color = Color(
                    4281545523
                ), fontSize = 14.sp, lineHeight = 20.sp
            )
        )

        val sendText = stringResource(id = 2131755412)
        // BOTTOM_ANCHOR links this label's end and top to the parent with 12dp margins. The
        // StateCallback is remembered on onTextChange and textState, so it is rebuilt only when
        // one of them changes.
        val sendModifier = m_2.b(Modifier, cancelRef, ConstraintAnchorLambda.BOTTOM_ANCHOR)
            .clickable(
                interactionSource = null,
                indication = null,
                onClick = remember(onTextChange, textState) {
                    StateCallback(onTextChange, textState, 5)
                }
            )
        // The colour depends on the trimmed text: "hi " picks the first colour, while "   " trims
        // to empty and picks the second, which is the same value the placeholder uses. Only the
        // colour changes; the click handler stays attached either way.
        val sendButtonColor =
            if (textState.value.text.trim().isNotEmpty())
                Color(
                    4283084798
                )
            else Color(
                4287137928
            )
        v0_2.b(
            text = sendText,
            modifier = sendModifier,
            style = TextStyle(
                color = sendButtonColor, fontSize = 14.sp, lineHeight = 20.sp
            )
        )

        val textValue = textState.value
        // The key 100 never changes, so a new StateUpdater is built only when a different
        // textState instance is passed in.
        val onValueChange = remember(textState, 100) { StateUpdater(textState, 15) }
        // The field fills the width at 80dp, with padding applied before e_2.d. focusRequester
        // lets the caller move focus here, and its constraint block is remembered on topRef.
        val inputModifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
            .let {
                e_2.d(
                    12f,
                    it,
                    0.5.dp,
                    Color(
                        4291611852
                    )
                )
            }
            .focusRequester(focusRequester)
            .let { m_2.b(it, inputRef, remember(topRef) { ConstraintBlock(topRef, 8) }) }
        BasicTextField(
            value = textValue,
            onValueChange = onValueChange,
            modifier = inputModifier,
            textStyle = TextStyle(
                color = Color(
                    4278584838
                ), fontSize = 12.sp, lineHeight = 20.sp
            ),
            decorationBox =
                @Composable
                { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Placeholder shown while nothing has been typed
                        if (textState.value.text.isEmpty()) {

                            v0_2.b(
                                text = stringResource(id = 2131755411),
                                style = TextStyle(
                                    color = Color(
                                        4287137928
                                    ),
                                    fontSize = 13.sp,
                                    lineHeight = 20.sp
                                )
                            )
                        }

                        // BasicTextField requires innerTextField to be called exactly once.
                        // Calling it after the placeholder draws the editable text on top.
                        innerTextField()
                    }
                }
        )
        // Padding placed before e_2.e lies outside whatever it applies, and the padding after it
        // insets the content text.
        val infoModifier = Modifier
            .let { m_2.b(it, dynamicInfoRef, remember(inputRef) { ConstraintBlock(inputRef, 9) }) }
            .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
            .let {
                e_2.e(
                    12f,
                    it,
                    Color(
                        4293585642
                    )
                )
            }
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
        Box(
            modifier = infoModifier,
            contentAlignment = Alignment.TopStart
        ) {

            // This throws a NullPointerException if dynamicContent is null.
            v0_2.b(
                text = listData.dynamicContent!!,
                color = Color(
                    4287137928
                ),
                fontSize = 13.sp,
                lineHeight = 20.sp
            )
        }
        // Constraint helpers changed during this composition: run the layout side effect
        if (constraintHelpers.b != initialHelperCount) {
            // SideEffect runs the action after this composition is applied, and only on
            // compositions where b changed.
            SideEffect(sideEffectAction)
        }
    }
}
