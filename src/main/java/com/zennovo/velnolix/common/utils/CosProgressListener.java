package com.zennovo.velnolix.common.utils;

import kotlin.jvm.functions.Function1;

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

    public final Function1 $callback$inlined;

    public CosProgressListener(ArrayList files, int index, double weight, Function1 callback) {
        this.$files$inlined = files;
        this.$index = index;
        this.$weight$inlined = weight;
        this.$callback$inlined = callback;
    }


    @Override
    public final void onProgress(long progress, long total) {
        // Like CosUtil.uploadMultiFile: this file's slot holds its share of the overall percent, and
        // the callback gets the sum of all slots, truncated to an Int.
        ArrayList<Double> shares = (ArrayList<Double>) this.$files$inlined;
        shares.set(this.$index, (double) progress / total * this.$weight$inlined);
        double sum = 0.0;
        for (Double share : shares) {
            sum += share;
        }
        this.$callback$inlined.invoke((int) sum);
    }
}
