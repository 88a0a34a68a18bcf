// Stand-in for com.tencent.cos.xml.transfer.TransferManager of the Tencent COS SDK (not served): uploads
// on a background thread into CosObjectStore (key = the request's cosPath), after checking what the
// service would check (region, bucket, temporary keys and their validity, the local file).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosObjectStore;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import java.io.File;
import java.io.IOException;

public class TransferManager {
    static final int INVALID_ARGUMENT = 10000;
    static final int IO_ERROR = 10003;

    private final CosXmlSimpleService service;

    /**
     * The config is ignored; in the SDK, TransferConfig decides when a file is sent in multipart
     * slices.
     */
    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    /**
     * uploadId is ignored here; the SDK uses a non-null uploadId to resume that multipart upload.
     */
    public COSXMLTask upload(PutObjectRequest request, String uploadId) {
        COSXMLTask task = new COSXMLTask(request);
        Thread worker = new Thread(() -> run(request, task), "cos-upload");
        worker.setDaemon(true);
        worker.start();
        return task;
    }

    private void run(PutObjectRequest request, COSXMLTask task) {
        String region = service.getConfig() == null ? null : service.getConfig().getRegion();
        if (region == null || region.isEmpty() || request.getBucket() == null || request.getBucket().isEmpty()
                || request.getCosPath() == null || request.getCosPath().isEmpty()) {
            task.finish(null, new CosXmlClientException(INVALID_ARGUMENT, "region, bucket or cosPath is empty"), null);
            return;
        }
        if (request.getCredential() == null || !request.getCredential().isValid()) {
            task.finish(null, null, new CosXmlServiceException(403, "AccessDenied", "invalid or expired temporary keys"));
            return;
        }
        File src = new File(request.getSrcPath() == null ? "" : request.getSrcPath());
        if (!src.isFile()) {
            task.finish(null, new CosXmlClientException(INVALID_ARGUMENT, "local file does not exist: " + src), null);
            return;
        }
        long size = src.length();
        // Progress comes only at 0 and at the full size, and not at all for an empty file; the SDK
        // reports it as bytes are sent.
        if (size > 0) {
            task.progress(0, size);
        }
        try {
            CosObjectStore.put(request.getCosPath(), src);
        } catch (IOException | IllegalArgumentException e) {
            task.finish(null, new CosXmlClientException(IO_ERROR, e.getMessage()), null);
            return;
        }
        if (size > 0) {
            task.progress(size, size);
        }
        CosXmlResult result = new CosXmlResult();
        result.httpCode = 200;
        result.httpMessage = "OK";
        result.accessUrl = CosObjectStore.url(request.getCosPath());
        task.finish(result, null, null);
    }
}
