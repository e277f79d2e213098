/*
 * Holds one installed app's name, package, info, mode and selection flag.
 */
package app.model;

import android.content.pm.PackageInfo;

public class AppEntry {

    public String appName, packageName;

    public PackageInfo packageInfo;
    public ListMode mode;

    public boolean selected;
}
