/*
 * Runnable that only calls SVGACache.runCacheTask, so an executor can run that task.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.common.svga;

public final class SVGACacheRunner implements Runnable {
        @Override
        public final void run() {
            SVGACache.runCacheTask();
        }
    }
