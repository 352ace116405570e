/*
 * An event object carrying one flag, isUpdate, set by its constructor.
 */
package com.fenmelio.ejax.ngkb.bean;

/** Posted by AdProgressActivity when photo records have changed. */
public class UpdateEvent {
    public boolean isUpdate;

    public UpdateEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
