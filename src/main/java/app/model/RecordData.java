/*
 * Holds one recording's id (-1 until set), package, path and time.
 */
package app.model;

public class RecordData implements Comparable {

    public long id = -1;

    public String packageName;
    public String path;
    public long recordTime;

    @Override
    public String toString() {
        return "RecordData{" +
                "id=" + id +
                ", packageName='" + packageName + '\'' +
                ", path='" + path + '\'' +
                ", recordTime=" + recordTime +
                '}';
    }

    @Override
    public int compareTo(Object o) {
        // Arguments are swapped, so 200 sorts before 100: newest first.
        return Long.compare(((RecordData) o).recordTime, recordTime);
    }
}
