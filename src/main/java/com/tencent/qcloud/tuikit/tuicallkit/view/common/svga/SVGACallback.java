package com.tencent.qcloud.tuikit.tuicallkit.view.common.svga;

public interface SVGACallback {

    /**
     * 该函数将会被调用，每当动画播放一帧
     *
     * @param progressPercent 表示当前已经播放过的时间，范围（0到1）
     * @param current         表示当前播放的帧，范围（0到这个动画的帧数 - 1）
     */
    void onStep(int current, double progressPercent);

    /**
     * 该函数将会被调用，当动画完成了一次播放
     */
    void onFinished();

    /**
     * 该函数将会被调用，当动画在循环播放模式下重复一轮
     */
    void onRepeat();

    /**
     * 该函数将会被调用，当动画被停止
     */
    void onPause();
}
