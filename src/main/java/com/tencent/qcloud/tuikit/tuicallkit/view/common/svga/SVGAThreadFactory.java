/*
 * ThreadFactory that builds every thread through SVGAParser.createThread, so executors use that
 * method's thread setup.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.common.svga;

import java.util.concurrent.ThreadFactory;

/*
    * 线程工厂
    */
public final class SVGAThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        return SVGAParser.createThread(r);
    }
}
