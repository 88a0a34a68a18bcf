package app.picture.launcher;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.device.OnCustomResultListener;
import app.profile.PickerOptions;
import app.profile.TaggedHolder;
import app.utils.AppUtils;
import callbacks.ResultCallback;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import guard.ClickGuard;
import host.ActivityHolder;
import ui.style.StyleHolder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;

public final class PictureStarter {
    public final ActivityHolder host;
    public final PickerOptions config;

    /**
     * Type 1 turns off the preview zoom effect; any other type forces chooseMode 1. Both register
     * the new config in the shared TaggedHolder list.
     */
    public PictureStarter(ActivityHolder holder, int type) {
        super();
        switch (type) {
            case 1:
                this.host = holder;
                this.config = new PickerOptions();
                ((LinkedList) TaggedHolder.getInstance().payload).add(this.config);
                this.config.previewZoomEffect = false;
                return;
            default:
                this.host = holder;
                this.config = new PickerOptions();
                ((LinkedList) TaggedHolder.getInstance().payload).add(this.config);
                this.config.chooseMode = 1;
                // Re-applies the current limit so the chooseMode rule in setMaxSelectNum takes
                // effect.
                this.setMaxSelectNum(this.config.maxSelectNum);
                return;
        }
    }

    public void startSupporterActivity(ResultCallback callback) {
    // Repeated fast taps return without launching or throwing.
    if (!ClickGuard.isFastClick()) {
      Activity activity = ((Activity)((SoftReference) this.host.activityRef).get());
      if (activity != null) {
        // The callback is stored on the config before launch so the started activity can find it
        // there.
        this.config.resultListenerBack = true;
        this.config.resultCallback = callback;
        // An image engine is required unless chooseMode is 3.
        if (this.config.imageEngine == null && this.config.chooseMode != 3) {
          throw new NullPointerException("imageEngine is null,Please implement ImageEngine");
        } else {
          activity.startActivity(new Intent(activity, PictureSelectorSupporterActivity.class));
          activity.overridePendingTransition(this.config.selectorStyle.getAnimationStyle().enterAnimation, 2130772023);
        }
      } else {
        throw new NullPointerException("Activity cannot be null");
      }
    }
  }

    // In single selection mode the limit is always one.
    public void setSelectLimit(int limit) {
    PickerOptions options = this.config;
    options.selectLimit = options.selectionMode == 1 ? 1 : limit;
  }

    public void setMaxSelectNum(int maxSelectNum) {
    PickerOptions options = this.config;
    // chooseMode 2 always stores 0, whatever value is passed.
    options.maxSelectNum = this.config.chooseMode == 2 ? 0 : maxSelectNum;
  }

    public void setVideoMaxDuration() {
    this.config.videoMaxDuration = 20000;
  }

    public void setVideoMinDuration() {
    this.config.videoMinDuration = 5000;
  }

    public void setPictureStyle(StyleHolder style) {
    if (style != null) {
      this.config.selectorStyle = style;
    }
  }

    public void setOnCustomResultListener(OnCustomResultListener listener) {
    // Below Android 10 the listener is dropped and the custom result stays off.
    if (AppUtils.isAndroid10OrLater()) {
      this.config.customResultListener = listener;
      this.config.customResultEnabled = true;
    } else {
      this.config.customResultEnabled = false;
    }
  }

    public void launchExternalPreview(ArrayList items, int position) {
    if (!ClickGuard.isFastClick()) {
      Activity activity;
      if ((activity = (Activity)((SoftReference) this.host.activityRef).get()) != null) {
        if (this.config.imageEngine == null && this.config.chooseMode != 3) {
          throw new NullPointerException("imageEngine is null,Please implement ImageEngine");
        } else if (items.size() == 0) {
          throw new NullPointerException("preview data is null");
        } else {
          Intent intent = new Intent(activity, PictureSelectorTransparentActivity.class);
          // The shared preview list is cleared and refilled, so an earlier preview's items are
          // replaced.
          ArrayList previewList = this.config.previewList;
          previewList.clear();
          previewList.addAll(items);
          intent.putExtra("BuildConfig.LIBRARY_PACKAGE_NAME.external_preview", true);
          intent.putExtra("BuildConfig.LIBRARY_PACKAGE_NAME.mode_type_source", 2);
          intent.putExtra("BuildConfig.LIBRARY_PACKAGE_NAME.current_preview_position", position);
          intent.putExtra("BuildConfig.LIBRARY_PACKAGE_NAME.external_preview_display_delete", true);
          SoftReference fragmentRef = (SoftReference) this.host.fragmentRef;
          Fragment fragment;
          // fragmentRef may be null; the fragment launches only while it is still held, otherwise
          // the activity launches.
          if (fragmentRef != null) {
            fragment = (Fragment) fragmentRef.get();
          } else {
            fragment = null;
          }
          if (fragment != null) {
            fragment.startActivity(intent);
          } else {
            activity.startActivity(intent);
          }

          // With the zoom effect on, the same fixed animation is used for enter and exit.
          if (this.config.previewZoomEffect) {
            activity.overridePendingTransition(2130772023, 2130772023);
          } else {
            activity.overridePendingTransition(this.config.selectorStyle.getAnimationStyle().enterAnimation, 2130772023);
          }
        }
      } else {
        throw new NullPointerException("Activity cannot be null");
      }
    }
  }
}
