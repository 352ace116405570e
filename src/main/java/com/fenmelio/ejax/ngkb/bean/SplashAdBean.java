/*
 * A plain holder whose fields are lists of id strings, each read by its exact field name.
 */
package com.fenmelio.ejax.ngkb.bean;

import java.util.List;

/** The "splash_ad_json" config: splash ad ids of each ad network. */
public class SplashAdBean {
    public List<String> tt_splash;
    public List<String> un_splash;
}
