/*
 * Adapts SoundPool's load-complete callback by passing pool, sample id and status unchanged to
 * SVGASoundManager.onSoundLoadComplete.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.common.svga;

import android.media.SoundPool;

public final class SVGASoundLoadListener implements SoundPool.OnLoadCompleteListener  {
        @Override
        public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            SVGASoundManager.onSoundLoadComplete(soundPool, sampleId, status);
        }
    }
