/*
 * Maps UserInfo2 objects to the USER_INFO_DBBEAN table of nine text columns keyed by the string
 * HZ_CODE. Writes go through bindValues, and reads go through readEntity or fillEntityFromCursor.
 * greenDAO uses getKey and hasKey to keep entities in the identity cache and to target updates and
 * deletes. The column order HZ_CODE, NICKNAME, AVATAR, PHONE, TRAINING_DAYS_NUM,
 * TRAINING_DURATION, AUTH_KEY, RY_TOKEN, DETECTION is repeated in four places: the CREATE
 * statement, bind indices 1 to 9, cursor offsets 0 to 8 and Properties ordinals. All four must
 * change together.
 */
package com.selbeto.health.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selbeto.health.database.entity.UserInfo2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserInfoDBBeanDao extends AbstractDao<UserInfo2, String> {

    public static final String TABLENAME = "USER_INFO_DBBEAN";

    public UserInfoDBBeanDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDBBeanDao(DaoConfig config, DataSession dataSession) {
        super(config, dataSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table alone; with false it fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is TEXT, including the training counts and durations, so numbers are stored
        // and read back as strings.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_DBBEAN\" (" +
                "\"HZ_CODE\" TEXT PRIMARY KEY NOT NULL ," +
                "\"NICKNAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"PHONE\" TEXT," +
                "\"TRAINING_DAYS_NUM\" TEXT," +
                "\"TRAINING_DURATION\" TEXT," +
                "\"AUTH_KEY\" TEXT," +
                "\"RY_TOKEN\" TEXT," +
                "\"DETECTION\" TEXT);");
    }

    /**
     * Dropping removes all rows; with ifExists false it fails when the table is missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_DBBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo2 entity) {
        // Clearing first matters because statements are reused. For an entity with hzCode "u1" and
        // phone null, index 1 gets "u1" and index 4 stays NULL rather than keeping the last
        // entity's phone, so PHONE is stored as NULL.
        stmt.clearBindings();
        String hzCode = entity.getHzCode();
        if (hzCode != null) {
            stmt.bindString(1, hzCode);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String trainingDaysNum = entity.getTrainingDaysNum();
        if (trainingDaysNum != null) {
            stmt.bindString(5, trainingDaysNum);
        }

        String trainingDuration = entity.getTrainingDuration();
        if (trainingDuration != null) {
            stmt.bindString(6, trainingDuration);
        }

        String authKey = entity.getAuthKey();
        if (authKey != null) {
            stmt.bindString(7, authKey);
        }

        String ryToken = entity.getRyToken();
        if (ryToken != null) {
            stmt.bindString(8, ryToken);
        }

        String detection = entity.getDetection();
        if (detection != null) {
            stmt.bindString(9, detection);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload field for field; keep both in step when columns
     * change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo2 entity) {
        stmt.clearBindings();
        String hzCode = entity.getHzCode();
        if (hzCode != null) {
            stmt.bindString(1, hzCode);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String trainingDaysNum = entity.getTrainingDaysNum();
        if (trainingDaysNum != null) {
            stmt.bindString(5, trainingDaysNum);
        }

        String trainingDuration = entity.getTrainingDuration();
        if (trainingDuration != null) {
            stmt.bindString(6, trainingDuration);
        }

        String authKey = entity.getAuthKey();
        if (authKey != null) {
            stmt.bindString(7, authKey);
        }

        String ryToken = entity.getRyToken();
        if (ryToken != null) {
            stmt.bindString(8, ryToken);
        }

        String detection = entity.getDetection();
        if (detection != null) {
            stmt.bindString(9, detection);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return readKeyString(cursor, offset);
    }

    /**
     * Reads the key from the first column of this entity's block, returning null for a NULL cell.
     */
    public String readKeyString(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserInfo2 readEntity(Cursor cursor, int offset) {
        return buildUserInfo(cursor, offset);
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo2 entity, int offset) {
        fillEntityFromCursor(cursor, entity, offset);
    }

    /**
     * Argument order must match UserInfo2's constructor. When offset is 5, HZ_CODE is read from
     * column 5 and DETECTION from column 13; a NULL cell, such as the phone stored above, comes
     * back as null.
     */
    public UserInfo2 buildUserInfo(Cursor cursor, int offset) {
        UserInfo2 userInfo = new UserInfo2(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
        );
        return userInfo;
    }

    /**
     * Fills an existing object with the same column mapping as buildUserInfo, so refreshed values
     * reach references already held.
     */
    public void fillEntityFromCursor(Cursor cursor, UserInfo2 entity, int offset) {
        entity.setHzCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTrainingDaysNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTrainingDuration(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAuthKey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRyToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDetection(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * Rows are keyed by the caller's hzCode, so the SQLite row id is ignored and the entity keeps
     * its own key.
     */
    @Override
    protected final String updateKeyAfterInsert(UserInfo2 entity, long rowId) {
        return entity.getHzCode();
    }

    @Override
    public String getKey(UserInfo2 entity) {
        if (entity != null) {
            return entity.getHzCode();
        } else {
            return null;
        }
    }

    /**
     * Only a non-null hzCode counts as a key; the entity itself must not be null here.
     */
    @Override
    public boolean hasKey(UserInfo2 entity) {
        return entity.getHzCode() != null;
    }

    /**
     * Returning true lets greenDAO update rows of this table by key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * Ordinals match cursor offsets and bind indices minus one. Only hzCode is flagged as
         * primary key, and these constants name columns in query conditions such as
         * hzCode.eq(code).
         */
        public final static Property hzCode = new Property(0, String.class, "hz_code", true, "HZ_CODE");
        public final static Property nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property trainingDaysNum = new Property(4, String.class, "training_days_num", false, "TRAINING_DAYS_NUM");
        public final static Property trainingDuration = new Property(5, String.class, "training_duration", false, "TRAINING_DURATION");
        public final static Property authKey = new Property(6, String.class, "auth_key", false, "AUTH_KEY");
        public final static Property ryToken = new Property(7, String.class, "ry_token", false, "RY_TOKEN");
        public final static Property detection = new Property(8, String.class, "detection", false, "DETECTION");
    }
}
