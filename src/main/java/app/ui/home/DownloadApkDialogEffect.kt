package app.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.util.ApkUpdateManager
import java.io.File
import ui.basic.downloadApk
import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.DisposableEffectResult
import app.callbacks.DispatchLambda
import com.zennovo.velnolix.ui.basic.InstallAndDeleteApkReceiver

/**
 * The download step of an update: shown once the update dialog's continue button was tapped, it
 * shows [title], [version] and [size] ([content], the package size again, is not shown), and
 * downloads the APK at [url] (ApkUpdateManager keeps it in the cache) and hands it to the system
 * installer, then calls [down]. The close icon (only when not [isForce]) calls [onDismissRequest];
 * [onDismiss] runs when the dialog leaves the screen.
 */
@Composable
fun DownloadApkDialogEffect(
    content: String,
    url: String,
    title: String,
    size: String,
    version: String,
    down: () -> Unit,
    isForce: Boolean,
    onDismissRequest: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val apkFile = remember { mutableStateOf<File?>(null) }
    val failed = remember { mutableStateOf(false) }
    LaunchedEffect(url) {
        failed.value = false
        try {
            downloadApk(ApkUpdateManager(context), url, apkFile)
            down()
        } catch (e: Exception) {
            failed.value = true
        }
    }
    DisposableEffect(Unit) {
        onDispose { onDismiss() }
    }
    // Once a package is installed, the downloaded APK is deleted; the flag records the install.
    val installed = remember { mutableStateOf(false) }
    DisposableEffect(Unit) { DispatchLambda(context, installed, null, 26)(this) as DisposableEffectResult }
    DisposableEffect(Unit) {
        val receiver = InstallAndDeleteApkReceiver(apkFile, ApkUpdateManager(context))
        DispatchLambda(Intent.ACTION_PACKAGE_ADDED, context as Activity, receiver::onReceive, 21)(this) as DisposableEffectResult
    }
    Column(
        modifier = Modifier
            .width(282.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(horizontal = 23.dp, vertical = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!isForce) {
            Image(
                painter = painterResource(R.drawable.ic_dialog_close),
                contentDescription = stringResource(R.string.apk_download_close),
                modifier = Modifier.align(Alignment.End).size(23.dp).clickable(onClick = onDismissRequest)
            )
        }
        Text(text = title, color = Color(0xFF060606), style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.W600))
        Text(text = "$version  $size", color = Color(0xFF666666), style = TextStyle(fontSize = 13.sp))
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(
                when {
                    failed.value -> R.string.apk_download_failed
                    apkFile.value == null -> R.string.apk_downloading
                    else -> R.string.apk_download_done
                }
            ),
            color = Color(0xFF727FFE),
            style = TextStyle(fontSize = 14.sp)
        )
    }
}
