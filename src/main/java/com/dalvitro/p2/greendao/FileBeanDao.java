/*
 * Maps FileBean objects to rows of the FILE_BEAN SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the two bindValues overloads write an entity's 21
 * fields into an insert or update statement, and readEntity and readKey build entities back from
 * cursor rows. One column order ties all of these together: a field's Properties ordinal is its
 * cursor offset, its position in CREATE TABLE, and its bind index minus one. After an insert, the
 * base class hands the new row id to updateKeyAfterInsert, and from then on hasKey is true for
 * that entity.
 */
package com.dalvitro.p2.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

// Written in the form greenDAO 3.3.0 generates for FileBean; keep the two in step.
/** 
 * DAO for table "FILE_BEAN".
*/
public class FileBeanDao extends AbstractDao<FileBean, Long> {

    /**
     * Table name the base class and queries use; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "FILE_BEAN";

    /**
     * Properties of entity FileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which doubles as the cursor offset in readEntity; the
         * fourth marks the primary key and is true only here; the last is the SQL column, which
         * for the key is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileTime = new Property(3, String.class, "fileTime", false, "FILE_TIME");
        public final static Property FileAuthor = new Property(4, String.class, "fileAuthor", false, "FILE_AUTHOR");
        public final static Property FileDeviceModel = new Property(5, String.class, "fileDeviceModel", false, "FILE_DEVICE_MODEL");
        public final static Property FileEmissivity = new Property(6, String.class, "fileEmissivity", false, "FILE_EMISSIVITY");
        public final static Property FileFactory = new Property(7, String.class, "fileFactory", false, "FILE_FACTORY");
        public final static Property FilePseudoColor = new Property(8, String.class, "filePseudoColor", false, "FILE_PSEUDO_COLOR");
        public final static Property FileTemperature = new Property(9, String.class, "fileTemperature", false, "FILE_TEMPERATURE");
        public final static Property Memo = new Property(10, String.class, "memo", false, "MEMO");
        /**
         * The four byte[] properties are stored as BLOB columns and bound with bindBlob.
         */
        public final static Property Data = new Property(11, byte[].class, "data", false, "DATA");
        public final static Property OriginImage = new Property(12, byte[].class, "originImage", false, "ORIGIN_IMAGE");
        public final static Property SrcOriginImage = new Property(13, byte[].class, "srcOriginImage", false, "SRC_ORIGIN_IMAGE");
        public final static Property BytesByBitmap = new Property(14, byte[].class, "bytesByBitmap", false, "BYTES_BY_BITMAP");
        /**
         * Primitive float, so unlike every other field it can never be null, and the columns are
         * REAL NOT NULL to match.
         */
        public final static Property LowTemperature = new Property(15, float.class, "lowTemperature", false, "LOW_TEMPERATURE");
        public final static Property HighTemperature = new Property(16, float.class, "highTemperature", false, "HIGH_TEMPERATURE");
        public final static Property RectJson = new Property(17, String.class, "rectJson", false, "RECT_JSON");
        public final static Property LineJson = new Property(18, String.class, "lineJson", false, "LINE_JSON");
        public final static Property PointJson = new Property(19, String.class, "pointJson", false, "POINT_JSON");
        public final static Property InitialData = new Property(20, String.class, "initialData", false, "INITIAL_DATA");
    }


    /**
     * Both constructors only forward to AbstractDao; the second also ties the DAO to a DaoSession.
     */
    public FileBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals because readEntity reads each row
        // by position, so moving one column would shift every later field. AUTOINCREMENT lets
        // SQLite pick the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"FILE_TIME\" TEXT," + // 3: fileTime
                "\"FILE_AUTHOR\" TEXT," + // 4: fileAuthor
                "\"FILE_DEVICE_MODEL\" TEXT," + // 5: fileDeviceModel
                "\"FILE_EMISSIVITY\" TEXT," + // 6: fileEmissivity
                "\"FILE_FACTORY\" TEXT," + // 7: fileFactory
                "\"FILE_PSEUDO_COLOR\" TEXT," + // 8: filePseudoColor
                "\"FILE_TEMPERATURE\" TEXT," + // 9: fileTemperature
                "\"MEMO\" TEXT," + // 10: memo
                "\"DATA\" BLOB," + // 11: data
                "\"ORIGIN_IMAGE\" BLOB," + // 12: originImage
                "\"SRC_ORIGIN_IMAGE\" BLOB," + // 13: srcOriginImage
                "\"BYTES_BY_BITMAP\" BLOB," + // 14: bytesByBitmap
                "\"LOW_TEMPERATURE\" REAL NOT NULL," + // 15: lowTemperature
                "\"HIGH_TEMPERATURE\" REAL NOT NULL," + // 16: highTemperature
                "\"RECT_JSON\" TEXT," + // 17: rectJson
                "\"LINE_JSON\" TEXT," + // 18: lineJson
                "\"POINT_JSON\" TEXT," + // 19: pointJson
                "\"INITIAL_DATA\" TEXT);"); // 20: initialData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a reused insert or update statement from one entity. Bind indexes are 1-based, so each
     * field's index is its ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FileBean entity) {
        // Clearing first matters because statements are reused. A field that is null now is
        // skipped below, and without this step it would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so it is NULL and SQLite assigns the next row id
        // to the INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            // fileName has ordinal 1, so it goes to parameter 2; the same +1 holds down to
            // initialData at 21.
            stmt.bindString(2, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String fileTime = entity.getFileTime();
        if (fileTime != null) {
            stmt.bindString(4, fileTime);
        }
 
        String fileAuthor = entity.getFileAuthor();
        if (fileAuthor != null) {
            stmt.bindString(5, fileAuthor);
        }
 
        String fileDeviceModel = entity.getFileDeviceModel();
        if (fileDeviceModel != null) {
            stmt.bindString(6, fileDeviceModel);
        }
 
        String fileEmissivity = entity.getFileEmissivity();
        if (fileEmissivity != null) {
            stmt.bindString(7, fileEmissivity);
        }
 
        String fileFactory = entity.getFileFactory();
        if (fileFactory != null) {
            stmt.bindString(8, fileFactory);
        }
 
        String filePseudoColor = entity.getFilePseudoColor();
        if (filePseudoColor != null) {
            stmt.bindString(9, filePseudoColor);
        }
 
        String fileTemperature = entity.getFileTemperature();
        if (fileTemperature != null) {
            stmt.bindString(10, fileTemperature);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(11, memo);
        }
 
        byte[] data = entity.getData();
        if (data != null) {
            // A null array leaves the column NULL rather than storing an empty blob.
            stmt.bindBlob(12, data);
        }
 
        byte[] originImage = entity.getOriginImage();
        if (originImage != null) {
            stmt.bindBlob(13, originImage);
        }
 
        byte[] srcOriginImage = entity.getSrcOriginImage();
        if (srcOriginImage != null) {
            stmt.bindBlob(14, srcOriginImage);
        }
 
        byte[] bytesByBitmap = entity.getBytesByBitmap();
        if (bytesByBitmap != null) {
            stmt.bindBlob(15, bytesByBitmap);
        }
        // The temperatures are bound on every call. bindDouble widens the float and readEntity's
        // getFloat narrows it back to the same float, e.g. 36.6f is stored as 36.59999847… and
        // read back as 36.6f.
        stmt.bindDouble(16, entity.getLowTemperature());
        stmt.bindDouble(17, entity.getHighTemperature());
 
        String rectJson = entity.getRectJson();
        if (rectJson != null) {
            stmt.bindString(18, rectJson);
        }
 
        String lineJson = entity.getLineJson();
        if (lineJson != null) {
            stmt.bindString(19, lineJson);
        }
 
        String pointJson = entity.getPointJson();
        if (pointJson != null) {
            stmt.bindString(20, pointJson);
        }
 
        String initialData = entity.getInitialData();
        if (initialData != null) {
            // 21 is the last parameter, matching the 21 columns of createTable.
            stmt.bindString(21, initialData);
        }
    }

    /**
     * The same mapping for Android's own SQLiteStatement. Any change to the DatabaseStatement
     * overload above has to be made here too, or the two statement paths would write different
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FileBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
 
        String fileTime = entity.getFileTime();
        if (fileTime != null) {
            stmt.bindString(4, fileTime);
        }
 
        String fileAuthor = entity.getFileAuthor();
        if (fileAuthor != null) {
            stmt.bindString(5, fileAuthor);
        }
 
        String fileDeviceModel = entity.getFileDeviceModel();
        if (fileDeviceModel != null) {
            stmt.bindString(6, fileDeviceModel);
        }
 
        String fileEmissivity = entity.getFileEmissivity();
        if (fileEmissivity != null) {
            stmt.bindString(7, fileEmissivity);
        }
 
        String fileFactory = entity.getFileFactory();
        if (fileFactory != null) {
            stmt.bindString(8, fileFactory);
        }
 
        String filePseudoColor = entity.getFilePseudoColor();
        if (filePseudoColor != null) {
            stmt.bindString(9, filePseudoColor);
        }
 
        String fileTemperature = entity.getFileTemperature();
        if (fileTemperature != null) {
            stmt.bindString(10, fileTemperature);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(11, memo);
        }
 
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(12, data);
        }
 
        byte[] originImage = entity.getOriginImage();
        if (originImage != null) {
            stmt.bindBlob(13, originImage);
        }
 
        byte[] srcOriginImage = entity.getSrcOriginImage();
        if (srcOriginImage != null) {
            stmt.bindBlob(14, srcOriginImage);
        }
 
        byte[] bytesByBitmap = entity.getBytesByBitmap();
        if (bytesByBitmap != null) {
            stmt.bindBlob(15, bytesByBitmap);
        }
        // These two are never skipped: left unbound after clearBindings they would be NULL, and
        // the NOT NULL columns would reject the row.
        stmt.bindDouble(16, entity.getLowTemperature());
        stmt.bindDouble(17, entity.getHighTemperature());
 
        String rectJson = entity.getRectJson();
        if (rectJson != null) {
            stmt.bindString(18, rectJson);
        }
 
        String lineJson = entity.getLineJson();
        if (lineJson != null) {
            stmt.bindString(19, lineJson);
        }
 
        String pointJson = entity.getPointJson();
        if (pointJson != null) {
            stmt.bindString(20, pointJson);
        }
 
        String initialData = entity.getInitialData();
        if (initialData != null) {
            stmt.bindString(21, initialData);
        }
    }

    /**
     * Reads only the id column at offset and returns null for SQL NULL, so a missing key is not
     * mistaken for 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this table's columns start in the cursor, so the row can share a cursor with
     * other columns placed before it. Each field is read at offset plus its ordinal, e.g. memo at
     * offset + 10.
     */
    @Override
    public FileBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that SQL NULL becomes Java null; getLong and
        // getFloat return primitives and cannot give null themselves.
        FileBean entity = new FileBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileAuthor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileDeviceModel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileEmissivity
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fileFactory
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // filePseudoColor
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fileTemperature
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // memo
            cursor.isNull(offset + 11) ? null : cursor.getBlob(offset + 11), // data
            cursor.isNull(offset + 12) ? null : cursor.getBlob(offset + 12), // originImage
            cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13), // srcOriginImage
            cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14), // bytesByBitmap
            cursor.getFloat(offset + 15), // lowTemperature
            cursor.getFloat(offset + 16), // highTemperature
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // rectJson
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // lineJson
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // pointJson
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // initialData
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row instead of allocating a new one,
     * using the same offsets as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, FileBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileDeviceModel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileEmissivity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileFactory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFilePseudoColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFileTemperature(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMemo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setData(cursor.isNull(offset + 11) ? null : cursor.getBlob(offset + 11));
        entity.setOriginImage(cursor.isNull(offset + 12) ? null : cursor.getBlob(offset + 12));
        entity.setSrcOriginImage(cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13));
        entity.setBytesByBitmap(cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14));
        // There is no isNull check here because the columns are NOT NULL and the setters take
        // primitives.
        entity.setLowTemperature(cursor.getFloat(offset + 15));
        entity.setHighTemperature(cursor.getFloat(offset + 16));
        entity.setRectJson(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLineJson(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPointJson(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setInitialData(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /**
     * Receives SQLite's rowid after an insert and stores it in the entity, so later updates and
     * deletes address that row. Example: an entity inserted with a null id, where the largest id
     * ever used is 7, gets 8.
     */
    @Override
    protected final Long updateKeyAfterInsert(FileBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of throwing.
     */
    @Override
    public Long getKey(FileBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls getId directly, so the entity must not be null. False means the
     * entity has no id yet.
     */
    @Override
    public boolean hasKey(FileBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class write changed entities back with update.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
