/*
 * Heuristic checks for a rooted device or an emulator, based only on files on disk, a shell lookup
 * and Build fields.
 */
package com.zennovo.velnolix.common.util

import android.os.Build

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
      // Finding any one of these su or Superuser paths is enough to report root.
      if (java.io.File(path).exists()) {
        return true
      }
    }

    return try {
      val process = Runtime.getRuntime().exec(arrayOf("which", "su"))
      val bufferedReader = java.io.BufferedReader(java.io.InputStreamReader(process.inputStream))
      try {
        // Any output line from "which su" means su is on the PATH; an IOException from exec counts
        // as not rooted.
        bufferedReader.use { it.readLine() != null }
      } finally {
        process.destroy()
      }
    } catch (e: java.io.IOException) {
      false
    }
  }

  fun isEmulator(): Boolean {
    // These are exact matches only, so a value that merely contains one of these strings does not
    // count.
    return ("generic" == Build.FINGERPRINT
      || "google_sdk" == Build.MODEL
      || "Emulator" == Build.MODEL
      || "Android SDK built for x86" == Build.MODEL
      || "Genymotion" == Build.MANUFACTURER
      || "sdk" == Build.PRODUCT
      || "goldfish" == Build.HARDWARE
      || "ranchu" == Build.HARDWARE)
  }

}
