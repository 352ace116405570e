/*
 * An event object whose isDoneTask flag, set by its constructor, is what receivers check.
 */
package com.fenmelio.ejax.ngkb.bean;

/** Posted when a welfare task is done, so that the reward video is shown. */
public class TaskEvent {
    public boolean isDoneTask;

    public TaskEvent(boolean isDoneTask) {
        this.isDoneTask = isDoneTask;
    }
}
