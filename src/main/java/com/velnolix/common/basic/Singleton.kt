/*
 * Keeps process-wide state in one lazily created instance: user token, flags, certificate data and
 * server settings, plus a device ID derived from ANDROID_ID and a dialog handler registered once
 * and triggered by code.
 */
package com.velnolix.common.basic

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.zennovo.velnolix.common.data.ConfigLink
import com.zennovo.velnolix.common.data.CosCertificateData
import java.util.UUID

class Singleton private constructor(){
    var token: String? = null
    var userToken
        get() = token
        set(value) {
            token = value
        }

    var userSex = 0
    private var certificateData: CosCertificateData? = null
    var privacyPolicyState = true
    var baseUrlType = 0
    /**
     * Server address (e.g. "http://127.0.0.1:8080/") that both API clients use instead of the
     * hosts picked by baseUrlType. Unset unless the JVM system property `velnolix.baseUrl` is given.
     */
    var baseUrl: String? = System.getProperty("velnolix.baseUrl")?.takeIf { it.isNotBlank() }
    var configLink: MutableList<ConfigLink>? = null
    var notificationPermission = false


    private var uniqueDeviceId : String? = null

    fun getCosUploadTime(): CosCertificateData? {
        return certificateData
    }

    fun setCosUploadTime(certificateData: CosCertificateData) {
        this.certificateData = certificateData
    }

    fun getUniqueDeviceId(context: Context): String{
        // Returns the stored ID when one is set; otherwise it derives the ID again from ANDROID_ID
        // on each call.
        return if (uniqueDeviceId == null){
            getUniqueId(context)
        }else{
            uniqueDeviceId!!
        }
    }

    @SuppressLint("HardwareIds")
    fun getUniqueId(context: Context): String {
        val androidId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        var uuid: UUID? = null
        // nameUUIDFromBytes builds a name-based MD5 UUID, so the same ANDROID_ID always maps to
        // the same UUID string.
        uuid = UUID.nameUUIDFromBytes(androidId.toByteArray(charset("utf8")))
        //此处Android_id同一设备在恢复出厂设置后会发生变化
        return uuid.toString()
    }


    fun clearUserToken() {
        token = null
    }


    companion object {
        @Volatile
        private var singleton: Singleton? = null
        private var dialogHandler: ((Int, () -> Unit?) -> Unit)? = null

        fun getInstance(): Singleton {
            // Double-checked locking: the volatile field lets the unlocked read see a fully built
            // instance, and the second check inside synchronized stops two threads from each
            // creating one.
            return singleton ?: synchronized(this) {
                singleton ?: Singleton().also { singleton = it }
            }
        }

        fun registerDialogHandler(handler: (Int, () -> Unit?) -> Unit) {
            Singleton.dialogHandler = handler
        }

        fun showDialog(code: Int, callback: (() -> Unit?)? = null) {
            // Does nothing until a handler is registered; a null callback is replaced by an empty
            // lambda, so handlers can call it unconditionally.
            Singleton.dialogHandler?.invoke(code, callback ?: {})
        }
    }
}
