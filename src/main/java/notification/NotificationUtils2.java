/*
 * Static wrappers over platform calls that exist from API level 26. They create and configure
 * notification channels, tag a builder with a channel id, query a content resolver with a Bundle
 * of arguments, start foreground services, and set color-space and color-mode fields. Callers
 * running on older platform versions must guard each call.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.service.ForegroundService;
import com.tencent.rtmp.video.TXScreenCapture;

import content.ContentProviderUris;

public abstract class NotificationUtils2 {
  public static void canBypassDnd(NotificationChannel channel) {
    channel.canBypassDnd();
  }

  public static void enableBypassDnd(NotificationChannel channel) {
    channel.setBypassDnd(true);
  }

  public static void setLockscreenVisibilityPrivate(NotificationChannel channel) {
    channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
  }

  /**
   * This id matches the one setChannelId writes, so builders passed there post into this
   * low-importance channel once it is registered.
   */
  public static NotificationChannel createDefaultChannel() {
    return new NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_LOW);
  }

  public static NotificationChannel createChannelWithImportance(int importance) {
    // Uses ForegroundService.b as the channel id and a fixed literal as the user-visible name,
    // with importance chosen by the caller.
    return new NotificationChannel(ForegroundService.b, "BuildConfig.LIBRARY_PACKAGE_NAME", importance);
  }

  public static NotificationChannel createChannel(int importance, String id, String name) {
    return new NotificationChannel(id, name, importance);
  }

  public static NotificationChannel createRtcChannel(String name) {
    return new NotificationChannel("rtc_uikit_foreground_service", name, NotificationManager.IMPORTANCE_LOW);
  }

  /**
   * Passes the Bundle as query arguments, with a null projection that returns all columns and no
   * cancellation signal. The platform may return a null cursor.
   */
  public static Cursor queryUri(ContentResolver contentResolver, Uri uri, Bundle bundle) {
    return contentResolver.query(uri, null, bundle, null);
  }

  /**
   * Queries the fixed content URI with the given projection and Bundle arguments instead of a
   * caller-supplied URI.
   */
  public static Cursor queryDefaultUri(ContentResolver contentResolver, String[] dateFormatSymbols, Bundle bundle) {
    return contentResolver.query(ContentProviderUris.contentUri, dateFormatSymbols, bundle, null);
  }

  public static void setChannelId(Notification.Builder builder) {
    builder.setChannelId("notification_id");
  }

  public static void setLightColorBlue(NotificationChannel channel) {
    channel.setLightColor(Color.BLUE);
  }

  /**
   * The started service must call startForeground soon after it starts, or the platform stops it
   * and reports an error.
   */
  public static void startForegroundServiceCompat(Context context, Intent intent) {
    context.startForegroundService(intent);
  }
  /**
   * The same foreground-service start, issued with the screen-capture helper activity as the
   * context.
   */
  public static void startCaptureService(TXScreenCapture.TXScreenCaptureAssistantActivity txScreenCaptureAssistantActivity, Intent intent) {
    txScreenCaptureAssistantActivity.startForegroundService(intent);
  }

  public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
    options.inPreferredColorSpace = colorSpace;
  }

  public static void setColorMode(Configuration configuration, int code) {
    configuration.colorMode = code;
  }
}
