package io.realm;

/** Stand-in for Realm's sort order (stubs/, see Realm). */
public enum Sort {
    ASCENDING, DESCENDING
}
