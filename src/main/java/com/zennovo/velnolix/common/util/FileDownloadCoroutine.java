package com.zennovo.velnolix.common.util;

import L4.c_2;

import R6.A_2;

import S1.g_2;

import Z1.b_2;

import b7.E_2;
import b7.F;
import b7.L_2;
import b7.O_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import s6.p_2;

import z6.i_2;

/**
 * Downloads url into the app cache directory under fileName and yields the File, or null on
 * failure.
 */
public final class FileDownloadCoroutine extends i_2 implements G6.e_2 {
    public final ApkUpdateManager manager;
    public final String url;

    public final String fileName;

    public FileDownloadCoroutine(ApkUpdateManager manager, String url, String fileName, x6.e_2 completion) {
        super(2, completion);
        this.url = url;
        this.manager = manager;
        this.fileName = fileName;
    }

    @Override
    public final x6.e_2 create(Object value, x6.e_2 completion) {
        // Each run gets a fresh instance carrying the same manager, url and fileName.
        return new FileDownloadCoroutine(manager, url, fileName, completion);
    }
    
    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FileDownloadCoroutine) create((A_2) scope, (x6.e_2) completion)).invokeSuspend(p_2.a);
    }


    @Override
    public final Object invokeSuspend(Object value) {
        y6.a_2 suspended = y6.a_2.COROUTINE_SUSPENDED;
        c_2.z(value);

        try {
            ApkUpdateManager updateManager;
            updateManager = this.manager;
            E_2 builder = new E_2();
            builder.i(url);
            F request = builder.b();
            // The request runs inside invokeSuspend, which never returns the suspended marker.
            L_2 response = updateManager.client.a(request).e();

            // An unsuccessful response yields null and no file is created.
            if (!response.j()) return null;

            // An existing cache file with this name is overwritten.
            File file = new File(this.manager.context.getCacheDir(), this.fileName);
            O_2 body = response.h;
            if (body != null) {
                InputStream inputStream = body.g().inputStream();
                Throwable inputCause = null;

                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    Throwable outputCause = null;
                    try {
                        g_2.q(inputStream, fileOutputStream);
                    } catch (Throwable copyError) {
                        outputCause = copyError;
                        throw copyError;
                    } finally {
                        // The output stream goes to b_2.h before the input stream, whether or not
                        // the copy throws; the error is rethrown unchanged.
                        b_2.h(fileOutputStream, outputCause);
                    }
                } catch (Throwable streamError) {
                    inputCause = streamError;
                    throw streamError;
                } finally {
                    b_2.h(inputStream, inputCause);
                }
            }

            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
