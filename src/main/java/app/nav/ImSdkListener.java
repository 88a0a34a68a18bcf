/*
 * Subclasses V2TIMSDKListener with no overrides, so every callback keeps the base behavior.
 */
package app.nav;

import com.tencent.imsdk.v2.V2TIMSDKListener;

public final class ImSdkListener extends V2TIMSDKListener {}
