/*
 * An event object that carries the cleaning state in isCleaned, set once by its constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

/** Posted by AdProgressActivity when the cache has been cleaned. */
public class CleanCacheEvent {
    public boolean isCleaned;

    public CleanCacheEvent(boolean isCleaned) {
        this.isCleaned = isCleaned;
    }
}
