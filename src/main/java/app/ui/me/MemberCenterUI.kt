package app.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R

/** Pieces of the member-centre screen. */
object MemberCenterUI {
    /**
     * App-bar action of the member centre: a rounded badge that opens the wallet (the route's
     * "member/wallet" action is what the member centre passes as onClick). Like the wallet's bar
     * action, the whole row height including the 12dp spacers takes the tap, with no ripple.
     */
    @Composable
    fun appBarAction(onClick: () -> Unit) {
        val source = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .fillMaxHeight()
                .clickable(indication = null, interactionSource = source) { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(12.dp))
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFFFFFFFF))
                    .border(1.dp, Color(0xFFE5E5E5), RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.my_wallet),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 3.dp),
                    color = Color(0xFF333333),
                    style = TextStyle(fontSize = 14.sp, lineHeight = 18.sp)
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}
