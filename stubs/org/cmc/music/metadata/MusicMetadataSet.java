/*
 * Stand-in for MyID3's MusicMetadataSet: the tags that MyID3.read found in a file (here the
 * jaudiotagger AudioFile they were read from).
 */
package org.cmc.music.metadata;

import org.jaudiotagger.audio.AudioFile;

public class MusicMetadataSet {
    final AudioFile audioFile;

    public MusicMetadataSet(AudioFile audioFile) {
        this.audioFile = audioFile;
    }
}
