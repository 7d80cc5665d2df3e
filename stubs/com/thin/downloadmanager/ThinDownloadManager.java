/*
 * Stands in for ThinDownloadManager (com.thin.downloadmanager): downloads each queued
 * DownloadRequest over HTTP on a pool of its own threads, highest priority first, saving it to the
 * request's destination, and reports progress, completion and failure to the request's
 * DownloadStatusListenerV1 on the main thread.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {
    public static final int STATUS_PENDING = 1 << 0;
    public static final int STATUS_STARTED = 1 << 1;
    public static final int STATUS_CONNECTING = 1 << 2;
    public static final int STATUS_RUNNING = 1 << 3;
    public static final int STATUS_SUCCESSFUL = 1 << 4;
    public static final int STATUS_FAILED = 1 << 5;
    public static final int STATUS_NOT_FOUND = 1 << 6;
    public static final int STATUS_RETRYING = 1 << 7;

    /**
     * Private in this stub, whereas the library exposes these error codes as public constants;
     * listeners still receive the bare numbers.
     */
    private static final int ERROR_FILE_ERROR = 1001;
    private static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    private static final int ERROR_HTTP_DATA_ERROR = 1004;
    private static final int ERROR_DOWNLOAD_CANCELLED = 1008;
    private static final int ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES = 1009;

    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor dispatchers;
    private volatile boolean released;

    public ThinDownloadManager(int threadPoolSize) {
        dispatchers = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 1L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>());
        // idle threads end, so a manager that is never released keeps no thread alive
        dispatchers.allowCoreThreadTimeOut(true);
    }

    /** Queues the request and returns its download id. */
    public int add(DownloadRequest request) {
        if (released) {
            throw new IllegalStateException("ThinDownloadManager is released");
        }
        int downloadId = sequence.incrementAndGet();
        request.setDownloadId(downloadId);
        request.downloadState = STATUS_PENDING;
        requests.put(downloadId, request);
        dispatchers.execute(new Dispatch(request, downloadId));
        return downloadId;
    }

    /** The state of a queued or running download, or STATUS_NOT_FOUND. */
    public int query(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        return request == null ? STATUS_NOT_FOUND : request.downloadState;
    }

    /** Cancels every download and stops the threads; the manager takes no more requests. */
    public void release() {
        released = true;
        for (DownloadRequest request : requests.values()) {
            request.cancelled = true;
        }
        dispatchers.shutdownNow();
    }

    /** One download, ordered in the queue by priority, then by arrival. */
    private class Dispatch implements Runnable, Comparable<Dispatch> {
        final DownloadRequest request;
        final int order;

        Dispatch(DownloadRequest request, int order) {
            this.request = request;
            this.order = order;
        }

        @Override
        public int compareTo(Dispatch other) {
            int byPriority = other.request.getPriority().ordinal() - request.getPriority().ordinal();
            return byPriority != 0 ? byPriority : order - other.order;
        }

        @Override
        public void run() {
            request.downloadState = STATUS_STARTED;
            File destination = new File(request.getDestinationURI().getPath());
            while (true) {
                try {
                    download(destination);
                    finish(STATUS_SUCCESSFUL, 0, null);
                    return;
                } catch (SocketTimeoutException e) {
                    try {
                        request.getRetryPolicy().retry();
                        request.downloadState = STATUS_RETRYING;
                    } catch (RetryError retryError) {
                        fail(destination, ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES,
                                "Connection time out after maximum retires attempted");
                        return;
                    }
                } catch (Failure e) {
                    fail(destination, e.errorCode, e.getMessage());
                    return;
                } catch (IOException e) {
                    fail(destination, ERROR_HTTP_DATA_ERROR, "IOException " + e.getMessage());
                    return;
                }
            }
        }

        private void download(File destination) throws IOException {
            request.downloadState = STATUS_CONNECTING;
            int timeout = request.getRetryPolicy().getCurrentTimeout();
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            try {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                int responseCode = connection.getResponseCode();
                // Any code but 200 or 206 fails here with ERROR_UNHANDLED_HTTP_CODE, including a
                // redirect that HttpURLConnection does not follow on its own, such as one from
                // http to https; the library instead follows redirects itself, up to a limit.
                if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {
                    throw new Failure(ERROR_UNHANDLED_HTTP_CODE,
                            "Unhandled HTTP response:" + responseCode + " message:" + connection.getResponseMessage());
                }
                request.downloadState = STATUS_RUNNING;
                long total = connection.getContentLengthLong();
                File folder = destination.getParentFile();
                if (folder != null) {
                    folder.mkdirs();
                }
                OutputStream out;
                try {
                    out = new FileOutputStream(destination);
                } catch (IOException e) {
                    throw new Failure(ERROR_FILE_ERROR, "Error in creating destination file");
                }
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    long done = 0;
                    int lastProgress = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (request.cancelled) {
                            throw new Failure(ERROR_DOWNLOAD_CANCELLED, "Download cancelled");
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        int progress = total > 0 ? (int) (done * 100 / total) : -1;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            progress(total, done, progress);
                        }
                    }
                } finally {
                    out.close();
                }
            } finally {
                connection.disconnect();
            }
        }

        private void progress(final long total, final long done, final int progress) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    if (request.getStatusListener() != null) {
                        request.getStatusListener().onProgress(request, total, done, progress);
                    }
                }
            });
        }

        private void fail(File destination, int errorCode, String message) {
            destination.delete();
            finish(STATUS_FAILED, errorCode, message);
        }

        private void finish(final int state, final int errorCode, final String message) {
            request.downloadState = state;
            requests.remove(request.getDownloadId());
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    DownloadStatusListenerV1 listener = request.getStatusListener();
                    if (listener == null) {
                        return;
                    }
                    if (state == STATUS_SUCCESSFUL) {
                        listener.onDownloadComplete(request);
                    } else {
                        listener.onDownloadFailed(request, errorCode, message);
                    }
                }
            });
        }
    }

    private static class Failure extends IOException {
        final int errorCode;

        Failure(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }
    }
}
