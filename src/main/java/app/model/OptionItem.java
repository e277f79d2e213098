/*
 * Holds either a value/label choice, where value defaults to -1, or one options-screen row with
 * its type, id, texts, arrow flag and icon resource.
 */
package app.model;

public class OptionItem {

    public int value = -1;
    public String label;

    // Options-screen row (OptionListAdapter).
    public int type;
    public int id;
    public String title;
    public String description;
    public boolean showArrow;
    public int iconRes;

    public OptionItem() {
    }

    /**
     * Fills the row fields only; value and label keep defaults.
     */
    public OptionItem(int type, int id, String title, String description, boolean showArrow, int iconRes) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.description = description;
        this.showArrow = showArrow;
        this.iconRes = iconRes;
    }
}
