/*
 * Downloads one URL into the app's cache directory and yields the resulting File, or null when the
 * server answers with a non-success status or an IOException occurs. The coroutine object carries
 * the ApkUpdateManager (for its OkHttp client and Context), the URL and the target file name.
 * create copies these into a fresh instance bound to a new continuation, and invoke runs
 * invokeSuspend at once. The body never suspends, so the blocking HTTP call and the file copy run
 * on whatever thread the launching dispatcher provides.
 */
package com.zennovo.velnolix.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileDownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApkUpdateManager manager;
    public final String url;

    public final String fileName;

    public FileDownloadCoroutine(ApkUpdateManager manager, String url, String fileName, Continuation completion) {
        super(2, completion);
        this.url = url;
        this.manager = manager;
        this.fileName = fileName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FileDownloadCoroutine(manager, url, fileName, completion);
    }
    
    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FileDownloadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any network work
        // starts.
        ResultKt.throwOnFailure(value);

        try {
            ApkUpdateManager updateManager;
            updateManager = this.manager;
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            // execute() blocks until the response arrives; exceptions other than IOException
            // thrown here are not caught below and escape the coroutine.
            Response response = updateManager.client.newCall(request).execute();

            if (!response.isSuccessful()) {
                // Closing the failed response releases its connection before null is returned.
                response.close();
                return null;
            }

            // An existing cache file with the same name is overwritten by the FileOutputStream
            // below.
            File file = new File(this.manager.context.getCacheDir(), this.fileName);
            ResponseBody body = response.body();
            // With a null body nothing is written, yet the File is still returned at the end.
            if (body != null) {
                InputStream inputStream = body.source().inputStream();
                Throwable inputCause = null;

                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    Throwable outputCause = null;
                    try {
                        ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
                    } catch (Throwable copyError) {
                        outputCause = copyError;
                        throw copyError;
                    } finally {
                        // The output stream is closed before the input stream, whether or not the
                        // copy throws; the error is rethrown unchanged.
                        CloseableKt.closeFinally(fileOutputStream, outputCause);
                    }
                } catch (Throwable streamError) {
                    inputCause = streamError;
                    throw streamError;
                } finally {
                    CloseableKt.closeFinally(inputStream, inputCause);
                }
            }

            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
