/*
 * Holds one video record: file paths, duration, type, owner uid, timestamps and a publish flag,
 * each stored in its own column of the StorageDatabase table. New records come from the public
 * constructor and stored ones from fromCursor. toValues returns the values in table column order
 * for insertion.
 */
package cn.m4399.operate.video.record.storage;

import android.database.Cursor;
import android.provider.BaseColumns;
import android.support.annotation.NonNull;

/**
 * Used to save model in the internal SQLite.
 */
public class StorageModel implements BaseColumns {
    /**
     * Type keys, int.
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * VideoStorage lists drafts by TYPE_DEFAULT and records by TYPE_RECORDED. Its thumbnail task
     * turns TYPE_CAPTURED into TYPE_DEFAULT before saving.
     */
    public static final int TYPE_RECORDED = 1;
    public static final int TYPE_CAPTURED = 2;

    /**
     * Column names.
     */
    static final String COLUMN_KEY = "key";
    static final String COLUMN_TYPE = "type";
    static final String COLUMN_UID = "uid";
    // Video path.
    static final String COLUMN_MP4 = "mp4";
    static final String COLUMN_DURATION = "duration";
    static final String COLUMN_CREATED_AT = "createdAt";
    static final String COLUMN_UPDATED_AT = "updatedAt";
    // Thumbnail path.
    static final String COLUMN_THUMBNAIL = "thumbnail";
    static final String COLUMN_PUBLISHED = "published";
    static final String COLUMN_ORIGIN = "origin";

    /**
     * Package-private so the storage classes read and write the fields directly.
     */
    int type = TYPE_DEFAULT;
    String uid;
    String videoPath;
    long duration;
    String thumbnailPath;
    long createdTime;
    long updatedTime;
    int published;
    String origin;
    /**
     * Primary key of the table; removeModel deletes by it.
     */
    String key;

    /**
     * Used only by fromCursor, which then fills every field from a row.
     */
    private StorageModel() {
    }

    /**
     * Read database from the {@link Cursor}
     *
     * @param cursor a database item
     */
    static StorageModel fromCursor(Cursor cursor) {
        StorageModel model = new StorageModel();

        // Columns are looked up by name, so their order in the row does not matter here, but each
        // must be present in the cursor.
        model.key = cursor.getString(cursor.getColumnIndex(COLUMN_KEY));
        model.type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
        model.uid = cursor.getString(cursor.getColumnIndex(COLUMN_UID));
        model.videoPath = cursor.getString(cursor.getColumnIndex(COLUMN_MP4));
        model.duration = cursor.getLong(cursor.getColumnIndex(COLUMN_DURATION));
        model.thumbnailPath = cursor.getString(cursor.getColumnIndex(COLUMN_THUMBNAIL));
        model.createdTime = cursor.getLong(cursor.getColumnIndex(COLUMN_CREATED_AT));
        model.updatedTime = cursor.getLong(cursor.getColumnIndex(COLUMN_UPDATED_AT));
        model.published = cursor.getInt(cursor.getColumnIndex(COLUMN_PUBLISHED));
        model.origin = cursor.getString(cursor.getColumnIndex(COLUMN_ORIGIN));

        return model;
    }

    /**
     * Stamps createdTime and updatedTime with the same current time, starts unpublished, and
     * reuses that time as key and origin.
     */
    public StorageModel(/* local file */ String videoPath,
                        String thumbnailPath,
                        long duration,
                        int type,
                        String uid) {
        this.uid = uid;
        this.videoPath = videoPath;
        this.duration = duration;
        this.thumbnailPath = thumbnailPath;
        createdTime = System.currentTimeMillis();
        updatedTime = createdTime;
        published = 0;
        this.type = type;
        // Two models made in the same millisecond get the same key, and StorageDatabase's INSERT
        // OR IGNORE then keeps only the first.
        key = origin = String.valueOf(createdTime);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    /**
     * The order must match the table columns: key, type, uid, mp4, duration, thumbnail, createdAt,
     * updatedAt, published, origin.
     */
    Object[] toValues() {
        return new Object[]{key, type, uid, videoPath, duration, thumbnailPath, createdTime,
                updatedTime, published, origin};
    }

    public int getType() {
        return type;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    @Override
    @NonNull
    public String toString() {
        return "StorageModel{" +
                "key='" + key + '\'' +
                ", type=" + type +
                ", uid='" + uid + '\'' +
                ", mp4='" + videoPath + '\'' +
                ", duration=" + duration +
                ", thumbnail='" + thumbnailPath + '\'' +
                ", createdAt=" + createdTime +
                ", updatedAt=" + updatedTime +
                ", published=" + published +
                ", origin='" + origin + '\'' +
                '}';
    }

    public long getDuration() {
        return duration;
    }
}
