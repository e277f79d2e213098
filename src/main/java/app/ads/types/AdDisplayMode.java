/*
 * Six ad layout names, including black-text variants of SMAllADS and FULLADSMAX.
 */
package app.ads.types;

public enum AdDisplayMode {
    FULL,
    SMAllADS,
    SMAllADS_BLACK_TEXT,


    FULLADSMAX,
    FULLADSMAX_BLACK_TEXT,

    MEDIUM


}
