/*
 * Stand-in for MyID3's ID3WriteException: writing the tags into the file failed.
 */
package org.cmc.music.common;

public class ID3WriteException extends Exception {
    public ID3WriteException(Throwable cause) {
        super(cause);
    }
}
