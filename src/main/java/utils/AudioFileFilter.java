package utils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts every file of a work folder: the converted-files folder holds videos as well as audios.
 */
public class AudioFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return true;
    }
}
