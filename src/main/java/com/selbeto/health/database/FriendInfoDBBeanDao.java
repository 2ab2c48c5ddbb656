/*
 * Maps FriendInfo objects to the FRIEND_INFO_DBBEAN table: five text columns keyed by the string
 * FRIEND_HZ_CODE. greenDAO calls bindValues to write an entity into an insert or update statement,
 * readEntity to turn a cursor row into an object, and getKey or hasKey to track entities in the
 * identity cache. The CREATE statement, the 1-based bind indices, the cursor offsets and the
 * Properties ordinals all share one column order. A column that is added or moved must change all
 * four together.
 */
package com.selbeto.health.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selbeto.health.database.entity.FriendInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FriendInfoDBBeanDao extends AbstractDao<FriendInfo, String> {

    public static final String TABLENAME = "FRIEND_INFO_DBBEAN";

    public FriendInfoDBBeanDao(DaoConfig config) {
        super(config);
    }

    public FriendInfoDBBeanDao(DaoConfig config, DataSession dataSession) {
        super(config, dataSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The key column is NOT NULL, so inserting an entity whose friendHzCode is null fails with
        // a constraint error instead of generating a key.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_INFO_DBBEAN\" (" +
                "\"FRIEND_HZ_CODE\" TEXT PRIMARY KEY NOT NULL ," +
                "\"NICKNAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"REMARKS\" TEXT," +
                "\"BLACK\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_INFO_DBBEAN\"";
        db.execSQL(sql);
    }

    /**
     * Bindings are cleared first because greenDAO reuses compiled statements; without it a null
     * field would keep the previous entity's value. Each non-null field goes to index ordinal plus
     * one, and a null field stays bound as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendInfo entity) {
        stmt.clearBindings();

        String friendHzCode = entity.getFriendHzCode();
        if (friendHzCode != null) {
            stmt.bindString(1, friendHzCode);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(4, remarks);
        }

        String black = entity.getBlack();
        if (black != null) {
            stmt.bindString(5, black);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload; the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendInfo entity) {
        stmt.clearBindings();

        String friendHzCode = entity.getFriendHzCode();
        if (friendHzCode != null) {
            stmt.bindString(1, friendHzCode);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(4, remarks);
        }

        String black = entity.getBlack();
        if (black != null) {
            stmt.bindString(5, black);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return readKeyString(cursor, offset);
    }

    /**
     * offset is the cursor column where this entity's columns start; the key is the first of them.
     */
    public String readKeyString(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public FriendInfo readEntity(Cursor cursor, int offset) {
        return buildFriendInfo(cursor, offset);
    }

    @Override
    public void readEntity(Cursor cursor, FriendInfo entity, int offset) {
        fillEntityFromCursor(cursor, entity, offset);
    }

    /**
     * Argument order must match FriendInfo's constructor: code, nickname, avatar, remarks, black.
     * With offset 0 they come from cursor columns 0 through 4.
     */
    public FriendInfo buildFriendInfo(Cursor cursor, int offset) {
        FriendInfo friendInfo = new FriendInfo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)
        );
        return friendInfo;
    }

    /**
     * Overwrites an existing object in place, so references already held from the identity cache
     * see refreshed values.
     */
    public void fillEntityFromCursor(Cursor cursor, FriendInfo entity, int offset) {
        entity.setFriendHzCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemarks(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBlack(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * The key is the caller-supplied string, not the SQLite row id, so insert keeps the entity's
     * own code.
     */
    @Override
    protected final String updateKeyAfterInsert(FriendInfo entity, long rowId) {
        return entity.getFriendHzCode();
    }

    /**
     * Returns null for a null entity, whereas hasKey calls the getter directly and so needs a
     * non-null entity.
     */
    @Override
    public String getKey(FriendInfo entity) {
        if (entity != null) {
            return entity.getFriendHzCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendInfo entity) {
        return entity.getFriendHzCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; query
         * builders use these, for example nickname.eq(...) produces a condition on NICKNAME.
         */
        public final static Property friendHzCode = new Property(0, String.class, "friend_hz_code", true, "FRIEND_HZ_CODE");
        public final static Property nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property remarks = new Property(3, String.class, "remarks", false, "REMARKS");
        public final static Property black = new Property(4, String.class, "black", false, "BLACK");
    }
}
