/*
 * Builds the picture selector's look from three parts: the title bar, the main list and preview,
 * and the bottom navigation bar. These are then wrapped in one PictureSelectorStyle. Every color,
 * string and pixel size is read through the application context, so the caller's context only
 * supplies that. Each call builds a fresh set of style objects.
 */
package com.zennovo.velnolix.common.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.zennovo.velnolix.R

//图片选择器的界面样式
fun getSelectStyle(context: Context): PictureSelectorStyle {
  val applicationContext = context.applicationContext
  val sizeAttrs = TitleBarStyle().apply {
    // Shows the title bar's divider line; the two drawables below are given as raw integer
    // resource ids rather than R references.
    isDisplayTitleBarLine = true
    titleDrawableRightResource = 2131165652
    titleLeftBackResource = 2131165655
  }
  // also with it behaves the same as the apply blocks around it, since every line mutates the
  // style object in place.
  val layoutAttrs = SelectMainStyle().also {
    // Numbered check marks show in the list but not in preview, and the preview screen shows a
    // strip of the selected items.
    it.isSelectNumberStyle = true
    it.isPreviewSelectNumberStyle = false
    it.isPreviewDisplaySelectGallery = true

    it.selectBackground = R.mipmap.ic_checkbox
    it.previewSelectBackground = R.mipmap.ic_checked
    it.adapterPreviewGalleryFrameResource = R.mipmap.ic_cancel

    // Sizes are given in dp, converted to pixels by dip2px and truncated to Int; here gallery
    // items are 52dp and the preview select text has a 6dp right margin.
    it.adapterPreviewGalleryItemSize = applicationContext.dip2px(52.0f).toInt()
    it.previewSelectTextColor = ContextCompat.getColor(applicationContext, R.color.black_B2)
    it.previewSelectMarginRight = applicationContext.dip2px(6.0f).toInt()
    it.setPreviewSelectText(applicationContext.getString(R.string.title_album))
    // Text sizes in this file are plain numbers handed straight to the style, not converted
    // through dip2px.
    it.previewSelectTextSize = 13


    it.selectNormalTextColor = ContextCompat.getColor(applicationContext, R.color.black_B3)
    it.selectNormalBackgroundResources = R.mipmap.ic_allcheck

    it.setSelectNormalText(applicationContext.getString(R.string.preview))
    it.selectNormalTextSize = 13
    it.selectTextColor = ContextCompat.getColor(applicationContext, R.color.black_B2)

    it.selectBackgroundResources = R.mipmap.ic_confirm
    it.setSelectText(applicationContext.getString(R.string.send_and_count))
    it.selectTextSize = 13
    it.mainListBackgroundColor = ContextCompat.getColor(applicationContext, R.color.white)

    it.isCompleteSelectRelativeTop = true
    it.isDarkStatusBarBlack = true

  }

  val textAttrs = BottomNavBarStyle().apply {
    bottomNarBarBackgroundColor = ContextCompat.getColor(applicationContext, R.color.red_D7)
    bottomPreviewNormalTextColor = ContextCompat.getColor(applicationContext, R.color.red_D8)
    setBottomPreviewNormalText(applicationContext.getString(R.string.font_default))

    bottomPreviewNormalTextSize = 13

    bottomPreviewSelectTextColor = ContextCompat.getColor(applicationContext, R.color.black_B2)
    setBottomPreviewSelectText(applicationContext.getString(R.string.title_gift))
    isCompleteCountTips = false
  }

  return PictureSelectorStyle().apply {
    this.titleBarStyle = sizeAttrs
    this.selectMainStyle = layoutAttrs
    this.bottomBarStyle = textAttrs
  }
}
