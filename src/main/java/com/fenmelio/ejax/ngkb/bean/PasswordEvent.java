/*
 * An event object that PasswordActivity posts with isSetPassword true after storing the new
 * password.
 */
package com.fenmelio.ejax.ngkb.bean;

/** Posted by PasswordActivity when a new secret-space password has been set. */
public class PasswordEvent {
    public boolean isSetPassword;

    public PasswordEvent(boolean isSetPassword) {
        this.isSetPassword = isSetPassword;
    }
}
