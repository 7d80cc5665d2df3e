/*
 * Stands in for ThinDownloadManager's DefaultRetryPolicy (com.thin.downloadmanager): a 5 s timeout,
 * one retry, the timeout doubled for it.
 */
package com.thin.downloadmanager;

public class DefaultRetryPolicy implements RetryPolicy {
    private static final int DEFAULT_TIMEOUT_MS = 5000;
    private static final int DEFAULT_MAX_RETRIES = 1;
    private static final float DEFAULT_BACKOFF_MULT = 1f;

    private int currentTimeoutMs = DEFAULT_TIMEOUT_MS;
    private int currentRetryCount;

    /**
     * Only the fixed defaults exist in this stub; the library's DefaultRetryPolicy also takes a
     * timeout, retry count and multiplier in a constructor.
     */
    public DefaultRetryPolicy() {
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    @Override
    public void retry() throws RetryError {
        currentRetryCount++;
        currentTimeoutMs += (int) (currentTimeoutMs * DEFAULT_BACKOFF_MULT);
        if (currentRetryCount > DEFAULT_MAX_RETRIES) {
            throw new RetryError();
        }
    }
}
