/*
 * Fills a push notification's layouts from a message, choosing one of three looks by the style set
 * at construction: a banner picture with an optional expanded picture, a big image under title and
 * content, or a big text block. Each branch does nothing unless the SDK build check passes. Each
 * resolves view and layout ids by resource name at run time and writes its RemoteViews into the
 * notification's content view or big content view.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import app.helper.AppServiceHub;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.notification.model.styleenum.InnerStyleLayout;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import reporting.ErrorReporter;

import ui.ComposeNodeHelper;

public final class MeizuExpandableNotificationBuilder
    extends BasePushNotificationBuilder {
  /**
   * 0 selects the picture branch, 1 the big-image branch, and any other value the big-text branch.
   */
  private final int style;

  public MeizuExpandableNotificationBuilder(Context context, PushNotificationBuilder builder, int style) {
    super(context, builder, 2);
    this.style = style;
  }

  @Override
  public void buildBigStyle(Notification notification, MessageV3 message, PendingIntent swipePendingIntent) {
    switch (style) {
      case 0:
        if (MinSdkChecker.isSupportNotificationBuild()) {
          Context context = this.context;
          // The banner is loaded before the image-disabled check. If images are disabled or
          // loading returns null, this branch leaves the notification unchanged.
          Bitmap bannerImage = loadBitmap(message.getNotificationStyle().getBannerImageUrl());
          if (!this.isImageDisabled() && bannerImage != null) {
            // In the collapsed content view the banner is shown and the expanded picture view is
            // hidden.
            RemoteViews view = new RemoteViews(context.getPackageName(), ErrorReporter.getPurePictureLayout(context));
            view.setImageViewBitmap(ComposeNodeHelper.getResourceId(context, context, "push_pure_bigview_banner", "id"), bannerImage);
            view.setViewVisibility(AppServiceHub.getAssetInstance(context).getResourceIdentifier(context, "push_pure_bigview_expanded", "id"), View.GONE);
            view.setViewVisibility(AppServiceHub.getAssetInstance(context).getResourceIdentifier(context, "push_pure_bigview_banner", "id"), View.VISIBLE);
            notification.contentView = view;
            // The expanded picture is tried only for the expandable-picture inner style. If its
            // load fails or images are disabled, the banner content view stays and no big view is
            // set.
            if (message.getNotificationStyle().getInnerStyle() == InnerStyleLayout.EXPANDABLE_PIC.getCode()) {
              bannerImage = loadBitmap(message.getNotificationStyle().getExpandableImageUrl());
              if (!this.isImageDisabled() && bannerImage != null) {
                // A second RemoteViews on the same layout reverses the two visibilities, so the
                // big view shows the expanded picture instead of the banner.
                view = new RemoteViews(context.getPackageName(), ErrorReporter.getPurePictureLayout(context));
                view.setImageViewBitmap(ComposeNodeHelper.getResourceId(context, context, "push_pure_bigview_expanded", "id"), bannerImage);
                view.setViewVisibility(AppServiceHub.getAssetInstance(context).getResourceIdentifier(context, "push_pure_bigview_expanded", "id"), View.VISIBLE);
                view.setViewVisibility(AppServiceHub.getAssetInstance(context).getResourceIdentifier(context, "push_pure_bigview_banner", "id"), View.GONE);
                notification.bigContentView = view;
                // The close button is shown and wired to the swipe intent only when the message
                // has an advertisement option with a non-empty install package.
                if (message.getAdvertisementOption() != null && !TextUtils.isEmpty(message.getAdvertisementOption().getAdInstallPackage())) {
                  view.setViewVisibility(ComposeNodeHelper.getResourceId(context, context, "push_pure_close", "id"), View.VISIBLE);
                  view.setOnClickPendingIntent(AppServiceHub.getAssetInstance(context).getResourceIdentifier(context, "push_pure_close", "id"), swipePendingIntent);
                }
              }
            }
          }
        }
        break;
      case 1:
        if (MinSdkChecker.isSupportNotificationBuild()) {
          Context context = this.context;
          RemoteViews bigImageView = new RemoteViews(context.getPackageName(), ComposeNodeHelper.getResourceId(context, context, "push_expandable_big_image_notification", "layout"));
          bigImageView.setTextViewText(ComposeNodeHelper.getResourceId(context, context, "push_big_notification_title", "id"), message.getTitle());
          bigImageView.setTextViewText(AppServiceHub.getAssetInstance(context).getResourceIdentifier(context, "push_big_notification_content", "id"), message.getContent());
          // RemoteViews calls setTime on the date view by reflection, passing the current time in
          // milliseconds as a long.
          bigImageView.setLong(AppServiceHub.getAssetInstance(context).getResourceIdentifier(context, "push_big_notification_date", "id"), "setTime", System.currentTimeMillis());
          setupCommonViews(bigImageView, message);
          // With no style, or with images disabled, the default image view keeps the visibility
          // its layout declares. An empty URL or a failed load hides it, and a loaded bitmap shows
          // it.
          if (message.getNotificationStyle() != null && !isImageDisabled()) {
            if (!TextUtils.isEmpty(message.getNotificationStyle().getExpandableImageUrl())) {
              Bitmap bitmap = loadBitmap(message.getNotificationStyle().getExpandableImageUrl());
              if (bitmap != null) {
                bigImageView.setViewVisibility(ComposeNodeHelper.getResourceId(context, context, "push_big_bigview_defaultView", "id"), View.VISIBLE);
                bigImageView.setImageViewBitmap(AppServiceHub.getAssetInstance(context).getResourceIdentifier(context, "push_big_bigview_defaultView", "id"), bitmap);
              } else {
                bigImageView.setViewVisibility(ComposeNodeHelper.getResourceId(context, context, "push_big_bigview_defaultView", "id"), View.GONE);
              }
            } else {
              bigImageView.setViewVisibility(ComposeNodeHelper.getResourceId(context, context, "push_big_bigview_defaultView", "id"), View.GONE);
            }
          }
          notification.bigContentView = bigImageView;
        }
        break;
      default:
        if (MinSdkChecker.isSupportNotificationBuild()) {
          Context context = this.context;
          // This branch sets a title and date but no content text. The expandable text is shown in
          // its own view only when the style exists and the text is non-empty.
          RemoteViews bigTextView = new RemoteViews(context.getPackageName(), ComposeNodeHelper.getResourceId(context, context, "push_expandable_big_text_notification", "layout"));
          bigTextView.setTextViewText(ComposeNodeHelper.getResourceId(context, context, "push_big_notification_title", "id"), message.getTitle());
          bigTextView.setLong(AppServiceHub.getAssetInstance(context).getResourceIdentifier(context, "push_big_notification_date", "id"), "setTime", System.currentTimeMillis());
          setupCommonViews(bigTextView, message);
          if (message.getNotificationStyle() != null && !TextUtils.isEmpty(message.getNotificationStyle().getExpandableText())) {
            bigTextView.setViewVisibility(ComposeNodeHelper.getResourceId(context, context, "push_big_bigtext_defaultView", "id"), View.VISIBLE);
            bigTextView.setTextViewText(AppServiceHub.getAssetInstance(context).getResourceIdentifier(context, "push_big_bigtext_defaultView", "id"), message.getNotificationStyle().getExpandableText());
          }
          // The big view is assigned even when no expandable text was set, leaving only title,
          // date and common views.
          notification.bigContentView = bigTextView;
        }
    }
  }
}
