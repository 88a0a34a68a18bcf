/*
 * One Runnable carries one of two jobs in untyped fields, chosen by taskType: 1 parses through
 * SVGAParser.parseInBackground, and any other value loads a dynamic source. Each constructor fixes
 * the type and fills the fields in the order run casts them back.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.common.svga;

import android.os.Handler;

public final class SVGADynamicTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final String source;
    public final Object callback;
    public final Object extra;

    /**
     * Parse task: target holds the parser, source the name, callback the completion and extra the
     * play callback.
     */
    public SVGADynamicTask(SVGAParser parser, String name, SVGAParser.ParseCompletion completion, SVGAParser.PlayCallback play) {
        this.taskType = 1;
        this.target = parser;
        this.source = name;
        this.callback = completion;
        this.extra = play;
    }

    /**
     * Load task: cacheKey goes into target and the handler into callback, matching the casts in
     * run.
     */
    public SVGADynamicTask(String path, Handler handler, SVGADynamicEntity dynamicEntity, String cacheKey) {
        this.taskType = 0;
        this.source = path;
        this.callback = handler;
        this.extra = dynamicEntity;
        this.target = cacheKey;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 1:
                SVGAParser.parseInBackground((SVGAParser) this.target, this.source, (SVGAParser.ParseCompletion) this.callback,
                    (SVGAParser.PlayCallback) this.extra);
                return;
            // Any taskType other than 1 counts as a load task, so these casts assume the second
            // constructor.
            default:
                SVGADynamicEntity.loadDynamicSource(this.source, (Handler) this.callback,
                    (SVGADynamicEntity) this.extra, (String) this.target);
                return;
        }
    }
}
