package flc.ast.bean;

/**
 * One background track of the background tab: its icon, its name and the asset path of its music
 * (bgSound/<name>.mp3); selected marks the track that is mixed in.
 */
public class BgMixBean {
    private int bgMixIcon;
    private String bgMixName;
    private String bgMixUrl;
    /**
     * False after construction; the tab sets it on the chosen track.
     */
    private boolean selected;

    public BgMixBean(int bgMixIcon, String bgMixName, String bgMixUrl) {
        this.bgMixIcon = bgMixIcon;
        this.bgMixName = bgMixName;
        this.bgMixUrl = bgMixUrl;
    }

    public int getBgMixIcon() {
        return bgMixIcon;
    }

    public String getBgMixName() {
        return bgMixName;
    }

    /**
     * An asset path such as bgSound/<name>.mp3, not a URL.
     */
    public String getBgMixUrl() {
        return bgMixUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
