/*
 * Builds the look of the one-click login page and its privacy-consent dialog for the gateway auth
 * library. It adds three agreement links from getConfigWebUrl with ids 1, 2 and 5. Sizes come from
 * dip2px or from fractions of the screen in pixels. Drawables and animations are referenced by
 * resource-name strings ("ic_icon", "in_activity"), except for the login and dialog button
 * backgrounds, which use a numeric drawable id.
 */
package com.zennovo.velnolix.common.auth

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.dip2px
import com.zennovo.velnolix.common.utils.getConfigWebUrl

/**
 * Holds no state; each call builds a new configuration from the given Context.
 */
object AuthUIConfig {
    fun getAuthUIConfig(context: Context): com.mobile.auth.gatewayauth.AuthUIConfig {
        // Pixel values use integer division. On a 1080x2400 screen the dialog is 1080*4/10 = 432
        // wide and 2400/6 = 400 high, and the switch-account text sits 2400/10 = 240 from the
        // bottom. The logo is dip2px(42F) truncated to an Int. The three connector strings are
        // placed between the agreement names. setPrivacyAlertIsNeedShow and
        // setPrivacyAlertIsNeedAutoLogin turn on the consent dialog and the login after consent.
        // The checkbox and logo images are given as names, not ids.
        return com.mobile.auth.gatewayauth.AuthUIConfig.Builder()
            .setAppPrivacyOne("《用户使用协议》",getConfigWebUrl(1))
            .setAppPrivacyTwo("《隐私政策》",getConfigWebUrl(2))
            .setAppPrivacyThree("《用户行为规范》",getConfigWebUrl(5))
            .protocolLineSpaceDp(1)
            .protocolNameUseUnderLine(true)
            .setAppPrivacyColor(Color.parseColor("#BCC1CF"),Color.parseColor("#787B86"))
            .setUncheckedImgPath("ic_default_checkbox")
            .setCheckedImgPath("ic_select_checkbox")
            .setCheckBoxWidth(35)
            .setCheckBoxHeight(35)
            .setPrivacyConectTexts(arrayOf("、","、","与"))
            .setPrivacyOperatorIndex(3)
            .setNavHidden(true)
            .setNavReturnHidden(true)
            .setPackageName("com.zennovo.velnolix")
            .setNavColor(Color.TRANSPARENT)
            .setWebNavColor(Color.parseColor("#ff0000ff"))
            .setLogoHidden(false)
            .setLogoOffsetY(15)
            .setLogoOffsetY_B(10)
            .setLogoWidth(context.dip2px(42F).toInt())
            .setLogoHeight(context.dip2px(42F).toInt())
            .setLogoImgPath("ic_icon")
            .setLogoScaleType(ImageView.ScaleType.CENTER_CROP)
            .setSloganText("为了您的账号安全，请先绑定手机号")
            .setSloganTextSizeDp(14)
            .setNumberColor(Color.parseColor("#ff232832"))
            .setNumberSizeDp(21)
            .setLogBtnText("一键登录")
            .setLogBtnTextSizeDp(16)
            .setLogBtnBackgroundDrawable(context.resources.getDrawable(2131165620))
            .setSwitchAccHidden(false)
            .setSwitchAccText("切换到其他登录方式")
            .setSwitchOffsetY_B(SystemUtils.screenHeightPx(context)/10)
            .setSwitchAccTextColor(Color.parseColor("#ff232832"))
            .setSwitchAccTextSizeDp(16)
            .setAuthPageActIn("in_activity", "out_activity")
            .setAuthPageActOut("in_activity", "out_activity")
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setLogBtnToastHidden(true)
            .setPrivacyAlertIsNeedShow(true)
            .setPrivacyAlertIsNeedAutoLogin(true)
            .setPrivacyAlertAlignment(Gravity.CENTER)
            .setPrivacyAlertBackgroundColor(Color.WHITE)
            .setPrivacyAlertMaskAlpha(0.1f)
            .setPrivacyAlertWidth(SystemUtils.screenWidthPx(context)*4/10)
            .setPrivacyAlertHeight(SystemUtils.screenHeightPx(context)/6)
            .setPrivacyAlertCornerRadiusArray(intArrayOf(10,10,10,10))
            .setPrivacyAlertTitleTextSize(16)
            .setPrivacyAlertTitleColor(Color.parseColor("#787B86"))
            .setPrivacyAlertContentTextSize(14)
            .setPrivacyAlertContentColor(Color.parseColor("#787B86"))
            .setPrivacyAlertContentBaseColor(Color.parseColor("#BCC1CF"))
            .setPrivacyAlertContentHorizontalMargin(20)
            .setPrivacyAlertContentAlignment(Gravity.CENTER)
            .setPrivacyAlertContentVerticalMargin(20)
            .setPrivacyAlertBtnTextColor(Color.WHITE)
            .setPrivacyAlertBtnWidth(140)
            .setPrivacyAlertBtnHeigth(50)
            .setPrivacyAlertCloseBtnShow(false)
            .setPrivacyAlertBtnContent("同意并继续")
            .setPrivacyAlertBtnBackgroundImgDrawable(context.resources.getDrawable(2131165620)) //dialog协议确定按钮背景图
            .setPrivacyAlertEntryAnimation("in_activity")
            .setPrivacyAlertExitAnimation("out_activity")
            .setLightColor(true)
            .setWebNavColor(Color.parseColor("#ffffffff"))
            .setWebNavTextColor(Color.parseColor("#ff000000"))
            .setWebViewStatusBarColor(Color.parseColor("#ffffffff"))
            .setWebNavReturnImgPath("ic_back")
            .create()
    }
}
