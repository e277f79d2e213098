/*
 * Raw Comparator that casts both arguments to File; the list passed to the constructor is not
 * kept.
 */
package app.handlers;

import com.ralretra.findlocation.colortheme.Recording_List;

import java.io.File;
import java.util.Comparator;

// Orders files newest first
public class RecordingComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        File f1 = (File)o1;
        File f2 = (File)o2;
        long diff = f1.lastModified() - f2.lastModified();
        // Returning the sign instead of casting the long difference keeps gaps over about 24.8
        // days from overflowing int and flipping the order.
        return diff < 0L ? 1 : (diff > 0L ? -1 : 0);
    }

    public RecordingComparator(Recording_List list) {
    }
}
