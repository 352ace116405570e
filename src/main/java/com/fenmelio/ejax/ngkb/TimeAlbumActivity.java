/*
 * Lists the dateTimeStr of each DateRealmBean in date.realm, newest dateTime first. The texts are
 * copied into a plain list before the Realm is closed, so the adapter never reads live Realm
 * results.
 */
package com.fenmelio.ejax.ngkb;

import com.fenmelio.ejax.ngkb.bean.DateRealmBean;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/** The days that have photos or videos, newest first. */
public class TimeAlbumActivity extends ListPageActivity {

    @Override
    public int getTitleId() {
        return R.string.time_album;
    }

    @Override
    public List<String> loadItems() {
        List<String> days = new ArrayList<>();
        Realm realm = Realm.getInstance(getDateRealmConfig());
        for (DateRealmBean date : realm.where(DateRealmBean.class).sort("dateTime", Sort.DESCENDING).findAll()) {
            days.add(date.getDateTimeStr());
        }
        realm.close();
        return days;
    }
}
