/*
 * The launcher hosts the album fragment in flContent and offers it helpers. One is a dialog that
 * adds a PersonalAlbum to album.realm. Another shows a single progress dialog at a time. The last
 * starts the VIP page so that its result goes back to the hosted fragment.
 */
package com.fenmelio.ejax.ngkb;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.fragment.AlbumFragment;

import io.realm.Realm;

/** The launcher: shows the album tab. */
public class MainActivity extends BaseActivity {
    /**
     * At most one dialog is kept: showLoading replaces it and hideLoading dismisses it.
     */
    private ProgressDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // On recreation the fragment manager restores the earlier fragment, so adding one here
        // would stack a second.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, new AlbumFragment()).commit();
        }
    }

    /** Asks for a name and adds a personal album by it; an empty name adds nothing. */
    public void createAlbum() {
        EditText etAlbumName = new EditText(this);
        etAlbumName.setHint(R.string.album_name_hint);
        new AlertDialog.Builder(this)
                .setTitle(R.string.create_album)
                .setView(etAlbumName)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    String albumName = etAlbumName.getText().toString().trim();
                    // The name is trimmed first, so a name made only of spaces counts as empty and
                    // the dialog just closes.
                    if (TextUtils.isEmpty(albumName)) return;
                    // The Realm is opened and closed inside the click, so nothing stays open
                    // between dialogs; the write runs on the main thread.
                    Realm realm = Realm.getInstance(getAlbumRealmConfig());
                    realm.beginTransaction();
                    // Names are not checked for duplicates, so a second album with an existing
                    // name becomes another record.
                    PersonalAlbum album = realm.createObject(PersonalAlbum.class);
                    album.setAlbumName(albumName);
                    // The creation time is in milliseconds since the epoch.
                    album.setCreateTime(System.currentTimeMillis());
                    realm.commitTransaction();
                    realm.close();
                })
                .show();
    }

    public void showLoading(String text, boolean cancelable) {
        // Dismissing first keeps two dialogs from stacking when showLoading is called again.
        hideLoading();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(text);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Opens the VIP page; its result goes to the album tab's onActivityResult under requestCode. */
    public void openVipPage(String from, int requestCode, boolean fromAd) {
        Intent intent = new Intent(this, VipActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("fromAd", fromAd);
        // Started from the fragment in flContent so that its onActivityResult receives
        // requestCode. If no fragment is there, findFragmentById returns null and this call
        // throws.
        getSupportFragmentManager().findFragmentById(R.id.flContent).startActivityForResult(intent, requestCode);
    }
}
