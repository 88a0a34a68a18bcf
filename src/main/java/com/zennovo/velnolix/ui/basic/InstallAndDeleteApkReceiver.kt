/*
 * Deletes the APK held in filePathState through ApkUpdateManager when a package-added broadcast
 * arrives. Any other action, or a null path, is ignored.
 */
package com.zennovo.velnolix.ui.basic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.zennovo.velnolix.common.util.ApkUpdateManager
import java.io.File

class InstallAndDeleteApkReceiver(
    private val filePathState: MutableState<File?>,
    private val apkUpdateManager: ApkUpdateManager
) : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        if (Intent.ACTION_PACKAGE_ADDED == intent.action) {
            filePathState.value?.let { apkUpdateManager.deleteApkFile(it) }
        }
    }
}
