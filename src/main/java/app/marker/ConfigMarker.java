package app.marker;

/** Marker handed to PermissionAdapter; AppList_Activity.ListCallback carries the activity. */
public interface ConfigMarker {
}
