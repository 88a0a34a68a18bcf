/*
 * Full-screen modal dialogs drawn in Compose: each one stacks a cropped full-screen image behind a
 * white, shadowed card that is centred and sized from the screen width. ExceptionNotifyDialog
 * shows a title, a message, optional extra lines and one confirm button. PrivacyPolicyDialog
 * builds its card from PrivacyPolicyText, then PermissionInfoListUI, then a notice and two stacked
 * buttons. The caller supplies the callbacks that the links and buttons fire. No state is kept
 * here beyond remembered interaction sources and the link handler.
 */
package ui.basic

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.callbacks.PrivacyRejectAction
import app.ui.support.SubmitButton
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.data.PermissionData

/**
 * The defaults read string resources, so callers can pass just items and onConfirm. The items list
 * is rendered after the message, one Text per entry in list order.
 */
@Composable
public fun ExceptionNotifyDialog(title: String = stringResource(R.string.TXT_PRIVACY_EXCEPTION),
		message: String = stringResource(R.string.TXT_PRIVACY_EXCEPTION_DESC), items: ArrayList<String>?,
		buttonText: String = stringResource(R.string.TXT_I_SEE), textAlign: TextAlign = TextAlign.Start,
		onConfirm: () -> Unit) {
	val context = LocalContext.current
	Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
		Image(painter = painterResource(R.drawable.ic_floating_black), contentDescription = null,
				modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
		// The card takes 269/360 of the screen width in pixels before pxToDp runs; on a 1080 px
		// wide screen that is 1080 * 269 / 360 = 807 px. The float divisor keeps the fraction from
		// being truncated by integer division.
		Box(modifier = Modifier.width(
			(SystemUtils.screenWidthPx(context) * 269 / 360f).pxToDp()).shadow(3.dp,
			RoundedCornerShape(12.dp)).background(Color(0xFFFFFFFF)).align(Alignment.Center),
				contentAlignment = Alignment.TopStart) {
			Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start) {
				Spacer(modifier = Modifier.height(15.dp))
				Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
					Text(text = title, color = Color(0xFF060606), fontWeight = FontWeight.W600, style = TextStyle(
							fontSize = 17.sp, lineHeight = 24.sp))
				}
				Spacer(modifier = Modifier.height(15.dp))
				Text(text = message, color = Color(0xFF060606), fontWeight = FontWeight.Normal, style = TextStyle(
						fontSize = 13.sp, lineHeight = 20.sp, textAlign = textAlign), modifier = Modifier.fillMaxWidth()
						.padding(start = 15.dp, end = 15.dp))
				// A null list adds neither the 12 dp gap nor any lines. An empty list still adds
				// the gap but no text.
				items?.let {
					Spacer(modifier = Modifier.height(12.dp))
					it.forEach {
						Text(text = it, color = Color(0xFF060606), fontWeight = FontWeight.Normal, style = TextStyle(
								fontSize = 13.sp, lineHeight = 20.sp), modifier = Modifier.fillMaxWidth().padding(
								start = 15.dp, end = 15.dp))
					}
				}
				Spacer(modifier = Modifier.height(15.dp))
				Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
					Spacer(modifier = Modifier.width(15.dp))
					// The weight fills the row between the two 15 dp spacers. With indication set
					// to null and its own remembered interaction source, a tap calls onConfirm
					// without drawing a press effect. The click is added to the modifier handed to
					// SubmitButton rather than passed as a parameter.
					SubmitButton(modifier = Modifier.weight(1f).clickable(
							interactionSource = remember {
						MutableInteractionSource()
					}, indication = null, onClick = onConfirm), shape = RoundedCornerShape(
							topStart = 12.dp, topEnd = 12.dp, bottomEnd = 12.dp, bottomStart = 12.dp),
							color = Color(0xFF727FFE)) {
						Text(text = buttonText)
					}
					Spacer(modifier = Modifier.width(15.dp))
				}
				Spacer(modifier = Modifier.height(15.dp))
			}
		}
	}
}

/**
 * Emits its rows straight into the caller's layout with no container of its own, so they stack
 * inside whatever Column calls it.
 */
@Composable
public fun PermissionInfoListUI() {
	// The four title and description pairs are rebuilt from resources on each composition and
	// drawn in the order they are added.
	val datas = ArrayList<PermissionData>().apply {
		add(PermissionData(stringResource(R.string.TXT_STORAGE), stringResource(R.string.TXT_PERMISSION_STORAGE)))
		add(PermissionData(stringResource(R.string.TXT_PHONE_AND_NETWORK), stringResource(
				R.string.TXT_PERMISSION_PHONE_AND_NETWORK)))
		add(PermissionData(stringResource(R.string.TXT_PICTURES_AND_AUDIO), stringResource(
				R.string.TXT_PERMISSION_PICTURES_AND_AUDIO)))
		add(PermissionData(stringResource(R.string.TXT_CAMERA_AND_AUDIO), stringResource(
				R.string.TXT_PERMISSION_CAMERA_AND_AUDIO)))
	}
	// Each entry gets a 12 dp gap above it. Titles are cut to one line and descriptions to two,
	// with an ellipsis when the text is longer.
	datas.forEach {
		Spacer(modifier = Modifier.height(12.dp))
		Column(modifier = Modifier.fillMaxWidth().padding(start = 13.dp, end = 13.dp),
				verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
			Text(text = it.title, color = Color(0xFF060606), fontWeight = FontWeight.W600, overflow =
			TextOverflow.Ellipsis, maxLines = 1, style = TextStyle(fontSize = 13.sp,
					lineHeight = 19.sp))
			Text(text = it.desc, color = Color(0xFF060606), fontWeight = FontWeight.Normal,
					overflow = TextOverflow.Ellipsis, maxLines = 2, style = TextStyle(
					fontSize = 13.sp, lineHeight = 19.sp))
		}
	}
}

/**
 * Layout and sizing repeat ExceptionNotifyDialog, which is why the duplicate-code warning is
 * suppressed. Here the card body is composed from the two helpers below and ends with two buttons.
 */
@Composable
@Suppress("DuplicatedCode")
public fun PrivacyPolicyDialog(openWeb: (String) -> Unit, onDismiss: () -> Unit, onReject: PrivacyRejectAction?) {
	val context = LocalContext.current
	Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
		Image(painter = painterResource(R.drawable.ic_floating_black), modifier = Modifier.fillMaxSize(),
				contentDescription = null, contentScale = ContentScale.Crop)
		Box(modifier = Modifier.width(
				(SystemUtils.screenWidthPx(context) * 269 / 360f).pxToDp()
		).shadow(3.dp, RoundedCornerShape(12.dp)).background(Color(0xFFFFFFFF)).align(Alignment.Center),
				contentAlignment = Alignment.TopStart) {
			Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start) {
				Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
					Text(text = stringResource(R.string.TXT_PRIVACY_POLICY),
							modifier = Modifier.padding(top = 15.dp), color = Color(0xFF060606),
							fontWeight = FontWeight.W600, style = TextStyle(fontSize = 17.sp, lineHeight = 24.sp))
				}
				// The link callback is passed through unchanged, so every tapped phrase reaches
				// openWeb by way of the handler built in PrivacyPolicyText.
				PrivacyPolicyText(Modifier.fillMaxWidth().padding(start = 13.dp, top = 15.dp, end = 13.dp), openWeb)
				// The permission rows land inside this Column between the policy text and the
				// notice.
				PermissionInfoListUI()
				Spacer(modifier = Modifier.height(12.dp))
				Text(text = stringResource(R.string.TXT_PERMISSION_ATTENTION),
						modifier = Modifier.fillMaxWidth().padding(start = 13.dp, end = 13.dp),
						color = Color(0xFF060606), fontWeight = FontWeight.Normal,
						style = TextStyle(fontSize = 13.sp, lineHeight = 19.sp))
				Spacer(modifier = Modifier.height(15.dp))
				Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment =
				Alignment.Start) {
					Row(modifier = Modifier, horizontalArrangement = Arrangement.Start,
							verticalAlignment = Alignment.Top) {
						Spacer(modifier = Modifier.width(15.dp))
						// A null onReject leaves this button tappable but doing nothing. Otherwise
						// it is invoked with no arguments.
						SubmitButton(modifier = Modifier.weight(1f).clickable(
								interactionSource = remember {
							MutableInteractionSource()
						}, indication = null, onClick = { onReject?.invoke() }), shape = RoundedCornerShape(
								topStart = 12.dp, topEnd = 12.dp, bottomEnd = 12.dp, bottomStart = 12.dp
						), color = Color(0xFF727FFE)) {
							Text(text = stringResource(R.string.TXT_REJECT_USE))
						}
						Spacer(modifier = Modifier.width(15.dp))
					}
					Spacer(modifier = Modifier.height(5.dp))
					Row(modifier = Modifier, horizontalArrangement = Arrangement.Start,
							verticalAlignment = Alignment.Top) {
						Spacer(modifier = Modifier.width(15.dp))
						// This button only dismisses. It gets its own remembered interaction
						// source and a white fill, and takes SubmitButton's default shape because
						// none is passed.
						SubmitButton(modifier = Modifier.weight(1f).clickable(
								interactionSource = remember {
							MutableInteractionSource()
						}, indication = null, onClick = onDismiss), color = Color(0xFFFFFFFF)) {
							Text(text = stringResource(R.string.TXT_READ_CAREFULLY))
						}
						Spacer(modifier = Modifier.width(15.dp))
					}
				}
				Spacer(modifier = Modifier.height(15.dp))
			}
		}
	}
}

/**
 * Builds one annotated string in which four underlined, bold phrases each carry a string
 * annotation, then renders it as clickable text. Taps go to a handler made from the whole string
 * and openWeb.
 */
@Composable
public fun PrivacyPolicyText(modifier: Modifier, openWeb: (String) -> Unit) {
	val annotatedText = buildAnnotatedString {
		append("在使用示例应用前, 请你认真阅读并了解")
		// The annotation is pushed before the style, so the pops must run in reverse order: the
		// first pop closes the style and the second closes the annotation.
		pushStringAnnotation("p1", "1")
		pushStyle(style = SpanStyle(color = Color(0xFF060606), fontSize = 13.sp,
				fontWeight = FontWeight.W600, textDecoration = TextDecoration.Underline))
		// Putting the style pop in finally keeps the builder's push and pop stack balanced even if
		// the append throws.
		try {
			append("用户使用协议")
		} finally {
			pop()
		}
		// Without this pop the annotation would stay open and cover all the text that follows,
		// including the separators and the later links.
		pop()
		append("、")

		pushStringAnnotation("p2", "2")
		pushStyle(style = SpanStyle(color = Color(0xFF060606), fontSize = 13.sp,
				fontWeight = FontWeight.W600, textDecoration = TextDecoration.Underline))
		try {
			append("隐私政策")
		} finally {
			pop()
		}
		pop()
		append("、")

		// Tags p1 to p4 carry the values "1", "2", "5" and "4". These values are not in tag order,
		// so code that reads them must match on each tag and value exactly as written.
		pushStringAnnotation("p3", "5")
		pushStyle(style = SpanStyle(color = Color(0xFF060606), fontSize = 13.sp,
				fontWeight = FontWeight.W600, textDecoration = TextDecoration.Underline))
		try {
			append("用户行为规范")
		} finally {
			pop()
		}
		pop()
		append("与")

		pushStringAnnotation("p4", "4")
		pushStyle(style = SpanStyle(color = Color(0xFF060606), fontSize = 13.sp,
				fontWeight = FontWeight.W600, textDecoration = TextDecoration.Underline))
		try {
			append("第三方SDK目录")
		} finally {
			pop()
		}
		pop()
		append("。")
	}
	val textStyle = TextStyle(color = Color(0xFF060606), fontSize = 13.sp,
			fontWeight = FontWeight.Normal, lineHeight = 19.sp)
	// AnnotatedString compares by content, so the handler is rebuilt only when the text changes or
	// a different openWeb instance arrives, not on every recomposition.
	val annotatedLinkHandler = remember(annotatedText, openWeb) {
		AnnotatedLinkHandler(annotatedText, openWeb)
	}
	// The base style covers the plain runs. The link runs use their own pushed SpanStyle, which
	// overrides the base weight and adds an underline.
	ClickableText(text = annotatedText, modifier = modifier, style = textStyle,
			onClick = annotatedLinkHandler)
}
