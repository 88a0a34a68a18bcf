/*
 * Draws a profile header inside a layout scope that positions each child through a reference. On
 * each pass it resets the scope and creates four references from a new group. It then places a top
 * spacer, a tappable icon row, a name row with optional badges, and an action row that appears
 * only when showActions is false. The scope's revision is read before and after to decide whether
 * sideEffect runs.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velnolix.common.basic.getAppBarHeight
import com.zennovo.velnolix.data.UserInfoData
import ui.LayoutScope

/** Header rows placed by four refs: a clickable icon row, the name row with badges and an optional action row. */
@Composable
fun UserInfoRowContent(recomposeTrigger: MutableState<Unit>, constraintScope: LayoutScope, sideEffect: () -> Unit, onAvatarClick: () -> Unit, showActions: Boolean, onActionClick: () -> Unit, userInfo: UserInfoData) {
    // Every later reference, clear and revision call goes through this same scope instance.
    val coroutineScope = constraintScope
    recomposeTrigger.value = Unit
    
    // Captured before clear so the final check can tell whether this pass changed the revision.
    val previousRevision = coroutineScope.revision
    // The scope is reset before any reference is created in this pass.
    coroutineScope.clear()
    val ref = coroutineScope.refGroup()
    // The group's owner is cast to LayoutScope, and e1 to e4 are created in this order, one for
    // each child below.
    val let = (ref.owner as LayoutScope)
    val e1 = let.newRef()
    val e2 = let.newRef()
    val e3 = let.newRef()
    val e4 = let.newRef()

    // The spacer's height is the app bar height minus the 53 dp row height; for example, an app
    // bar of 56 dp gives a 3 dp spacer.
    Spacer(modifier = (LayoutScope.constrain(Modifier.height(getAppBarHeight() - 53.dp), e1, DefaultConstraints.topSpacer)))
    
    // The constraint block is remembered with e1 as the key, so it is rebuilt only when e1
    // changes. Each row pairs e1 with a different number (2, 3 or 4). A null indication means a
    // tap shows no visual feedback.
    Row(modifier = LayoutScope.constrain(Modifier, e2, remember(e1) { ConstrainBlock(e1, 2) }).height(53.dp).clickable(
    interactionSource = remember { MutableInteractionSource() },
    indication = null,
    onClick = { onAvatarClick() }
), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The 15 dp spacers on both sides widen the tap area around the 9 by 16 dp icon.
        Spacer(modifier = (Modifier.width(15.dp)))
            Image(painter = painterResource(2131165369), contentDescription = null, modifier = (Modifier.size(9.dp, 16.dp)), colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(Color(4280494130)))
            Spacer(modifier = (Modifier.width(15.dp)))
        }
        
    Row(modifier = LayoutScope.constrain(Modifier, e3, remember(e1) { ConstrainBlock(e1, 3) }), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // A memberStatus of 1 changes the name colour and adds the member badge.
        val vip = userInfo?.memberStatus == 1
        // A null nickname shows as empty text, and the row still takes its place.
        val name = userInfo?.nickName ?: ""
        Text(text = name, style = TextStyle(
            color = if(vip) Color(4293208617) else Color(4278584838), fontSize = 19.sp, fontWeight = FontWeight.Medium))
        if(vip) { Spacer(modifier = (Modifier.width(4.dp))); Image(painter = painterResource(2131165518), contentDescription = null, modifier = (Modifier.size(17.dp, 17.dp))) }
        // An attestationStatus of 1 adds a second badge, independent of the member badge; each
        // badge has a 4 dp gap before it.
        if(userInfo?.attestationStatus == 1) { Spacer(modifier = (Modifier.width(4.dp))); Image(painter = painterResource(2131165507), contentDescription = null, modifier = (Modifier.size(37.dp, 15.dp))) }
    }
        
        // When showActions is true this row is not composed, so e4 is created but has no child.
        if(!showActions) {
            Row(modifier = LayoutScope.constrain(Modifier, e4, remember(e1) { ConstrainBlock(e1, 4) }).height(53.dp).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = { onActionClick() }), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = (Modifier.width(15.dp)))
                Image(painter = painterResource(2131165540), contentDescription = "更多", modifier = (Modifier.size(14.dp)), colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(Color(4280494130)))
                Spacer(modifier = (Modifier.width(15.dp)))
            }
        }
        
    // Run the side effect only when the scope's revision changed during this composition
    if (coroutineScope.revision != previousRevision) { SideEffect(sideEffect) }
}
