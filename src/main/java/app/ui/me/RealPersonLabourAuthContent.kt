/*
 * Draws a labour-verification screen in Compose and sends two pictures for review. The composable
 * reads RealAuthUiState from uiState each time it recomposes. imagePath and authPath decide what
 * the two picture tiles show, avatarUrl and authAvatarUrl are read only when the button is tapped,
 * and upload turns on a loading layer. The first tile calls the caller's photoLauncher, while the
 * second opens the camera through PictureSelector and hands the photo to RealAuthSelectCallback
 * together with the view model. The caller decides through btnEnabled whether the bottom button
 * works; a tap starts FieldUpdateCoroutine in the caller's scope and passes onClose to it.
 */
package app.ui.me

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.AppUiState
import app.wallet.RealAuthUiState
import app.wallet.FieldUpdateCoroutine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import kotlinx.coroutines.launch
import ui.basic.AsyncImage
import ui.basic.TopCenterAppBar
import ui.basic.HalfLoadingUI
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The caller computes btnEnabled and tips. context is used only to build the camera selector and
 * its callback, and scope only runs the submit.
 */
@Composable
fun RealPersonLabourAuthContent(
	modifier: Modifier = Modifier,
	viewModel: RealAuthViewModel,
	loginStore: AppUiState?,
	onClose: () -> Unit = {},
	btnEnabled: Boolean,
	uiState: State<RealAuthUiState>,
	tips: AnnotatedString,
	photoLauncher: () -> Unit,
	context: Context,
	scope: CoroutineScope,
) {
	// The outer column fills the screen in white. The app bar keeps its own height, and the Box
	// below takes the rest through weight(1f).
	Column(
		Modifier.fillMaxSize().background(Color.White),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// Back uses the same onClose that the submit passes to FieldUpdateCoroutine, so both paths
		// close the screen the same way.
		TopCenterAppBar(title = stringResource(R.string.anchor_at_labour), onBack = { onClose() })
		// The caller's modifier is applied here rather than to the root, with weight chained after
		// it. Children of this Box stack in order: the scrolling body, then the bottom button,
		// then the loading layer on top.
		Box(
			modifier = modifier.weight(1f),
			contentAlignment = Alignment.TopStart
		) {
			// The body scrolls as one column. rememberScrollState keeps the scroll offset across
			// recompositions, such as when uiState changes after a pick.
			Column(
				modifier = Modifier.verticalScroll(rememberScrollState()),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				Row(
					modifier = Modifier
						.padding(start = 15.dp, top = 12.dp),
					horizontalArrangement = Arrangement.Center,
					verticalAlignment = Alignment.CenterVertically
				) {
					Image(
						painter = painterResource(R.drawable.icon_i),
						contentDescription = null,
						modifier = Modifier.size(width = 17.dp, height = 19.dp)
					)
					Spacer(modifier = Modifier.width(4.dp))
					Text(
						text = stringResource(R.string.real_person_auth_01),
						color = Color(0xFF232832),
						fontSize = 13.sp,
						lineHeight = 17.sp,
						fontWeight = FontWeight.W700
					)
				}//1
				// The tinted panel is clipped before the background is drawn, so the colour
				// follows the 12dp rounded corners. The second padding then insets the text inside
				// the panel.
				Box(
					modifier = Modifier
						.padding(start = 15.dp, top = 8.dp, end = 15.dp)
						.clip(RoundedCornerShape(12.dp))
						.background(Color(0x14727FFE))
						.padding(12.dp),
					contentAlignment = Alignment.TopStart
				) {
					Text(
						text = stringResource(R.string.real_person_auth_02),
						color = Color(0xFF787B86),
						fontSize = 11.sp,
						lineHeight = 15.sp
					)
				}//2
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.padding(top = 23.dp),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top
				) {
					Column(
						modifier = Modifier
							.wrapContentSize()
							.padding(start = 15.dp),
						horizontalAlignment = Alignment.CenterHorizontally
					) {
						// The tile is clipped before clickable, so the touch area is the rounded
						// 123dp square. Passing null as the indication means taps show no ripple.
						// BottomCenter places the caption strip along the lower edge over the
						// image.
						Box(
							modifier = Modifier
								.size(123.dp)
								.clip(RoundedCornerShape(size = 15.dp))
								.clickable(
									interactionSource = null,
									indication = null,
									onClick = photoLauncher
								),
							contentAlignment = Alignment.BottomCenter
						) {
							
							// 1. 只要 uiState.imagePath 已配置且可用，就优先显示
							val imagePath = uiState.value.imagePath
							// isNullOrEmpty treats null and "" the same, so an empty path falls
							// through to the server avatar.
							if (!imagePath.isNullOrEmpty()) {
								AsyncImage(
									url = imagePath,
									modifier = Modifier.fillMaxSize()
								)
							} else {
								// 2. 否则显示服务端头像（如果有）
								val avatar = loginStore?.currentLoginData()?.avatar
								// This is the fallback when no local image has been picked. The
								// url is empty when loginStore has no loginData.
								AsyncImage(
									url = avatar.orEmpty(),
									modifier = Modifier.fillMaxSize()
								)
							}
							
							// The strip is drawn after the image, so it lies on top. Only its two
							// bottom corners are rounded, by 15dp, to match the tile's clip.
							Box(
								Modifier.height(30.dp).fillMaxWidth()
									.background(Color(0x59000000), RoundedCornerShape(0.dp, 0.dp, 15.dp, 15.dp)),
								contentAlignment = Alignment.Center
							) {
								Text(
									text = stringResource(R.string.conform_ch_up_ava),
									color = Color.White,
									fontSize = 13.sp,
									lineHeight = 18.sp
								)
							}
						}//3.1
						Spacer(modifier = Modifier.height(19.dp))
						Text(
							text = stringResource(R.string.real_label_auth_hint_01),
							color = Color(0xFF232832),
							fontSize = 13.sp,
							lineHeight = 19.sp,
							fontWeight = FontWeight.W700
						)
						Spacer(modifier = Modifier.height(4.dp))
						// Unlike the texts around it, this caption is a literal in code rather
						// than a string resource, shown in red.
						Text(
							text = "\u82e5\u4e0d\u7b26\u5408\u53f3\u4fa7\u5efa\u8bae\uff0c\u8bf7\u66f4\u6362\u5934\u50cf",
							color = Color(0xFFE52A29),
							fontSize = 11.sp,
							lineHeight = 15.sp
						)
					}
					// With weight(1f), the tips text takes whatever width the fixed avatar column
					// leaves, less 12dp on the left and 15dp on the right.
					Text(
						text = tips,
						modifier = Modifier
							.weight(1f)
							.padding(start = 12.dp, top = 0.dp, end = 15.dp),
						color = Color(0xFF333333),
						fontSize = 11.sp,
						lineHeight = 15.sp
					)
				}//3
				Spacer(modifier = Modifier.height(33.dp))
				// Both columns have weight(1f), so they split the row's width evenly. The left one
				// holds the camera tile and the right one the example images.
				Row(
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top
				) {
					Column(
						modifier = Modifier
							.weight(1f).padding(start = 15.dp),
						horizontalAlignment = Alignment.CenterHorizontally
					) {
						// A tap opens the camera; the photo goes to case 2 of RealAuthSelectCallback
						// (authPath, then the upload). The placeholder shows until authPath is
						// non-empty.
						Box(
							modifier = Modifier
								.size(128.dp)
								.clip(RoundedCornerShape(size = 15.dp))
								.clickable(
									interactionSource = null,
									indication = null,
									onClick = {
										PictureSelector.create(context).openCamera(SelectMimeType.ofImage())
											.forResult(ListResultCallback(RealAuthSelectCallback(viewModel, context, 2), 0))
									}
								),
							contentAlignment = Alignment.BottomCenter
						) {
							// 如果已经选择了合成图，显示图片；否则显示默认占位图
							val authPath = uiState.value.authPath
							// Until authPath holds a non-empty value, a bundled placeholder
							// cropped to fill the 128dp square stands in for the photo.
							if (!authPath.isNullOrEmpty()) {
								AsyncImage(
									url = authPath,
									modifier = Modifier.fillMaxSize()
								)
							} else {
								Image(
									painter = painterResource(R.drawable.real_anhao_fa_portrait),
									contentDescription = null,
									modifier = Modifier.fillMaxSize(),
									contentScale = ContentScale.Crop
								)
							}
							Box(
								Modifier.height(30.dp).fillMaxWidth()
									.background(Color(0x59000000), RoundedCornerShape(0.dp, 0.dp, 15.dp, 15.dp)),
								contentAlignment = Alignment.Center
							) {
								Text(
									text = "\u62cd\u6444",
									color = Color.White,
									fontSize = 13.sp,
									lineHeight = 18.sp
								)
							}
						}//4.1
						Spacer(modifier = Modifier.height(24.dp))
						Text(
							text = "\u6309\u7167\u793a\u610f\u56fe\u62cd\u6444\u7167\u7247",
							color = Color(0xFF232832),
							fontSize = 13.sp,
							fontWeight = FontWeight.W600,
							lineHeight = 19.sp
						)
						Spacer(modifier = Modifier.height(4.dp))
						Text(
							text = "\u4ec5\u4f5c\u8ba4\u8bc1\u4f7f\u7528\u3001\u4e0d\u4f1a\u5bf9\u5916\u5c55\u793a",
							color = Color(0xFF787B86),
							fontSize = 11.sp,
							lineHeight = 15.sp
						)
					}
					Column(
						modifier = Modifier
							.weight(1f).padding(end = 15.dp),
						horizontalAlignment = Alignment.CenterHorizontally
					) {
						// Height comes from the column width divided by the aspect ratio. For
						// example, a 160dp column gives an image about 108dp tall.
						Image(
							painter = painterResource(R.drawable.api_2),
							contentDescription = null,
							modifier = Modifier
								.fillMaxWidth()
								.aspectRatio(1.4782609f),
							contentScale = ContentScale.Crop
						)
						Spacer(modifier = Modifier.height(2.dp))
						// Three equal tiles with two 5dp gaps share the width, so each tile is (W
						// - 10) / 3 wide. For W = 160dp that is 50dp wide and, by the aspect
						// ratio, about 35dp tall.
						Row(modifier = Modifier.fillMaxWidth()) {
							Box(
								modifier = Modifier
									.weight(1f)
									.aspectRatio(1.4210526f)
									.clip(RoundedCornerShape(5.dp)),
								contentAlignment = Alignment.BottomCenter
							) {
								// Each tile is drawn from an integer drawable id passed straight
								// to painterResource. That integer must resolve to a drawable in
								// the packaged app for the painter to load.
								Image(
									painter = painterResource(2131165366),
									contentDescription = null,
									modifier = Modifier.fillMaxSize(),
									contentScale = ContentScale.Crop
								)
								// align(TopEnd) overrides the Box's BottomCenter for this 12dp
								// badge only. The same id is used on all three tiles.
								Image(
									painter = painterResource(2131165364),
									contentDescription = null,
									modifier = Modifier.size(12.dp).align(Alignment.TopEnd),
									contentScale = ContentScale.Crop
								)
								// This is the same caption strip as on the large tiles, scaled to
								// 12dp high with 5dp bottom corners to match the tile clip.
								Box(
									Modifier.height(12.dp).fillMaxWidth()
										.background(Color(0x59000000), RoundedCornerShape(0.dp, 0.dp, 5.dp, 5.dp)),
									contentAlignment = Alignment.Center
								) {
									Text(
										text = "\u4e0d\u9732\u6b63\u8138",
										color = Color.White,
										style = TextStyle(fontSize = 7.sp, fontWeight = FontWeight.W600, lineHeight = 9.sp)
									)
								}
							}
							Spacer(modifier = Modifier.width(5.dp))
							Box(
								modifier = Modifier
									.weight(1f)
									.aspectRatio(1.4210526f)
									.clip(RoundedCornerShape(5.dp)),
								contentAlignment = Alignment.BottomCenter
							) {
								Image(
									painter = painterResource(2131165367),
									contentDescription = null,
									modifier = Modifier.fillMaxSize(),
									contentScale = ContentScale.Crop
								)
								Image(
									painter = painterResource(2131165364),
									contentDescription = null,
									modifier = Modifier.size(12.dp).align(Alignment.TopEnd),
									contentScale = ContentScale.Crop
								)
								Box(
									Modifier.height(12.dp).fillMaxWidth()
										.background(Color(0x59000000), RoundedCornerShape(0.dp, 0.dp, 5.dp, 5.dp)),
									contentAlignment = Alignment.Center
								) {
									Text(
										text = "\u7f3a\u5c11\u6253\u7535\u8bdd\u59ff\u52bf",
										color = Color.White,
										style = TextStyle(fontSize = 7.sp, fontWeight = FontWeight.W600, lineHeight = 9.sp)
									)
								}
							}
							Spacer(modifier = Modifier.width(5.dp))
							Box(
								modifier = Modifier
									.weight(1f)
									.aspectRatio(1.4210526f)
									.clip(RoundedCornerShape(5.dp)),
								contentAlignment = Alignment.BottomCenter
							) {
								Image(
									painter = painterResource(2131165368),
									contentDescription = null,
									modifier = Modifier.fillMaxSize(),
									contentScale = ContentScale.Crop
								)
								Image(
									painter = painterResource(2131165364),
									contentDescription = null,
									modifier = Modifier.size(12.dp).align(Alignment.TopEnd),
									contentScale = ContentScale.Crop
								)
								Box(
									Modifier.height(12.dp).fillMaxWidth()
										.background(Color(0x59000000), RoundedCornerShape(0.dp, 0.dp, 5.dp, 5.dp)),
									contentAlignment = Alignment.Center
								) {
									Text(
										text = "\u59ff\u52bf\u9519\u8bef",
										color = Color.White,
										style = TextStyle(fontSize = 7.sp, fontWeight = FontWeight.W600, lineHeight = 9.sp)
									)
								}
							}
						}
						Spacer(modifier = Modifier.height(9.dp))
						Text(
							text = "\u793a\u610f\u56fe",
							color = Color(0xFF232832),
							style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.W600, lineHeight = 19.sp)
						)
					}
				}//4
			}//5
			// Modifier order shapes the button: the 15dp outer margin and the navigation-bar inset
			// come first, then the clip and the pill background. clickable comes after the 12dp
			// vertical padding, so it covers the area inside that padding. The disabled colour is
			// the same hue at lower alpha.
			Box(
				Modifier.padding(15.dp).fillMaxWidth().align(Alignment.BottomCenter)
					.navigationBarsPadding()
					.clip(RoundedCornerShape(25.dp))
					.background(
						if (btnEnabled) Color(0xFF727FFE) else Color(0xB3727FFE)
					)
					.padding(vertical = 12.dp)
					.clickable(interactionSource = null, indication = null, enabled = btnEnabled) {
						// Both pictures were uploaded when picked; this sends their URLs for the
						// manual review (the avatar falls back to the login avatar) and closes the
						// screen once the server answers "200".
						val state = uiState.value
						// uiState is read once, at the moment of the tap. If avatarUrl is null and
						// loginStore or its login data is missing, avatarPic is "". A missing
						// authAvatarUrl is likewise sent as "".
						val avatarPic = state.avatarUrl ?: loginStore?.currentLoginData()?.avatar.orEmpty()
						scope.launch {
							// The FieldUpdateCoroutine value is built and invoked right away
							// inside the launched coroutine, with onClose as its trailing lambda.
							// Each tap while the button is enabled launches a separate coroutine.
							FieldUpdateCoroutine(viewModel, avatarPic, state.authAvatarUrl.orEmpty()) { onClose() }()
						}
					},
				contentAlignment = Alignment.Center
			) {
				Text(
					text = stringResource(R.string.real_label_auth_next),
					color = Color.White,
					fontSize = 16.sp,
					fontWeight = FontWeight.Medium
				)
			}
			// 上传中时覆盖显示加载层
			if (uiState.value.upload) {
				// As the last child of the Box, the loading layer draws over both the body and the
				// button while upload is true, and it is removed on the next recomposition after
				// upload turns false.
				HalfLoadingUI()
			}
		}
	}
}
