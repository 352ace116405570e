/*
 * A titled page that only sets its title and keeps the plain title-bar layout.
 */
package com.fenmelio.ejax.ngkb;

/** The phone detection page. */
public class DetectActivity extends TitledPageActivity {

    @Override
    public int getTitleId() {
        return R.string.detect;
    }
}
