/*
 * Runs app startup in a fixed order: it loads the stored privacy, server-type, token and sex
 * settings into Singleton, then initializes RetrofitManager, the Tencent IM SDK and push
 * registration. It suspends, so it must be called from a coroutine. The settings are in place
 * before any of the initialization calls run.
 */
package app.nav

import com.zennovo.velnolix.VelnoLixApplication
import com.velnolix.common.basic.Singleton
import com.velnolix.common.basic.getBooleanValue
import com.velnolix.common.basic.getIntValue
import com.velnolix.common.basic.getStringValue
import com.zennovo.velnolix.common.net.RetrofitManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.qcloud.tim.push.TIMPushManager
import kotlinx.coroutines.flow.first

class AppInitializer(private val application: VelnoLixApplication) {
    suspend fun initialize() {
        // Each first() takes one value and stops collecting, so later changes to the stored
        // settings do not reach Singleton.
        Singleton.getInstance().run {
            privacyPolicyState =
                getBooleanValue(application, "privacyPolicy", true).first()
            baseUrlType = getIntValue(application, "baseUrlType", 1).first()
            userToken = getStringValue(application, "userToken", "").first()
            userSex = getIntValue(application, "userSex", 0).first()
        }
        RetrofitManager.init()
        V2TIMManager.getInstance().addIMSDKListener(ImSdkListener())
        V2TIMManager.getInstance().initSDK(application.applicationContext, 0 /* SDKAppID */, V2TIMSDKConfig().apply { logLevel = 4 })
        TIMPushManager.getInstance().registerPush(
            application.applicationContext,
            0,
            "",
            PushRegisterCallback(application)
        )
    }
}
