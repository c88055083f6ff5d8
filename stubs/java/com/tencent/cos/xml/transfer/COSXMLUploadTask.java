// Stand-in for the Tencent COS Android SDK (com.tencent.cos), written from its callers: one running upload: a signed PUT of a file, with progress and result listeners.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class COSXMLUploadTask {
    private final CosXmlService service;
    private final PutObjectRequest request;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile Call call;
    private volatile boolean cancelled;

    COSXMLUploadTask(CosXmlService service, PutObjectRequest request) {
        this.service = service;
        this.request = request;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    /** Stops the transfer; no result is reported after this. */
    public void cancel() {
        cancelled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    void start() {
        Thread thread = new Thread(this::run, "cos-upload");
        thread.setDaemon(true);
        thread.start();
    }

    private void run() {
        File file = new File(request.srcPath);
        String url = service.config.getObjectUrl(request.bucket, request.cosPath);
        try {
            if (!file.isFile()) {
                throw new CosXmlClientException("No such file: " + request.srcPath);
            }
            // This stub always sends the whole file in one PUT, whatever its size, unlike the COS
            // SDK's upload task, which switches to a multipart upload for large files.
            Request.Builder builder = new Request.Builder().url(url).put(new FileBody(file));
            if (request.credentials != null) {
                builder.header("Authorization", request.credentials.sign("put", "/" + request.cosPath));
                builder.header("x-cos-security-token", request.credentials.getSecurityToken());
            }
            call = service.client.newCall(builder.build());
            if (cancelled) {
                return;
            }
            try (Response response = call.execute()) {
                if (cancelled) {
                    return;
                }
                CosXmlResultListener listener = resultListener;
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.onSuccess(request, new CosXmlResult());
                    }
                } else if (listener != null) {
                    String body = response.body() != null ? response.body().string() : "";
                    listener.onFail(request, null, new CosXmlServiceException(response.code() + " " + response.message() + (body.isEmpty() ? "" : ": " + body)));
                }
            }
        } catch (CosXmlClientException e) {
            fail(e);
        } catch (IOException | RuntimeException e) {
            fail(new CosXmlClientException(String.valueOf(e.getMessage()), e));
        }
    }

    private void fail(CosXmlClientException e) {
        CosXmlResultListener listener = resultListener;
        if (!cancelled && listener != null) {
            listener.onFail(request, e, null);
        }
    }

    /** Streams the file and reports the bytes sent. */
    private final class FileBody extends RequestBody {
        private final File file;

        FileBody(File file) {
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long sent = 0;
            try (Source source = Okio.source(file)) {
                long read;
                while ((read = source.read(sink.getBuffer(), 8192)) != -1) {
                    sink.flush();
                    sent += read;
                    CosXmlProgressListener listener = progressListener;
                    if (listener != null) {
                        listener.onProgress(sent, total);
                    }
                }
            }
        }
    }
}
