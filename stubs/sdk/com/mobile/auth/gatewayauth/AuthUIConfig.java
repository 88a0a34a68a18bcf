// Stand-in for com.mobile.auth.gatewayauth.AuthUIConfig of the carrier one-click login SDK (not served):
// the look of the SDK's login page, kept as named settings (there is no page here).
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records the arguments of each Builder call under a setting name, in the order the settings were
 * first given, and hands them back as a read-only map. Unlike the SDK, where this config styles
 * the one-click login page, no page is drawn here, so the values matter only to code that reads
 * getSettings. Calling a setter again replaces its earlier value. create() copies the map, so
 * Builder calls made after it leave configs that were already created unchanged.
 */
public class AuthUIConfig {
    private final Map<String, Object> settings;

    private AuthUIConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(settings));
    }

    /** The settings by name (setter name without "set"). */
    public Map<String, Object> getSettings() {
        return settings;
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();

        public Builder protocolLineSpaceDp(int v0) {
            settings.put("protocolLineSpaceDp", v0);
            return this;
        }

        public Builder protocolNameUseUnderLine(boolean v0) {
            settings.put("protocolNameUseUnderLine", v0);
            return this;
        }

        /**
         * A setting with two arguments is kept as one Object[] that holds both, in call order.
         */
        public Builder setAppPrivacyOne(String v0, String v1) {
            settings.put("AppPrivacyOne", new Object[] {v0, v1});
            return this;
        }

        public Builder setAppPrivacyTwo(String v0, String v1) {
            settings.put("AppPrivacyTwo", new Object[] {v0, v1});
            return this;
        }

        public Builder setAppPrivacyThree(String v0, String v1) {
            settings.put("AppPrivacyThree", new Object[] {v0, v1});
            return this;
        }

        public Builder setAppPrivacyColor(int v0, int v1) {
            settings.put("AppPrivacyColor", new Object[] {v0, v1});
            return this;
        }

        public Builder setUncheckedImgPath(String v0) {
            settings.put("UncheckedImgPath", v0);
            return this;
        }

        public Builder setCheckedImgPath(String v0) {
            settings.put("CheckedImgPath", v0);
            return this;
        }

        public Builder setCheckBoxWidth(int v0) {
            settings.put("CheckBoxWidth", v0);
            return this;
        }

        public Builder setCheckBoxHeight(int v0) {
            settings.put("CheckBoxHeight", v0);
            return this;
        }

        public Builder setPrivacyConectTexts(String[] v0) {
            settings.put("PrivacyConectTexts", v0);
            return this;
        }

        public Builder setPrivacyOperatorIndex(int v0) {
            settings.put("PrivacyOperatorIndex", v0);
            return this;
        }

        public Builder setNavHidden(boolean v0) {
            settings.put("NavHidden", v0);
            return this;
        }

        public Builder setNavReturnHidden(boolean v0) {
            settings.put("NavReturnHidden", v0);
            return this;
        }

        public Builder setPackageName(String v0) {
            settings.put("PackageName", v0);
            return this;
        }

        public Builder setNavColor(int v0) {
            settings.put("NavColor", v0);
            return this;
        }

        public Builder setWebNavColor(int v0) {
            settings.put("WebNavColor", v0);
            return this;
        }

        public Builder setLogoHidden(boolean v0) {
            settings.put("LogoHidden", v0);
            return this;
        }

        public Builder setLogoOffsetY(int v0) {
            settings.put("LogoOffsetY", v0);
            return this;
        }

        public Builder setLogoOffsetY_B(int v0) {
            settings.put("LogoOffsetY_B", v0);
            return this;
        }

        public Builder setLogoWidth(int v0) {
            settings.put("LogoWidth", v0);
            return this;
        }

        public Builder setLogoHeight(int v0) {
            settings.put("LogoHeight", v0);
            return this;
        }

        public Builder setLogoImgPath(String v0) {
            settings.put("LogoImgPath", v0);
            return this;
        }

        public Builder setLogoScaleType(ImageView.ScaleType v0) {
            settings.put("LogoScaleType", v0);
            return this;
        }

        public Builder setSloganText(String v0) {
            settings.put("SloganText", v0);
            return this;
        }

        public Builder setSloganTextSizeDp(int v0) {
            settings.put("SloganTextSizeDp", v0);
            return this;
        }

        public Builder setNumberColor(int v0) {
            settings.put("NumberColor", v0);
            return this;
        }

        public Builder setNumberSizeDp(int v0) {
            settings.put("NumberSizeDp", v0);
            return this;
        }

        public Builder setLogBtnText(String v0) {
            settings.put("LogBtnText", v0);
            return this;
        }

        public Builder setLogBtnTextSizeDp(int v0) {
            settings.put("LogBtnTextSizeDp", v0);
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable v0) {
            settings.put("LogBtnBackgroundDrawable", v0);
            return this;
        }

        public Builder setSwitchAccHidden(boolean v0) {
            settings.put("SwitchAccHidden", v0);
            return this;
        }

        public Builder setSwitchAccText(String v0) {
            settings.put("SwitchAccText", v0);
            return this;
        }

        public Builder setSwitchOffsetY_B(int v0) {
            settings.put("SwitchOffsetY_B", v0);
            return this;
        }

        public Builder setSwitchAccTextColor(int v0) {
            settings.put("SwitchAccTextColor", v0);
            return this;
        }

        public Builder setSwitchAccTextSizeDp(int v0) {
            settings.put("SwitchAccTextSizeDp", v0);
            return this;
        }

        public Builder setAuthPageActIn(String v0, String v1) {
            settings.put("AuthPageActIn", new Object[] {v0, v1});
            return this;
        }

        public Builder setAuthPageActOut(String v0, String v1) {
            settings.put("AuthPageActOut", new Object[] {v0, v1});
            return this;
        }

        public Builder setVendorPrivacyPrefix(String v0) {
            settings.put("VendorPrivacyPrefix", v0);
            return this;
        }

        public Builder setVendorPrivacySuffix(String v0) {
            settings.put("VendorPrivacySuffix", v0);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean v0) {
            settings.put("LogBtnToastHidden", v0);
            return this;
        }

        public Builder setPrivacyAlertIsNeedShow(boolean v0) {
            settings.put("PrivacyAlertIsNeedShow", v0);
            return this;
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean v0) {
            settings.put("PrivacyAlertIsNeedAutoLogin", v0);
            return this;
        }

        public Builder setPrivacyAlertAlignment(int v0) {
            settings.put("PrivacyAlertAlignment", v0);
            return this;
        }

        public Builder setPrivacyAlertBackgroundColor(int v0) {
            settings.put("PrivacyAlertBackgroundColor", v0);
            return this;
        }

        public Builder setPrivacyAlertMaskAlpha(float v0) {
            settings.put("PrivacyAlertMaskAlpha", v0);
            return this;
        }

        public Builder setPrivacyAlertWidth(int v0) {
            settings.put("PrivacyAlertWidth", v0);
            return this;
        }

        public Builder setPrivacyAlertHeight(int v0) {
            settings.put("PrivacyAlertHeight", v0);
            return this;
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] v0) {
            settings.put("PrivacyAlertCornerRadiusArray", v0);
            return this;
        }

        public Builder setPrivacyAlertTitleTextSize(int v0) {
            settings.put("PrivacyAlertTitleTextSize", v0);
            return this;
        }

        public Builder setPrivacyAlertTitleColor(int v0) {
            settings.put("PrivacyAlertTitleColor", v0);
            return this;
        }

        public Builder setPrivacyAlertContentTextSize(int v0) {
            settings.put("PrivacyAlertContentTextSize", v0);
            return this;
        }

        public Builder setPrivacyAlertContentColor(int v0) {
            settings.put("PrivacyAlertContentColor", v0);
            return this;
        }

        public Builder setPrivacyAlertContentBaseColor(int v0) {
            settings.put("PrivacyAlertContentBaseColor", v0);
            return this;
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int v0) {
            settings.put("PrivacyAlertContentHorizontalMargin", v0);
            return this;
        }

        public Builder setPrivacyAlertContentAlignment(int v0) {
            settings.put("PrivacyAlertContentAlignment", v0);
            return this;
        }

        public Builder setPrivacyAlertContentVerticalMargin(int v0) {
            settings.put("PrivacyAlertContentVerticalMargin", v0);
            return this;
        }

        public Builder setPrivacyAlertBtnTextColor(int v0) {
            settings.put("PrivacyAlertBtnTextColor", v0);
            return this;
        }

        public Builder setPrivacyAlertBtnWidth(int v0) {
            settings.put("PrivacyAlertBtnWidth", v0);
            return this;
        }

        public Builder setPrivacyAlertBtnHeigth(int v0) {
            settings.put("PrivacyAlertBtnHeigth", v0);
            return this;
        }

        public Builder setPrivacyAlertCloseBtnShow(boolean v0) {
            settings.put("PrivacyAlertCloseBtnShow", v0);
            return this;
        }

        public Builder setPrivacyAlertBtnContent(String v0) {
            settings.put("PrivacyAlertBtnContent", v0);
            return this;
        }

        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Drawable v0) {
            settings.put("PrivacyAlertBtnBackgroundImgDrawable", v0);
            return this;
        }

        public Builder setPrivacyAlertEntryAnimation(String v0) {
            settings.put("PrivacyAlertEntryAnimation", v0);
            return this;
        }

        public Builder setPrivacyAlertExitAnimation(String v0) {
            settings.put("PrivacyAlertExitAnimation", v0);
            return this;
        }

        public Builder setLightColor(boolean v0) {
            settings.put("LightColor", v0);
            return this;
        }

        public Builder setWebNavTextColor(int v0) {
            settings.put("WebNavTextColor", v0);
            return this;
        }

        public Builder setWebViewStatusBarColor(int v0) {
            settings.put("WebViewStatusBarColor", v0);
            return this;
        }

        public Builder setWebNavReturnImgPath(String v0) {
            settings.put("WebNavReturnImgPath", v0);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(settings);
        }
    }
}
