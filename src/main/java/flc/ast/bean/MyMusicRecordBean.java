/*
 * Plain value for one saved recording row: the file path, plus the name, date and size strings
 * that EditFragment builds for each list entry.
 */
package flc.ast.bean;

import androidx.annotation.Keep;

public class MyMusicRecordBean {
    @Keep
    private String path;

    public String name;
    public String date;
    public String size;

    public MyMusicRecordBean(String path, String name, String date, String size) {
        this.path = path;
        this.name = name;
        this.date = date;
        this.size = size;
    }

    public String getPath() {
        return path;
    }
}
