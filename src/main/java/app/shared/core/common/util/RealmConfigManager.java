/*
 * Holds one eagerly built instance with two fixed Realm configurations, album.realm and
 * media.realm. Every caller of getAlbumConfig or getMediaConfig gets the same configuration
 * object.
 */
package app.shared.core.common.util;

import io.realm.RealmConfiguration;

/** The stores shared by every screen: the albums, and the photo and video records. */
public class RealmConfigManager {
    /**
     * Built when the class first loads, so App.onCreate's Realm.init has to run before any screen
     * touches this class.
     */
    private static final RealmConfigManager INSTANCE = new RealmConfigManager();
    private final RealmConfiguration albumConfig = new RealmConfiguration.Builder().name("album.realm").build();
    private final RealmConfiguration mediaConfig = new RealmConfiguration.Builder().name("media.realm").build();

    public static RealmConfigManager getInstance() {
        return INSTANCE;
    }

    public RealmConfiguration getAlbumConfig() {
        return albumConfig;
    }

    public RealmConfiguration getMediaConfig() {
        return mediaConfig;
    }
}
