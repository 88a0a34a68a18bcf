/*
 * Draws a real-person verification screen in Jetpack Compose: a top bar, then a scrollable block
 * with instructions, a face-photo tile, a certificate tile and a notice, with a submit button
 * pinned over the bottom of that block. The class receives every dependency through its
 * constructor and draws the screen when invoked. invoke() reads uiState.value during composition,
 * so each tile redraws when imagePath or authUrl changes. Taps are handed on to
 * RealPersonAuthAppBarAction, ImagePickerCallback and SubmitAuthClickLambda, which receive the
 * shared viewModel, context, scope and popAction.
 */
package app.ui.me

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.AppUiState
import app.navigation.PopAction
import androidx.compose.material3.Text
import app.wallet.RealAuthUiState
import app.wallet.RealAuthSubmitCoroutine
import kotlinx.coroutines.launch
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.IMLoginData
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import kotlinx.coroutines.CoroutineScope
import ui.basic.AsyncImage
import ui.basic.ContentVisibilityState
import ui.basic.TopCenterAppBarWithVisibility
import app.wallet.DynamicPublishUiState

/**
 * Holds the screen's dependencies so the layout code can stay a single composable call. The caller
 * owns the MutableState, the State and the CoroutineScope; this class only reads them or passes
 * them on.
 */
class RealPersonAuthContent(
    private val popAction: PopAction,
    private val contentModifier: Modifier,
    private val onActionClick: () -> Unit,
    private val actionState: MutableState<Boolean>,
    private val noticeText: AnnotatedString,
    private val visibilityState: ContentVisibilityState,
    private val context: Context,
    private val viewModel: RealAuthViewModel,
    private val uiState: State<RealAuthUiState>,
    private val appUiState: AppUiState?,
    private val scope: CoroutineScope
) {
    /**
     * Because invoke() is an operator, an instance is drawn by calling it like a function inside
     * any composable. It has no state of its own, so all of its output comes from the constructor
     * arguments and the current uiState.
     */
    @Composable
    operator fun invoke() {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The back arrow pops through popAction; the certified badge on the right opens
                    // the labour auth.
                    TopCenterAppBarWithVisibility(stringResource(R.string.auth_title),
                        onBack = { popAction() },
                        navigationIcon = {
                            with(RealPersonAuthAppBarAction(onActionClick, actionState)) { invoke() }
                        },
                    )

                    // The weight is applied to the caller's contentModifier, so this Box takes all
                    // the height the Column has left below the app bar. Any modifiers the caller
                    // put on contentModifier are also applied here. The scrolling column and the
                    // submit button share this Box, and the button is drawn over the column.
                    Box(modifier = contentModifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // rememberScrollState keeps the scroll offset across recompositions, for
                        // example when a picked image changes uiState.
                        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            Row(
                                modifier = Modifier.padding(start = 15.dp, top = 12.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.card_icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(width = 17.dp, height = 19.dp)
                                )
                                // This spacer starts from contentModifier rather than a fresh
                                // Modifier, so whatever the caller chained there is applied in
                                // front of the 4dp width.
                                Spacer(modifier = contentModifier.width(4.dp))
                                Text(
                                    stringResource(R.string.auth_desc),
                                    color = Color(0xFF232832),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 17.sp,
                                )
                            }

                            // The tint 0x14727FFE is the button colour 0x727FFE at alpha 0x14,
                            // which is 20 of 255, or about 8% opacity. The padding comes before
                            // the background, so the tinted panel is inset 15dp from each side.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 15.dp, top = 8.dp, end = 15.dp)
                                    .background(Color(0x14727FFE), RoundedCornerShape(12.dp)),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Text(
                                    stringResource(R.string.auth_real_person_beizhu),
                                    modifier = Modifier.padding(12.dp),
                                    color = Color(0xFF787B86),
                                    fontSize = 11.sp,
                                    lineHeight = 15.sp
                                )
                            }

                            // Each of the two columns below has weight(1f), so the row splits its
                            // width evenly between the face tile and the certificate tile.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 23.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Column(
                                    modifier = Modifier.weight(1f),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // The tile is a fixed 119dp square, and BottomCenter alignment
                                    // drops the caption strip to its lower edge. With a null
                                    // indication the tap shows no ripple. Each tap creates a new
                                    // ImagePickerCallback with 0, the context, the viewModel and
                                    // the visibility state, and calls it with true.
                                    Box(
                                        modifier = Modifier
                                            .size(119.dp)
                                            .clip(RoundedCornerShape(15.dp))
                                            .clickable(
                                                interactionSource = null,
                                                indication = null,
                                                onClick = { ImagePickerCallback(0, context, viewModel, visibilityState)(true) }
                                            ),
                                        contentAlignment = Alignment.BottomCenter
                                    ) {
                                        // With no picked image (null or empty), the tile falls
                                        // back to the logged-in user's avatar; when there is no
                                        // login data, an empty url is passed on to AsyncImage.
                                        val imagePath = uiState.value.imagePath
                                        // isNullOrEmpty treats both null and "" as having no
                                        // picked image.
                                        if (imagePath.isNullOrEmpty()) {
                                            // appUiState is nullable, so when it is missing the
                                            // safe call gives a null login data. That ends up as
                                            // the empty avatar url described above.
                                            val data: IMLoginData? = appUiState?.currentLoginData()
                                            AsyncImage(Modifier.fillMaxSize(), data?.avatar.orEmpty())
                                        } else {
                                            AsyncImage(Modifier.fillMaxSize(), imagePath)
                                        }

                                        // This strip is declared after the image, so it is drawn
                                        // on top of the image's bottom 30dp. 0x59 is 89 of 255,
                                        // which makes it about 35% opaque black. Only its bottom
                                        // corners are rounded, to match the tile's 15dp clip.
                                        Box(
                                            modifier = Modifier
                                                .height(30.dp)
                                                .fillMaxWidth()
                                                .background(
                                                    Color(0x59000000),
                                                    RoundedCornerShape(bottomEnd = 15.dp, bottomStart = 15.dp)
                                                ),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(
                                                stringResource(R.string.real_person_list_title),
                                                color = Color(0xFFFFFFFF),
                                                fontSize = 13.sp,
                                                lineHeight = 18.sp
                                            )
                                        }
                                    }
                                    Spacer(modifier = Modifier.height(12.dp))
                                    // The face column uses a bold title and a red description,
                                    // while the certificate column uses a medium-weight title and
                                    // a grey description.
                                    Text(
                                        stringResource(R.string.auth_face_title),
                                        color = Color(0xFF232832),
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Bold,
                                        lineHeight = 19.sp
                                    )
                                    Spacer(modifier = Modifier.height(4.dp))
                                    Text(
                                        stringResource(R.string.auth_face_des),
                                        color = Color(color = 0xFFE52A29),
                                        fontSize = 11.sp,
                                        lineHeight = 15.sp
                                    )
                                }

                                Column(
                                    modifier = Modifier.weight(1f),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Unlike the face tile, this tile has no clickable modifier in
                                    // this file, so tapping it does nothing here.
                                    Box(
                                        modifier = Modifier
                                            .size(119.dp)
                                            .clip(RoundedCornerShape(15.dp)),
                                        contentAlignment = Alignment.BottomCenter
                                    ) {
                                        val authUrl = uiState.value.authUrl
                                        // With no authUrl (null or ""), a local add icon fills the
                                        // tile width and is cropped to fit. Otherwise the remote
                                        // image is loaded through AsyncImage at full tile size.
                                        if (authUrl.isNullOrEmpty()) {
                                            Image(
                                                painter = painterResource(R.drawable.publish_add_icon),
                                                contentDescription = null,
                                                modifier = Modifier.fillMaxWidth(),
                                                contentScale = ContentScale.Crop
                                            )
                                        } else {
                                            AsyncImage(Modifier.fillMaxSize(), authUrl)
                                        }
                                        // This is the same translucent caption strip as on the
                                        // face tile, drawn over the bottom of whatever image is
                                        // shown.
                                        Box(
                                            modifier = Modifier
                                                .height(30.dp)
                                                .fillMaxWidth()
                                                .background(
                                                    Color(0x59000000),
                                                    RoundedCornerShape(bottomEnd = 15.dp, bottomStart = 15.dp)
                                                ),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(
                                                stringResource(R.string.auth_cert_upload),
                                                color = Color(0xFFFFFFFF),
                                                fontSize = 13.sp,
                                                lineHeight = 18.sp
                                            )
                                        }
                                    }
                                    Spacer(modifier = Modifier.height(12.dp))
                                    Text(
                                        stringResource(R.string.auth_cert_title),
                                        color = Color(0xFF232832),
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Medium,
                                        lineHeight = 19.sp
                                    )
                                    Spacer(modifier = Modifier.height(4.dp))
                                    Text(
                                        stringResource(R.string.auth_card_desc),
                                        color = Color(color = 0xFF787B86),
                                        fontSize = 11.sp,
                                        lineHeight = 15.sp
                                    )
                                }
                            }

                            // noticeText is an AnnotatedString, so any styles or spans the caller
                            // built into it keep their own formatting over the base colour and
                            // size set here.
                            Text(
                                noticeText, modifier = Modifier.padding(
                                    start = 15.dp,
                                    top = 23.dp,
                                    end = 15.dp
                                ), color = Color(color = 0xFF333333), fontSize = 12.sp, lineHeight = 20.sp
                            )

                            // The submit button sits over the bottom of the same Box, so this
                            // 120dp tail lets the notice scroll above the button's 46dp bottom
                            // margin and pill height instead of staying hidden under it.
                            Spacer(modifier = Modifier.height(120.dp))
                        }

                        // Button
                        Box(
                            modifier = Modifier
                                .padding(start = 15.dp, end = 15.dp, bottom = 46.dp)
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter)
                                .background(Color(0xFF727FFE), RoundedCornerShape(25.dp))
                                .padding(vertical = 12.dp)
                                .clickable(
                                    interactionSource = null,
                                    indication = null,
                                    onClick = SubmitAuthClickLambda(
                                        uiState, appUiState, viewModel, context, scope, popAction
                                    )
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The label sits inside the pill made by the modifier chain above. The
                            // first padding leaves 15dp on each side and 46dp below, the
                            // background then paints the 25dp-rounded pill, and the 12dp vertical
                            // padding gives the pill its height. Since clickable comes after that
                            // inner padding, only the inner area around the text takes taps.
                            // SubmitAuthClickLambda gets the uiState holder itself rather than its
                            // current value, so it can read the state when the tap happens.
                            Text(
                                stringResource(R.string.auth_submit_text),
                                color = Color.White,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
    }
}
