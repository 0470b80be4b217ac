/*
 * Supplies the ActivityResultRegistry that launchers are registered with.
 */
package app.activityresult;

public interface ActivityResultRegistryOwner {
  ActivityResultRegistry getActivityResultRegistry();
}
