/*
 * Builds the content of a consent dialog inside a ConstraintLayoutScope supplied by the caller: an
 * image, a title, a body text, two buttons, and a checkbox icon with its label. It resets the
 * scope and creates seven references. Each child is then constrained against the parent or a
 * sibling reference, so every reference must exist before any constrainAs call uses it. The
 * checked flag lives in isChecked, which the icon, its label and the second button's click handler
 * all share. The icon re-reads it on each recomposition to pick its image and tint, and a change
 * in the helpers' hash after the chain is built triggers onSideEffect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.dialog.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.compose.CallbackAdapter
import app.ui.compose.ConstraintBlock2
import app.ui.home.ProfileConstraints
import app.ui.me.StateCallback
import com.zennovo.velnolix.R

@Composable
fun ConsentDialogContent(
    stepState: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onSideEffect: () -> Unit,
    onAgreeClick: () -> Unit,
    onToggleChecked: ProfileConstraints,
    isChecked: MutableState<Boolean>,
) {
    stepState.value = Unit
    // Remember the helpers' hash before this pass so a changed chain can be reported afterwards
    val revision = scope.helpersHashCode
    // Clears references and helpers left from the previous pass, so the references and the
    // horizontal chain are rebuilt from scratch on every composition.
    scope.reset()
    val refs = scope.createRefs()

    // The references are taken by position from one createRefs call, so adding another child needs
    // another component call here.
    val imageRef = refs.component1()
    val titleRef = refs.component2()
    val bodyRef = refs.component3()
    val agreeButtonRef = refs.component4()
    val declineButtonRef = refs.component5()
    val checkboxRef = refs.component6()
    val checkboxLabelRef = refs.component7()

    val dialogImage = painterResource(R.drawable.teenagers_dialog_bg)
    Image(
        painter = dialogImage,
        contentDescription = null,
        modifier = with(scope) {
            // with(scope) is needed because constrainAs is an extension declared on
            // ConstraintLayoutScope.
            Modifier
                .fillMaxWidth()
                .constrainAs(imageRef, BiasConstraintBlock.fullBiasConstraint)
        },
        contentScale = ContentScale.FillWidth
    )

    Text(
        text = stringResource(R.string.teenagers_dialog_title),
        modifier = with(scope) {
            Modifier
                .constrainAs(titleRef, BiasConstraintBlock.horizontalBiasConstraint)
                .padding(top = 156.dp)
        },
        style = TextStyle(
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp
        )
    )

    Text(
        text = stringResource(R.string.teenagers_dialog_info),
        modifier = with(scope) {
            Modifier
                .constrainAs(bodyRef, ConstraintBlock2(titleRef, imageRef, 1))
                .wrapContentWidth()
                .padding(start = 12.dp, top = 15.dp, end = 12.dp, bottom = 0.dp)
        },
        color = Color(0xFF060606),
        style = TextStyle(
            fontSize = 13.sp,
            lineHeight = 20.sp
        )
    )

    Box(
        modifier = with(scope) {
            Modifier
                .height(38.dp)
                .background(Color(0xFFEDEEF1), RoundedCornerShape(12.dp))
                .constrainAs(agreeButtonRef, ConstraintBlock2(bodyRef, declineButtonRef, 2))
                .clickable(interactionSource = null, indication = null) { onAgreeClick() }
        },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.agree),
            color = Color(0xFFBCC1CF),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }

    Box(
        modifier = with(scope) {
            Modifier
                .height(38.dp)
                .background(Color(0xFF727FFE), RoundedCornerShape(12.dp))
                .constrainAs(declineButtonRef, CallbackAdapter(agreeButtonRef, 12))
                .clickable(
                    interactionSource = null,
                    indication = null,
                    onClick = StateCallback(onToggleChecked, isChecked, 10)
                )
        },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.decline),
            color = Color(0xFFFFFFFF),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }

    // Reading isChecked.value here subscribes this composable to the state, so each toggle
    // recomposes and swaps both the icon and the tint.
    Icon(
        imageVector = if (isChecked.value) Icons.Filled.CheckCircle else Icons.Outlined.RadioButtonUnchecked,
        contentDescription = null,
        modifier = with(scope) {
            Modifier
                .size(14.dp)
                .constrainAs(checkboxRef, CallbackAdapter(agreeButtonRef, 10))
                .clickable { isChecked.value = !isChecked.value }
        },

        tint = if (isChecked.value) Color(0xFF727FFE) else Color(0xFFBCC1CF)
    )

    Text(
        text = stringResource(R.string.check_and_dont_show),
        modifier = with(scope) {
            Modifier
                .padding(start = 3.dp)
                .constrainAs(checkboxLabelRef, CallbackAdapter(checkboxRef, 11))
                .clickable(interactionSource = null, indication = null) { isChecked.value = !isChecked.value }
        },
        style = TextStyle(
            color = Color(0xFFBCC1CF),
            fontSize = 12.sp,
        )
    )

    // Keep the checkbox and its label packed together horizontally
    scope.createHorizontalChain(checkboxRef, checkboxLabelRef, chainStyle = ChainStyle.Packed)

    // Compared only after createHorizontalChain, since that call is what can change the hash;
    // SideEffect then runs onSideEffect once this composition has been applied.
    if (scope.helpersHashCode != revision) {
        SideEffect(onSideEffect)
    }
}
