package handlers;

import callbacks.EventListener;

/** Receives a compressed picture as its source identifier and the compressed file's path. */
public interface CompressResultHandler extends EventListener {
}
