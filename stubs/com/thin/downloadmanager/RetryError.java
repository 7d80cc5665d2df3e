/*
 * Stands in for ThinDownloadManager's RetryError (com.thin.downloadmanager): no try is left.
 */
package com.thin.downloadmanager;

public class RetryError extends Exception {

    public RetryError() {
        super("Maximum retry exceeded");
    }
}
