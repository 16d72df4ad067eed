/*
 * Serializable value for one music file: its path, display name, artist and duration. The path can
 * be set only through the constructor and is read back through getPath.
 */
package flc.ast.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

public class MyMusicMixBean implements Serializable {
    @Keep
    private String path;

    public String name;
    public String artist;

    public int duration;

    public MyMusicMixBean(String path, String name, String artist, int duration) {
        this.path = path;
        this.name = name;
        this.artist = artist;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }
}
