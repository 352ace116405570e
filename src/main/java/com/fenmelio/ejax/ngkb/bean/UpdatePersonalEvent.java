/*
 * An event object with one flag, isUpdate, set once by its constructor and read directly by
 * receivers.
 */
package com.fenmelio.ejax.ngkb.bean;

/** Posted by AdProgressActivity when a personal album's photos have changed. */
public class UpdatePersonalEvent {
    public boolean isUpdate;

    public UpdatePersonalEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
