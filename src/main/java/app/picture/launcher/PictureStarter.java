/*
 * Configures a PictureSelector SelectorConfig and launches the library's selection or external
 * preview activity from a host held through soft references. The constructor creates the config
 * and queues it with SelectorProviders. The setters write into that config, and the two launch
 * methods read it, so setters must run before a launch. Both launches ignore fast repeated calls
 * and need a live activity.
 */
package app.picture.launcher;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.picture.ActivityHolder;
import callbacks.ResultCallback;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DoubleUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public final class PictureStarter {
    /**
     * The activity, and the optional fragment, sit behind soft references, so either may already
     * be cleared when a launch runs.
     */
    public final ActivityHolder host;
    /**
     * Every setter below writes straight into this object.
     */
    public final SelectorConfig config;

    /**
     * Type 1 turns off the preview zoom effect; any other type forces chooseMode 1. Both register
     * the new config with the library's SelectorProviders, where its activities read it.
     */
    public PictureStarter(ActivityHolder holder, int type) {
        super();
        switch (type) {
            case 1:
                this.host = holder;
                this.config = new SelectorConfig();
                SelectorProviders.getInstance().addSelectorConfigQueue(this.config);
                this.config.isPreviewZoomEffect = false;
                return;
            default:
                this.host = holder;
                this.config = new SelectorConfig();
                SelectorProviders.getInstance().addSelectorConfigQueue(this.config);
                this.config.chooseMode = 1;
                // chooseMode is already 1 here, so this writes maxVideoSelectNum back unchanged.
                this.setMaxSelectNum(this.config.maxVideoSelectNum);
                return;
        }
    }

    public void startSupporterActivity(ResultCallback callback) {
    // A fast repeated call returns silently, without throwing.
    if (!DoubleUtils.isFastDoubleClick()) {
      Activity activity = ((Activity)((SoftReference) this.host.activityRef).get());
      if (activity != null) {
        // The started intent carries no extras, so the callback and flag must be in the config
        // before startActivity.
        this.config.isResultListenerBack = true;
        this.config.onResultCallListener = callback;
        // An image engine is required in every mode except 3; for example, chooseMode 1 with no
        // engine throws before launching.
        if (this.config.imageEngine == null && this.config.chooseMode != 3) {
          throw new NullPointerException("imageEngine is null,Please implement ImageEngine");
        } else {
          activity.startActivity(new Intent(activity, PictureSelectorSupporterActivity.class));
          // This reads the enter animation from selectorStyle, which setPictureStyle never sets to
          // null.
          activity.overridePendingTransition(this.config.selectorStyle.getWindowAnimationStyle().activityEnterAnimation, 2130772023);
        }
      } else {
        throw new NullPointerException("Activity cannot be null");
      }
    }
  }

    // In single selection mode the limit is always one.
    public void setSelectLimit(int limit) {
    SelectorConfig options = this.config;
    options.maxSelectNum = options.selectionMode == 1 ? 1 : limit;
  }

    public void setMaxSelectNum(int maxSelectNum) {
    SelectorConfig options = this.config;
    // chooseMode 2 stores 0 whatever is passed; chooseMode 1 with 3 stores 3.
    options.maxVideoSelectNum = this.config.chooseMode == 2 ? 0 : maxSelectNum;
  }

    public void setVideoMaxDuration() {
    this.config.filterVideoMaxSecond = 20000;
  }

    public void setVideoMinDuration() {
    this.config.filterVideoMinSecond = 5000;
  }

    public void setPictureStyle(PictureSelectorStyle style) {
    // A null style is ignored, keeping the previous one, which both launches dereference.
    if (style != null) {
      this.config.selectorStyle = style;
    }
  }

    public void setOnCustomResultListener(UriToFileTransformEngine listener) {
    // When isQ() is false, the listener is discarded and only the sandbox flag is cleared.
    if (SdkVersionUtils.isQ()) {
      this.config.uriToFileTransformEngine = listener;
      this.config.isSandboxFileEngine = true;
    } else {
      this.config.isSandboxFileEngine = false;
    }
  }

    public void launchExternalPreview(ArrayList items, int position) {
    if (!DoubleUtils.isFastDoubleClick()) {
      Activity activity;
      if ((activity = (Activity)((SoftReference) this.host.activityRef).get()) != null) {
        if (this.config.imageEngine == null && this.config.chooseMode != 3) {
          throw new NullPointerException("imageEngine is null,Please implement ImageEngine");
        } else if (items.size() == 0) {
          throw new NullPointerException("preview data is null");
        } else {
          Intent intent = new Intent(activity, PictureSelectorTransparentActivity.class);
          // Clearing the config's shared list first means no items from an earlier preview remain.
          ArrayList previewList = this.config.selectedPreviewResult;
          previewList.clear();
          previewList.addAll(items);
          intent.putExtra(PictureConfig.EXTRA_EXTERNAL_PREVIEW, true);
          intent.putExtra(PictureConfig.EXTRA_MODE_TYPE_SOURCE, 2);
          intent.putExtra(PictureConfig.EXTRA_PREVIEW_CURRENT_POSITION, position);
          intent.putExtra(PictureConfig.EXTRA_EXTERNAL_PREVIEW_DISPLAY_DELETE, true);
          SoftReference fragmentRef = (SoftReference) this.host.fragmentRef;
          Fragment fragment;
          // The fragment starts the preview only when its reference exists and still holds one.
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

          // The transition is always applied on the activity, even when a fragment started the
          // intent.
          if (this.config.isPreviewZoomEffect) {
            activity.overridePendingTransition(2130772023, 2130772023);
          } else {
            activity.overridePendingTransition(this.config.selectorStyle.getWindowAnimationStyle().activityEnterAnimation, 2130772023);
          }
        }
      } else {
        throw new NullPointerException("Activity cannot be null");
      }
    }
  }
}
