/*
 * Reports a click, passing the string that names the clicked area.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.common.svga;

/**
 * SVGA 点击播放动画的监听事件
 */
public interface SVGAClickAreaListener {

    void onClick(String area);

}
