package ui.basic

import androidx.compose.runtime.MutableState
import com.zennovo.velnolix.common.util.ApkUpdateManager
import java.io.File

/**
 * 协程挂起函数：检查并下载 APK，下载成功后触发安装
 * @param packageManager 包更新管理器
 * @param url APK 下载地址
 * @param apkFile 下载文件路径
 */

suspend fun downloadApk(packageManager: ApkUpdateManager, url: String, apkFile: MutableState<File?>) {
    apkFile.value = packageManager.checkAndDownloadApk(
        url, "new_version.apk"
    )
    // 如果文件下载成功，则触发安装操作
    apkFile.value?.let {
        packageManager.installApk(it)
    }
}
