/*
 * An event object carrying a single flag, isDownload, set by its constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

/** Posted by AdProgressActivity when bundled resources have been saved. */
public class DownloadEvent {
    public boolean isDownload;

    public DownloadEvent(boolean isDownload) {
        this.isDownload = isDownload;
    }
}
