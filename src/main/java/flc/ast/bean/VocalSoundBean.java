package flc.ast.bean;

/**
 * One voice effect: its icon, the FmodSound effect type it renders with and its name; selected
 * marks the effect that is applied.
 */
public class VocalSoundBean {
    private int vocalSoundIcon;
    /**
     * Passed to FmodSound to pick the effect rendered.
     */
    private int vocalSoundType;
    private String vocalSoundName;
    /**
     * False after construction; the tab sets it on the applied effect.
     */
    private boolean selected;

    public VocalSoundBean(int vocalSoundIcon, int vocalSoundType, String vocalSoundName) {
        this.vocalSoundIcon = vocalSoundIcon;
        this.vocalSoundType = vocalSoundType;
        this.vocalSoundName = vocalSoundName;
    }

    public int getVocalSoundIcon() {
        return vocalSoundIcon;
    }

    public int getVocalSoundType() {
        return vocalSoundType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
