/*
 * Draws the consent page that comes before real-person verification as one Column: a back icon, an
 * illustration, a tinted card listing how identity data is used, then the consent sentence and
 * agree button held at the bottom by a weighted spacer. Navigation goes only through popAction.
 * The back icon pops its NavController past the verification route, while the agree button invokes
 * popAction itself.
 */
package app.ui.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.PopAction
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicMessageViewModel

/**
 * Consent screen shown before real-person verification. It lists what identity data is used; the
 * back icon declines and leaves the verification too, agreeing pops back to it.
 */
@Composable
fun RealPersonAuthProtocolUI(
    popAction: PopAction,
    modifier: Modifier = Modifier,
    dynamicMessageViewModel: DynamicMessageViewModel = hiltViewModel()
) {

    val context = LocalContext.current


    // The sentence part is appended without a style, so it takes the gray color of the Text that
    // shows it; only the trailing link words get the dark bold underlined span, which overrides
    // that gray.
    val protocolText = buildAnnotatedString {
        append("上述为个人敏感信息，您知悉并同意《个人信息授权协议》，如拒绝，将无法使用本功能。")

        withStyle(style = SpanStyle(color = Color(0xFF232832), fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) { // 设置下划线
            append("查看协议")
        }
    }

    Column(
        modifier=modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {


        // 返回按钮
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 53.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // popBackStack with inclusive true removes the "auth/realPerson" entry together with
            // everything above it, so the user lands on the screen before verification; if that
            // route is not on the back stack, nothing is popped and the call returns false. A null
            // interactionSource and indication mean the tap shows no ripple.
            Image(
                painter = painterResource(id = R.drawable.icon_back),
                contentDescription = null,
                modifier = Modifier
                    .size(31.dp)
                    .clickable(interactionSource = null, indication = null) { popAction.navController.popBackStack("auth/realPerson", true) } // 点击事件跳转
            )
        }
        Spacer(modifier = Modifier.height(42.dp))
        Image(
            painter = painterResource(id = R.drawable.auth_protocal_img),
            contentDescription = null,
            modifier = Modifier.size(119.dp) // 设置图片的大小
        )



        // Padding comes before background, so the 15dp sides and 46dp top act as a margin outside
        // the tinted rounded area; the tint reuses the button's RGB with alpha 0x14.
        Column(
            modifier = Modifier
                .padding(start = 15.dp, top = 46.dp, end = 15.dp)
                .background(
                    color = Color(0x14727FFE),
                    shape = RoundedCornerShape(8.dp) // 设置圆角
                ),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start // 整体靠左对齐
        ) {

            Text(
                text = "您知悉并同意应用提供者：",
                modifier = Modifier.padding(start = 15.dp, top = 15.dp),
                color = Color(0xFF232832),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 17.sp
            )
            // trimMargin drops everything up to each "|" along with the blank first and last
            // lines, leaving three bullet lines that the 25sp line height spaces apart.
            Text(
                text ="""
                |· 收集、使用您本人的身份信息和人脸图像。
                |· 向合法数据持有者核实您的身份信息。
                |· 本操作信息仅用于身份核实，安全可靠。
            """.trimMargin(),
                modifier = Modifier.padding(start = 15.dp, top = 7.dp, bottom = 11.dp, end = 15.dp),
                color = Color(0xFF787B86),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 25.sp
            )
        }



        // A weight of 1 claims all the height left over by the other children, which pins the
        // consent text and button to the bottom; this needs the caller's modifier to give the
        // Column a bounded height.
        Spacer(Modifier.weight(1f))
        Text(
            text = protocolText,
            modifier = Modifier.padding(start = 15.dp, end = 15.dp),
            color = Color(0xFF787B86),
            fontSize = 13.sp,
            lineHeight = 20.sp
        )

        // Modifier order matters here: the first padding is an outer margin, background and
        // clickable then cover only the pill inside it, and the last padding adds 12dp above and
        // below the label to set the pill's height.
        Box(
            modifier = Modifier.padding(15.dp).fillMaxWidth()
                .background(color = Color(0xFF727FFE), shape = RoundedCornerShape(25.dp))
                // Agreeing goes back to the verification that opened this page.
                .clickable(interactionSource = null, indication = null) { popAction() }
                .padding(horizontal = 0.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = "同意协议并继续", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }


    }




}
