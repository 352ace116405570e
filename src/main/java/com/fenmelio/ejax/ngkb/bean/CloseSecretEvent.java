package com.fenmelio.ejax.ngkb.bean;

/** Posted when the "hide_secret_space" setting changes; receivers read the setting again. */
public class CloseSecretEvent {
}
