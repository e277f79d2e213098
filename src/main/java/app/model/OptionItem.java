package app.model;

public class OptionItem {

    /**
     * value starts at -1 until it is assigned.
     */
    public int value = -1;
    public String label;
}
