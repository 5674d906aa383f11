package com.obsarex.xbqcore.constants;

/** Paid features; the login answer lists the ones the user has bought by these names. */
public enum FeatureEnum {
    BTSEARCH
}
