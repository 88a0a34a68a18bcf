/*
 * Implements the picture selector's ImageEngine with Glide, as one shared instance from
 * createGlideEngine. Each load method first asks ActivityCompatHelper whether the context can
 * still be used, and returns silently if not. It then builds a Glide request sized for its
 * purpose: full-size images, 200-pixel center-cropped grid cells, or half-resolution rounded album
 * covers. Pause and resume forward to Glide's request manager for the context.
 */
package com.zennovo.velnolix.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.zennovo.velnolix.R

class GlideEngine private constructor(): ImageEngine {
  /**
   * 加载图片
   *
   * @param context   上下文
   * @param url       图片地址
   * @param imageView 承载图片 ImageView
   */
  override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
    // The context assertion below relies on this check; imageView must be non-null or the !!
    // throws.
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    Glide.with(context!!).`as`(Drawable::class.java).load(url).into(imageView!!)
  }

  /**
   * 加载网格图片
   *
   * @param context   上下文
   * @param url       图片地址
   * @param imageView 承载图片 ImageView
   */
  override fun loadGridImage(context: Context?, url: String?, imageView: ImageView?) {
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    // Decodes at 200x200 and center-crops, showing the placeholder until the load finishes.
    Glide.with(context!!).`as`(Drawable::class.java).load(url).override(200, 200)
      .transform(CenterCrop()).placeholder(R.drawable.default_image).into(imageView!!)
  }

  /**
   * 加载相册目录封面
   *
   * @param context   上下文
   * @param url       图片地址
   * @param imageView 承载图片 ImageView
   */
  override fun loadAlbumCover(context: Context?, url: String?, imageView: ImageView?) {
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    // sizeMultiplier 0.5 halves the 180x180 target, so the cover decodes at 90x90 before the
    // center crop and the 8-pixel rounded corners.
    Glide.with(context!!)
      .asBitmap()
      .load(url)
      .override(180, 180)
      .sizeMultiplier(0.5f)
      .transform(CenterCrop(), RoundedCorners(8))
      .placeholder(R.drawable.default_image)
      .into(imageView!!)
  }

  /**
   * 暂停请求
   *
   * @param context 上下文
   */
  override fun pauseRequests(context: Context?) {
    // There is no validity check here, so context must be non-null.
    Glide.with(context!!).pauseRequests()
  }

  /**
   * 恢复请求
   *
   * @param context 上下文
   */

  override fun resumeRequests(context: Context?) {
    Glide.with(context!!).resumeRequests()
  }


  /**
   * Same as the first loadImage but decoded at the caller's width and height; note that imageView
   * comes before url here.
   */
  override fun loadImage(
    context: Context?,
    imageView: ImageView?,
    url: String?,
    width: Int,
    height: Int) {
    if (!ActivityCompatHelper.assertValidRequest(context)) return
    Glide.with(context!!).`as`(Drawable::class.java).load(url).override(width, height).into(imageView!!)
  }

  companion object {
    /**
     * Created once on first use, with lazy's default synchronized mode; the private constructor
     * leaves createGlideEngine as the only way to get an instance.
     */
    private val instance: GlideEngine by lazy { GlideEngine() }

    fun createGlideEngine():GlideEngine = instance
  }
}
