/*
 * Stores DownInfo download tasks in the DOWN_INFO SQLite table for greenDAO's AbstractDao. Each
 * row holds a task's save path, total length, bytes read so far, state, url and progress flag. The
 * id is a primitive long chosen by the caller, so bindValues always binds it and an insert keeps
 * that id as the rowid. greenDAO calls bindValues on writes, readKey and readEntity on loads, and
 * updateKeyAfterInsert after an insert.
 */
package com.selbeto.health.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selbeto.health.retrofit_rx.download.DownInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the DOWN_INFO table, one row per download task keyed by the caller-given id. Column n is
 * Properties ordinal n, bind index n+1 and cursor offset+n.
 */
public class DownInfoDao extends AbstractDao<DownInfo, Long> {

    public static final String TABLENAME = "DOWN_INFO";

    public DownInfoDao(DaoConfig config) {
        super(config);
    }

    public DownInfoDao(DaoConfig config, DataSession dataSession) {
        super(config, dataSession);
    }

    /**
     * _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so inserting a task whose id is already
     * stored breaks the key constraint; insertOrReplace overwrites the row instead.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The four NOT NULL numeric columns match the primitive fields of DownInfo.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"SAVE_PATH\" TEXT," +
                "\"COUNT_LENGTH\" INTEGER NOT NULL ," +
                "\"READ_LENGTH\" INTEGER NOT NULL ," +
                "\"STATE_INTE\" INTEGER NOT NULL ," +
                "\"URL\" TEXT," +
                "\"UPDATE_PROGRESS\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a missing table throws.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownInfo entity) {
        // Clearing matters for the nullable columns: a save path or url bound for an earlier
        // entity would otherwise stay in the reused statement.
        stmt.clearBindings();
        // Bound without a null check because the id is primitive. An id of 0 is stored as row 0,
        // not swapped for a generated one.
        stmt.bindLong(1, entity.getId());

        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(2, savePath);
        }
        // countLength and readLength are raw longs, so a caller can derive progress such as 512 of
        // 2048 bytes, which is 25 percent.
        stmt.bindLong(3, entity.getCountLength());
        stmt.bindLong(4, entity.getReadLength());
        stmt.bindLong(5, entity.getStateInte());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        // The boolean is stored as 1 or 0, and readEntity treats any non-zero value as true.
        stmt.bindLong(7, entity.isUpdateProgress() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownInfo entity) {
        // Mirrors the DatabaseStatement overload; the two must bind the same indices.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(2, savePath);
        }
        stmt.bindLong(3, entity.getCountLength());
        stmt.bindLong(4, entity.getReadLength());
        stmt.bindLong(5, entity.getStateInte());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        stmt.bindLong(7, entity.isUpdateProgress() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read without a null check because the column is NOT NULL, so every row has an id.
        return cursor.getLong(offset + 0);
    }

    @Override
    public DownInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties order. The offset allows these seven columns to start
        // partway through a wider cursor.
        return new DownInfo(
                cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getLong(offset + 3),
                cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getShort(offset + 6) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, DownInfo entity, int offset) {
        // Refreshes an existing instance in place, so code holding that object sees the stored
        // values.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSavePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountLength(cursor.getLong(offset + 2));
        entity.setReadLength(cursor.getLong(offset + 3));
        entity.setStateInte(cursor.getInt(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateProgress(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(DownInfo entity, long rowId) {
        // The id column is the rowid, so this is the caller-given id.
        entity.setId(rowId);
        // Returns the same id that bindValues wrote, because an explicit INTEGER PRIMARY KEY value
        // becomes the rowid.
        return rowId;
    }

    @Override
    public Long getKey(DownInfo entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownInfo entity) {
        // The id is a primitive that is always set, so "has a key" says nothing about the row
        // existing: use insertOrReplace or update rather than save.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each ordinal must match the column order in createTable and the offsets used in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property SavePath = new Property(1, String.class, "savePath", false, "SAVE_PATH");
        public final static Property CountLength = new Property(2, long.class, "countLength", false, "COUNT_LENGTH");
        public final static Property ReadLength = new Property(3, long.class, "readLength", false, "READ_LENGTH");
        public final static Property StateInte = new Property(4, int.class, "stateInte", false, "STATE_INTE");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property UpdateProgress = new Property(6, boolean.class, "updateProgress", false, "UPDATE_PROGRESS");
    }
}
