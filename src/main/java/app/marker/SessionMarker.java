package app.marker;

/**
 * Marker handed by Recording_List to RecordingListAdapter; the delete listener casts it back to
 * Recording_List.ListCallback to reach the list screen.
 */
public interface SessionMarker {
}
