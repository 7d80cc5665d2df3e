/*
 * Stands in for ThinDownloadManager's RetryPolicy (com.thin.downloadmanager): the timeout of a
 * download's connection and how often a timed-out connection is tried again.
 */
package com.thin.downloadmanager;

public interface RetryPolicy {

    int getCurrentTimeout();

    int getCurrentRetryCount();

    /** Counts one more try and lengthens the timeout; throws once no try is left. */
    void retry() throws RetryError;
}
