package com.zennovo.velnolix.common.util

import android.content.Context
import com.zennovo.velnolix.R
import f0.f_2
import ui.style.a_2
import ui.style.b_2
import ui.style.d_2
import ui.style.e_2

//图片选择器的界面样式
fun getSelectStyle(context: Context): b_2 {
  val applicationContext = context.applicationContext
  val sizeAttrs = e_2().apply {
    c = true
    b = 2131165652
    a = 2131165655
  }
  val layoutAttrs = d_2().also {
    it.j = true
    it.k = false
    it.c = true

    it.h = R.mipmap.ic_checkbox
    it.i = R.mipmap.ic_checked
    it.u = R.mipmap.ic_cancel

    it.v = applicationContext.dip2px(52.0f).toInt()
    it.g = f_2.b(applicationContext, R.color.black_B2)
    it.d = applicationContext.dip2px(6.0f).toInt()
    it.e = applicationContext.getString(R.string.title_album)
    it.f = 13


    it.o = f_2.b(applicationContext, R.color.black_B3)
    it.p = R.mipmap.ic_allcheck

    it.m = applicationContext.getString(R.string.preview)
    it.n = 13
    it.s = f_2.b(applicationContext, R.color.black_B2)

    it.t = R.mipmap.ic_confirm
    it.q = applicationContext.getString(R.string.send_and_count)
    it.r = 13
    it.l = f_2.b(applicationContext, R.color.white)

    it.b = true
    it.a = true

  }

  val textAttrs = a_2().apply {
    a = f_2.b(applicationContext, R.color.red_D7)
    d = f_2.b(applicationContext, R.color.red_D8)
    b = applicationContext.getString(R.string.font_default)

    c = 13

    f = f_2.b(applicationContext, R.color.black_B2)
    e = applicationContext.getString(R.string.title_gift)
    g = false
  }

  return b_2().apply {
    this.a = sizeAttrs
    this.b = layoutAttrs
    this.c = textAttrs
  }
}
