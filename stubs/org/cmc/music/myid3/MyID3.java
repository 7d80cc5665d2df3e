/*
 * Stand-in for MyID3 (org.cmc.music.myid3), the ID3 tag library that the tag editor calls and
 * that no registry serves. It hands the work on to jaudiotagger (net.jthink:jaudiotagger): read
 * parses a file's tags, update writes title, artist and album into the file.
 */
package org.cmc.music.myid3;

import org.cmc.music.common.ID3WriteException;
import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.metadata.MusicMetadataSet;
import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class MyID3 {

    public MusicMetadataSet read(File file) throws IOException {
        try {
            return new MusicMetadataSet(AudioFileIO.read(file));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public void update(File file, MusicMetadataSet set, MusicMetadata values)
            throws UnsupportedEncodingException, ID3WriteException, IOException {
        try {
            AudioFile audioFile = AudioFileIO.read(file);
            Tag tag = audioFile.getTagOrCreateAndSetDefault();
            if (values.getSongTitle() != null) {
                tag.setField(FieldKey.TITLE, values.getSongTitle());
            }
            if (values.getArtist() != null) {
                tag.setField(FieldKey.ARTIST, values.getArtist());
            }
            if (values.getAlbum() != null) {
                tag.setField(FieldKey.ALBUM, values.getAlbum());
            }
            audioFile.commit();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new ID3WriteException(e);
        }
    }
}
