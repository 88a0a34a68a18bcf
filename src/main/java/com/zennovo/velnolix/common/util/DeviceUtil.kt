package com.zennovo.velnolix.common.util

import P6.i_2
import android.os.Build
import androidx.benchmark.j_2

object DeviceUtil {
  fun isDeviceRooted(): Boolean {
    val paths = arrayOf(
      "/system/xbin/su",
      "/system/bin/su",
      "/system/app/Superuser.apk",
      "/data/local/xbin/su",
      "/data/local/bin/su"
    )

    for (path in paths) {
      if (j_2.B(path)) {
        return true
      }
    }

    return try {
      val process = Runtime.getRuntime().exec(arrayOf("which", "su"))
      val bufferedReader = java.io.BufferedReader(java.io.InputStreamReader(process.inputStream))
      bufferedReader.readLine() != null
    } catch (e: java.io.IOException) {
      false
    }
  }

  fun isEmulator(): Boolean {
    return (i_2.F("generic", Build.FINGERPRINT)
      || i_2.F("google_sdk", Build.MODEL)
      || i_2.F("Emulator", Build.MODEL)
      || i_2.F("Android SDK built for x86", Build.MODEL)
      || i_2.F("Genymotion", Build.MANUFACTURER)
      || i_2.F("sdk", Build.PRODUCT)
      || i_2.F("goldfish", Build.HARDWARE)
      || i_2.F("ranchu", Build.HARDWARE))
  }

}
