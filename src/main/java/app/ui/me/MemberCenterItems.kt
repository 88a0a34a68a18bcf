/*
 * Draws the member centre's reusable pieces: the member card from VipInfoSettingData, one
 * privilege row per PrivilegeData, and a plain divider. Each takes its data from its receiver and
 * keeps no state of its own. Only the card reads the nav controller, and it does so just for
 * members. A null avatar, nick name or expiry time is passed on as an empty string rather than
 * skipping the element.
 */
package app.ui.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.data.VipInfoSettingData
import ui.basic.LocalNavController
import com.zennovo.velnolix.data.PrivilegeData
import ui.basic.AsyncImage

/**
 * The member card at the top of the member centre: avatar, nick name and the member status. A
 * member (isMember 1) sees the expiry time and the way to the privacy switches; anyone else sees
 * that no membership is open.
 */
@Composable
fun VipInfoSettingData.vipInfoHeader() {
    // The order of the modifiers matters here. The first padding leaves a margin outside the dark
    // card (16dp at the sides, 12dp above and below), then clip and background shape the card, and
    // the last padding of 16dp spaces the content inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFF2E2B26))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar is clipped to a 52dp circle; a null URL is passed on as an empty string.
        AsyncImage(Modifier.size(52.dp).clip(CircleShape), avatar ?: "")
        Spacer(modifier = Modifier.width(12.dp))
        // With a weight of 1f, this column takes all width left after the avatar, which pushes the
        // privacy link to the end of the row. maxLines = 1 keeps a long name from making the card
        // taller.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
            Text(
                text = nickName ?: "",
                style = TextStyle(color = Color(0xFFFFE3B8), fontSize = 16.sp, fontWeight = FontWeight.Medium),
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(6.dp))
            // Only an isMember of exactly 1 shows the expiry time, formatted into the string
            // resource, and every other value shows the not-opened text.
            Text(
                text = if (isMember == 1) stringResource(R.string.member_expire_time, expireTime ?: "")
                else stringResource(R.string.member_not_opened),
                style = TextStyle(color = Color(0xFFC9B79C), fontSize = 12.sp),
            )
        }
        // A member's privacy switches (member/privilege/setting) open from the card.
        if (isMember == 1) {
            // The nav controller is read inside the member branch, so a card for a non-member
            // never looks it up.
            val routes = LocalNavController.current
            Text(
                text = stringResource(R.string.privacy_setting),
                modifier = Modifier.clickable { routes.listRoute() },
                style = TextStyle(color = Color(0xFFFFE3B8), fontSize = 13.sp),
            )
        }
    }
}

/**
 * One row of the member centre's privilege list: icon, title and subtitle (the privilege
 * settings page shows the same rows with a switch).
 */
@Composable
fun PrivilegeData.memberPrivilegeItem() {
    // The row has no click handler, so it only shows the privilege.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is a drawable resource id. Crop fills the 48dp square and cuts off whatever
        // part of the image does not fit its shape.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Title and subtitle are stacked with a 5dp gap and left-aligned, with the title in the
        // larger, medium-weight style.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = title,
                style = TextStyle(color = Color(0xFF232832), fontSize = 15.sp, fontWeight = FontWeight.Medium),
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(text = subTitle, style = TextStyle(color = Color(0xFF5B5B5B), fontSize = 11.sp))
        }
    }
}

/** A full-width 1dp divider line. */
@Composable
fun onLine() {
    // The line is drawn as the background of a 1dp-high Spacer, so it takes no padding and spans
    // its parent's full width.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFF2F2F2)),
    )
}
