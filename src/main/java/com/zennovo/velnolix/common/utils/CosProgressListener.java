package com.zennovo.velnolix.common.utils;

import G6.c_2;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance captures one upload's files, index, weight and callback, so every callback reports
 * against that index and weight.
 */
public final class CosProgressListener implements CosXmlProgressListener {
    public final List $files$inlined;
    public final int $index;

    public final double $weight$inlined;

    public final c_2 $callback$inlined;

    public CosProgressListener(ArrayList files, int index, double weight, c_2 callback) {
        this.$files$inlined = files;
        this.$index = index;
        this.$weight$inlined = weight;
        this.$callback$inlined = callback;
    }


    @Override
    public final void onProgress(long progress, long total) {
        // progress and total are passed through as received.
        CosUtil.onUploadProgress((ArrayList) this.$files$inlined, this.$index, this.$weight$inlined, this.$callback$inlined, progress, total);
    }
}
