/*
 * Renders the account-safety screen as a callable composable: a white full-screen column with a
 * top app bar, above a grey scrolling area that holds a phone-number row and a logout card. The
 * constructor captures the callbacks and data once, and each invoke draws from them. The app bar's
 * back action calls owner. Tapping the phone number hands the stored phone, which may be null, to
 * onPhoneClick. Tapping the logout card calls onLogoutClick.
 */
package app.ui.me

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.me.AccountSafeViewModel
import ui.basic.TopCenterAppBar

/**
 * Holds the screen's callbacks and data so that the screen can be drawn by calling the instance
 * like a function.
 */
class AccountSafeContent(
    private val owner: () -> Unit,
    changed: Int,
    private val onPhoneClick: (String?) -> Unit,
    private val phone: String?,
    private val viewModel: AccountSafeViewModel,
    private val context: Context,
    private val onLogoutClick: () -> Unit
) {

    /**
     * Each call lays out the screen from the captured values. The three Boolean arguments are
     * accepted by the signature but are not read in this body.
     */
    @Composable
    operator fun invoke(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean) {
        // The outer column pads for the navigation bar, so the scrolling content never sits under
        // the system buttons.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .background(Color(0xFFFFFFFF)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TopCenterAppBar(
                stringResource(R.string.account_safe),
                onBack = { owner.invoke() }
            )

            // Vertical scroll lets the grey area hold more rows than fit on screen. The scroll
            // state is remembered, so the scroll position survives recomposition.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF4F4F7))
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(
                    modifier = Modifier
                        .height(12.dp)
                )
                // The padding comes before the background, so the white rounded card is inset 15dp
                // on each side: it spans the width minus 30dp and is 48dp tall.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 15.dp)
                        .background(
                            color = Color(0xFFFFFFFF),
                            shape = RoundedCornerShape(12.dp)
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The inner 15dp gap keeps the label off the card's rounded left edge.
                    Spacer(
                        modifier = Modifier
                            .width(15.dp)
                    )

                    // A fixed label reading "current phone number".
                    Text(
                        text = "当前手机号",
                        color = Color(0xFF060606),
                        style = TextStyle(fontSize = 14.sp, lineHeight = 17.sp),
                    )
                    // The weighted spacer takes all the leftover width, which pushes the number
                    // and the arrow to the card's right end.
                    Spacer(modifier = Modifier.weight(1f))
                    // A null phone shows as empty text, but a tap still fires and passes null to
                    // onPhoneClick. Setting indication to null removes the ripple on tap.
                    Text(
                        text = phone ?: "",
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            onPhoneClick(phone)
                        },
                        color = Color(0xFF787B86),
                        style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp),
                    )
                    Spacer(
                        modifier = Modifier
                            .width(8.dp)
                    )
                    // The arrow is decorative; with a null content description, accessibility
                    // services skip it.
                    Image(
                        painter = painterResource(R.drawable.main_page_arrow_3),
                        contentDescription = null,
                        modifier = Modifier
                            .size(width = 6.dp, height = 12.dp)
                    )
                    Spacer(
                        modifier = Modifier
                            .width(15.dp)
                    )
                }
                // 12dp gap between the phone card and the logout card.
                Spacer(
                    modifier = Modifier
                        .height(12.dp)
                )
                // The clickable modifier comes after the padding, so only the inset white card
                // reacts to taps, not the 15dp side margins. It also has no ripple.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 15.dp)
                        .background(
                            color = Color(0xFFFFFFFF),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            onLogoutClick()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Red label reading "log out", centred in the card.
                    Text(
                        text = "退出登录",
                        color = Color(0xFFE52A29),
                        style = TextStyle(fontSize = 14.sp, lineHeight = 17.sp),
                    )
                }
            }
        }
    }
}
