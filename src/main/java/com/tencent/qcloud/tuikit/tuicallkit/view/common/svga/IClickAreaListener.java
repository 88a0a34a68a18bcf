/*
 * Receives a key and the x, y, width and height of an area.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.common.svga;

/**
 * SVGA 视频指定区域被点击的监听事件
 */
public interface IClickAreaListener {

    void onResponseArea(String key, int x, int y, int width, int height);

}
