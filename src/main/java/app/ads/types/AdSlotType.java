/*
 * Six slot constants, ADMOB1 to ADMOB6, whose ordinals run from 0 to 5.
 */
package app.ads.types;

public enum AdSlotType {
    ADMOB1,
    ADMOB2,
    ADMOB3,
    ADMOB4,
    ADMOB5,
    ADMOB6
}
