/*
 * Three list modes used by AppEntry: NORMAL, DESKTOP and SELECT.
 */
package app.model;

public enum ListMode {
    NORMAL, DESKTOP, SELECT
}
