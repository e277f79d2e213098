/*
 * Plain data holder with no logic; all four values are strings, including the size and the date
 * labels.
 */
package app.recording;

/**
 * One recording file as listed by Recording_List: its path, size label, file name and date label.
 */
public class RecordingItem {
    public String path;
    public String size;
    public String name;
    public String date;
}
