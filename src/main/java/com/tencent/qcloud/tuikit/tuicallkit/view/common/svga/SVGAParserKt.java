package com.tencent.qcloud.tuikit.tuicallkit.view.common.svga;

/*
 * 解析器工具
 */
public final class SVGAParserKt {

    /**
     * 是否正在解压
     */
    static boolean isUnzipping = false;

    /**
     * 文件锁
     */
    static int fileLock = 0;

}
