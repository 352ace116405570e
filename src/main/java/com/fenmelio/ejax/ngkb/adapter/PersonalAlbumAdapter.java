/*
 * Feeds a RecyclerView from live album results. Each change to the results redraws the whole list,
 * and each bound row counts its matching photos by scanning media.realm. The caller owns both
 * Realms and must keep them open while the adapter is in use.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/** One row per personal album: its name and how many photos carry it in personalDirectory. */
public class PersonalAlbumAdapter extends RecyclerView.Adapter<PersonalAlbumAdapter.ViewHolder> {
    /**
     * These are live results: their size and order follow album.realm, so getItemCount changes as
     * albums are added.
     */
    private final RealmResults<PersonalAlbum> albums;
    private final Realm mediaRealm;

    public PersonalAlbumAdapter(RealmResults<PersonalAlbum> albums, Realm mediaRealm) {
        this.albums = albums;
        this.mediaRealm = mediaRealm;
        // notifyDataSetChanged redraws every row, which reruns the photo count for each visible
        // album.
        albums.addChangeListener(results -> notifyDataSetChanged());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String albumName = albums.get(position).getAlbumName();
        int count = 0;
        // Only photos that are neither hidden nor secret are counted. Every bind reads and parses
        // all such records, so binding cost grows with the number of photos.
        for (PhotoInfo photo : mediaRealm.where(PhotoInfo.class).equalTo("isHide", Boolean.FALSE).equalTo("isSecret", Boolean.FALSE).findAll()) {
            String personalDirectory = photo.getPersonalDirectory();
            if (personalDirectory != null) {
                // A record whose personalDirectory is ["Trip","Home"] counts once for Trip and
                // once for Home. The name must match exactly, including case.
                List<String> names = new Gson().fromJson(personalDirectory, new TypeToken<List<String>>() {
                }.getType());
                // A photo that lists the same album name twice still adds only one.
                if (names.contains(albumName)) count++;
            }
        }
        holder.tvAlbumName.setText(albumName);
        // photo_count is a format string that takes the count as its argument.
        holder.tvPhotoCount.setText(holder.itemView.getContext().getString(R.string.photo_count, count));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * Holds the two text views so that rows are not searched by id on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvAlbumName;
        final TextView tvPhotoCount;

        ViewHolder(View itemView) {
            super(itemView);
            tvAlbumName = itemView.findViewById(R.id.tvAlbumName);
            tvPhotoCount = itemView.findViewById(R.id.tvPhotoCount);
        }
    }
}
