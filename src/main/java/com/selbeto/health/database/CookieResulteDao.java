/*
 * Maps CookieResulte entities to rows of the COOKIE_RESULTE SQLite table for greenDAO's
 * AbstractDao. AbstractDao calls bindValues when it inserts or updates, readKey and readEntity
 * when it loads rows, and updateKeyAfterInsert once an insert returns its row id. createTable and
 * dropTable are static, so schema code can run them before any DAO exists. The id is a nullable
 * Long, so a new entity needs no key and SQLite picks one.
 */
package com.selbeto.health.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selbeto.health.retrofit_rx.http.cookie.CookieResulte;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the COOKIE_RESULTE table: the last response body per url. The key is an auto-increment
 * id; the url is looked up through Properties.Url. Column n is Properties ordinal n, bind index
 * n+1 and cursor offset+n.
 */
public class CookieResulteDao extends AbstractDao<CookieResulte, Long> {

    public static final String TABLENAME = "COOKIE_RESULTE";

    public CookieResulteDao(DaoConfig config) {
        super(config);
    }

    public CookieResulteDao(DaoConfig config, DataSession dataSession) {
        super(config, dataSession);
    }

    /**
     * With ifNotExists true the prefix makes a repeated call do nothing; with false, a second call
     * fails because the table already exists. TIME is NOT NULL to match the primitive long field.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COOKIE_RESULTE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"URL\" TEXT," +
                "\"RESULTE\" TEXT," +
                "\"TIME\" INTEGER NOT NULL );");
    }

    /**
     * Removes the table and every stored response; with ifExists false, dropping a missing table
     * throws.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COOKIE_RESULTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CookieResulte entity) {
        // The statement is reused from entity to entity, so old bindings are cleared first;
        // otherwise a url left over from the previous entity would be written for an entity whose
        // url is null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the column NULL, so SQLite assigns the next one.
            stmt.bindLong(1, id);
        }

        // A null url or resulte is left unbound, stored as SQL NULL, and read back as null by
        // readEntity.
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String resulte = entity.getResulte();
        if (resulte != null) {
            stmt.bindString(3, resulte);
        }
        // The time is a primitive, so it is always bound, which the NOT NULL column needs.
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CookieResulte entity) {
        // Mirrors the DatabaseStatement overload; the two must bind the same indices.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String resulte = entity.getResulte();
        if (resulte != null) {
            stmt.bindString(3, resulte);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null only when the _id column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CookieResulte readEntity(Cursor cursor, int offset) {
        // The offset lets the same reader work when these four columns start partway through a
        // wider cursor, as in a join.
        return new CookieResulte(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getLong(offset + 3)
        );
    }

    @Override
    public void readEntity(Cursor cursor, CookieResulte entity, int offset) {
        // Refreshes an existing instance in place, so code holding that object sees the stored
        // values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResulte(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(CookieResulte entity, long rowId) {
        // Hands the generated id back to the entity, so a later update finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CookieResulte entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CookieResulte entity) {
        // AbstractDao.save inserts an entity that has no id yet and updates one that has an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each ordinal must match the column order in createTable and the offsets read in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Resulte = new Property(2, String.class, "resulte", false, "RESULTE");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }
}
