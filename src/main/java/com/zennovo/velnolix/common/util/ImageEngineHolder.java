package com.zennovo.velnolix.common.util;

/**
 * One GlideEngine is built when this class loads and is shared by all callers.
 */
public abstract class ImageEngineHolder {
    public static final GlideEngine engine = GlideEngine.Companion.createGlideEngine();
}
