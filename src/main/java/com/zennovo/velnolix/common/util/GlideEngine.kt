package com.zennovo.velnolix.common.util

import A2.B
import A2.h_2
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.device.a_2
import com.bumptech.glide.Glide
import com.zennovo.velnolix.R
import j7.d_2
import r2.f_2

class GlideEngine private constructor(): a_2 {
  /**
   * 加载图片
   *
   * @param context   上下文
   * @param url       图片地址
   * @param imageView 承载图片 ImageView
   */
  override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
    if (!d_2.h(context)) return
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
    if (!d_2.h(context)) return
    Glide.with(context!!).`as`(Drawable::class.java).load(url).override(200, 200)
      .q(h_2()).i(R.drawable.default_image).into(imageView!!)
  }

  /**
   * 加载相册目录封面
   *
   * @param context   上下文
   * @param url       图片地址
   * @param imageView 承载图片 ImageView
   */
  override fun loadAlbumCover(context: Context?, url: String?, imageView: ImageView?) {
    if (!d_2.h(context)) return
    Glide.with(context!!)
      .b()
      .load(url)
      .override(180, 180)
      .o()
      .s(f_2(h_2(), B(8)), true)
      .i(R.drawable.default_image)
      .into(imageView!!)
  }

  /**
   * 暂停请求
   *
   * @param context 上下文
   */
  override fun pauseRequests(context: Context?) {
    Glide.with(context!!).d()
  }

  /**
   * 恢复请求
   *
   * @param context 上下文
   */

  override fun resumeRequests(context: Context?) {
    Glide.with(context!!).e()
  }


  override fun loadImage(
    context: Context?,
    imageView: ImageView?,
    url: String?,
    width: Int,
    height: Int) {
    if (!d_2.h(context)) return
    Glide.with(context!!).`as`(Drawable::class.java).load(url).override(width, height).into(imageView!!)
  }

  companion object {
    private val instance: GlideEngine by lazy { GlideEngine() }

    fun createGlideEngine():GlideEngine = instance
  }
}
