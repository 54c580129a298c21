/*
 * Stores video records in one SQLite table inside the app's private "databases" folder, and reads,
 * inserts, retypes and deletes rows there. The constructor prepares the file and creates the table
 * if sqlite_master lacks it. That result sets the ready flag, and every later operation does
 * nothing, or returns an empty array, when the flag is false. Each operation opens its own handle
 * through openWriteDatabase or openReadDatabase, wraps writes in a transaction, and closes the
 * handle before returning. Rows map to StorageModel through its toValues and fromCursor, and
 * queries always come back newest first by creation time.
 */
package cn.m4399.operate.video.record.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.SdkLogger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Encapsulate the database operations.
 */
class StorageDatabase {
    /**
     * Spliced unquoted into every statement built below, including the sqlite_master lookup.
     */
    private final String tableName;
    /**
     * The ten placeholders follow the column order of buildCreateTableSql, which is the order
     * StorageModel.toValues returns. OR IGNORE skips a row whose key already exists instead of
     * failing.
     */
    private final String insertSql;
    private final String selectSql;
    /**
     * Appended to every query, so results run from the newest createdAt to the oldest.
     */
    private final String orderSql;
    private final File dbFile;
    /**
     * False when the table could not be checked or created; then every operation does nothing and
     * queries return empty arrays.
     */
    private final boolean ready;

    /**
     * Fair lock; its read and write halves are each held only while a handle is being opened.
     */
    private final ReadWriteLock readWriteLock = new ReentrantReadWriteLock(true);
    private final Lock readLock = readWriteLock.readLock();
    private final Lock writeLock = readWriteLock.writeLock();

    /**
     * Throws SQLException when the file or its folder cannot be made. An SQLException while making
     * the table is logged and only leaves ready false.
     */
    StorageDatabase(String fileName, String tableName) {
        dbFile = prepareDbFile(fileName);
        if (dbFile == null) {
            throw new SQLException("Create database failed!");
        }
        this.tableName = tableName;
        insertSql = "INSERT OR IGNORE INTO " + tableName
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        selectSql = "SELECT * FROM " + tableName;
        orderSql = "ORDER BY " + StorageModel.COLUMN_CREATED_AT + " DESC";

        boolean vortex;
        try {
            vortex = ensureTable();
        } catch (SQLException ex) {
            ex.printStackTrace();
            SdkLogger.error("Init database error: " + ex.getMessage());
            vortex = false;
        }
        ready = vortex;
    }

    /**
     * Returns the file under the app's private databases folder, creating the folder and an empty
     * file as needed, or null on any failure. An existing file is returned as it is.
     */
    private File prepareDbFile(String name) {
        File folder = ContextHolder.getContext().getDir("databases", Context.MODE_PRIVATE);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }

        File file = new File(folder.getAbsoluteFile() + File.separator + name);
        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    return null;
                }
            } catch (IOException e) {
                SdkLogger.error(e.getMessage());
                return null;
            }
        }

        return file;
    }

    /**
     * Returns false without touching the schema when no writable handle opens. Otherwise it
     * creates the table only if sqlite_master has no entry of that name, so an existing table
     * keeps its columns unchanged.
     */
    private boolean ensureTable() throws SQLException {

        SQLiteDatabase db;
        if ((db = openWriteDatabase()) == null ||
                !db.isOpen() ||
                db.isReadOnly()) {
            return false;
        }
        Cursor cursor = db.rawQuery(
                "SELECT DISTINCT tbl_name from sqlite_master WHERE tbl_name = '" + tableName + "'",
                null);
        String sql = buildCreateTableSql();
        // A null cursor is treated as a missing table, and the create statement runs anyway.
        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                db.execSQL(sql);
            }
            cursor.close();
        } else {
            db.execSQL(sql);
        }

        db.close();
        return true;
    }

    /**
     * Find {@link StorageModel} records of the given type.
     *
     * @return VideoModel records
     */
    StorageModel[] queryByType(int type) {
        // The int is spliced straight in; for example, type 1 gives "WHERE type=1" before the
        // ORDER BY.
        return queryModels("WHERE " + StorageModel.COLUMN_TYPE + '=' + type);
    }

    /**
     * Matches the mp4 column exactly, with the path quoted and escaped by sqlEscapeString. If
     * several rows share the path, the newest by createdAt is returned, and null if none match.
     */
    StorageModel findByPath(String path) {
        StorageModel[] models =
                queryModels("WHERE " + StorageModel.COLUMN_MP4 + "=" + DatabaseUtils.sqlEscapeString(path));
        if (models.length > 0) {
            return models[0];
        } else {
            return null;
        }
    }

    StorageModel[] queryAll() {
        return queryModels("");
    }

    /**
     * Does nothing when not ready or the database will not open. An SQLException is printed and
     * the transaction ends without being marked successful, so nothing is written.
     */
    void insertModel(StorageModel model) {
        SQLiteDatabase db;
        if (!ready || (db = openWriteDatabase()) == null || !db.isOpen()) {
            return;
        }
        db.beginTransaction();
        try {
            db.execSQL(insertSql, model.toValues());
            SdkLogger.info("Add a new VideoModel %s in TABLE %s", model, tableName);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        db.close();
    }

    /**
     * Finds rows by the mp4 column, which holds the video path, and sets their type to
     * TYPE_DEFAULT and createdAt to now. A marked row therefore becomes a draft and moves to the
     * top of newest-first queries; updatedAt is left alone.
     */
    @SuppressWarnings("ConstantConditions")
    void markModel(String key) {
        SQLiteDatabase db;
        if (!ready || (db = openWriteDatabase()) == null || !db.isOpen()) {
            return;
        }

        ContentValues value = new ContentValues();
        value.put(StorageModel.COLUMN_TYPE, 0);
        long now = System.currentTimeMillis();
        value.put(StorageModel.COLUMN_CREATED_AT, now);

        db.beginTransaction();
        try {
            db.update(tableName, value, StorageModel.COLUMN_MP4 + "=?", new String[]{key});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Opens or creates the database at dbFile, holding the write lock only for this call. Returns
     * null after logging when opening throws.
     */
    @Nullable
    private SQLiteDatabase openWriteDatabase() {
        writeLock.lock();
        try {
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } catch (SQLException ex) {
            ex.printStackTrace();
            SdkLogger.error("Open database error: %s", ex.getMessage());
            return null;
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Same as openWriteDatabase but under the read lock, so several readers may open at once while
     * a writer's open waits.
     */
    @Nullable
    private SQLiteDatabase openReadDatabase() {
        readLock.lock();
        try {
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } catch (SQLException ex) {
            ex.printStackTrace();
            SdkLogger.error("Open database error: %s", ex.getMessage());
            return null;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Runs SELECT * with the given clause and the newest-first order, and maps each row through
     * StorageModel.fromCursor. Returns an empty array when not ready, when the handle does not
     * open, or when the cursor is null.
     */
    private StorageModel[] queryModels(String clause) {
        StorageModel[] models = new StorageModel[]{};

        SQLiteDatabase db;
        if (!ready || (db = openReadDatabase()) == null || !db.isOpen()) {
            return models;
        }
        Cursor cursor = db.rawQuery(selectSql + ' ' + clause + ' ' + orderSql, null);

        SdkLogger.debug("Query Model: %s", selectSql + " " + clause + " " + orderSql);

        int index = 0;
        if (cursor != null) {
            // Sized from the row count, so no rows gives a zero-length array.
            models = new StorageModel[cursor.getCount()];
            while (cursor.moveToNext()) {
                models[index] = StorageModel.fromCursor(cursor);
                index++;
            }
            cursor.close();
        }

        db.close();
        return models;
    }

    /**
     * Deletes by the key column, not the path; an unknown key deletes nothing.
     */
    void removeModel(String key) {
        SQLiteDatabase db;
        if (!ready || (db = openWriteDatabase()) == null || !db.isOpen()) {
            return;
        }

        db.beginTransaction();
        try {
            SdkLogger.error("Delete an VideoModel: " + key);
            db.delete(tableName, StorageModel.COLUMN_KEY + "=?", new String[]{key});

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * The column order here fixes the order that insertSql's placeholders fill. A new column must
     * go in the same place in StorageModel.toValues.
     */
    private String buildCreateTableSql() {
        StringBuilder builder = new StringBuilder("CREATE TABLE ").append(tableName).append(" (");

        // key is the primary key, which is what lets INSERT OR IGNORE drop duplicate rows.
        builder.append(StorageModel.COLUMN_KEY).append(" VARCHAR(32) PRIMARY KEY, ");
        builder.append(StorageModel.COLUMN_TYPE).append(" INTEGER, ");
        builder.append(StorageModel.COLUMN_UID).append(" VARCHAR(32), ");
        builder.append(StorageModel.COLUMN_MP4).append(" VARCHAR(128), ");
        builder.append(StorageModel.COLUMN_DURATION).append(" INTEGER, ");
        builder.append(StorageModel.COLUMN_THUMBNAIL).append(" VARCHAR(128), ");
        builder.append(StorageModel.COLUMN_CREATED_AT).append(" INTEGER, ");
        builder.append(StorageModel.COLUMN_UPDATED_AT).append(" INTEGER, ");
        builder.append(StorageModel.COLUMN_PUBLISHED).append(" INTEGER, ");
        builder.append(StorageModel.COLUMN_ORIGIN).append(" VARCHAR(32)");

        builder.append(")");
        return builder.toString();
    }
}
