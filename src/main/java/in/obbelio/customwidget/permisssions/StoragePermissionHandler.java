package in.obbelio.customwidget.permisssions;

/**
 * Marker for activities that handle the storage permission.
 */
public interface StoragePermissionHandler {
}
