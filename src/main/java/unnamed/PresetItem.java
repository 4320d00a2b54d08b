package unnamed;

/**
 * One row of the equalizer's preset list.
 */
public class PresetItem {
    public String name;
    public boolean selected;

    public PresetItem(String name) {
        this.name = name;
    }
}
