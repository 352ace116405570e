/*
 * A titled page with the default title-bar layout that only sets its title.
 */
package com.fenmelio.ejax.ngkb;

/** The welfare page; the album tab opens it for request 256. */
public class WelfareActivity extends TitledPageActivity {

    @Override
    public int getTitleId() {
        return R.string.welfare;
    }
}
