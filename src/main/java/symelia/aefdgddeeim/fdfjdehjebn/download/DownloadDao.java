/*
 * Saves DownloadInfo records to SQLite and reads them back, matching rows by URL. Every public
 * method except putData takes the static sLock and reopens the shared db handle if an earlier call
 * closed it. It then does its work in a transaction and closes the handle in finally, so calls
 * from any thread run one at a time. Exceptions are caught and either printed or dropped, so no
 * caller ever sees a failure.
 */
package symelia.aefdgddeeim.fdfjdehjebn.download;

import app.browser.StringDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

    /**
     * Static, so every DownloadDao instance and thread serializes on the same object.
     */
    public static final byte[] sLock = new byte[0];

    public static final String TABLE = "download";
    public static final String DOWNLOAD_URL = "url";
    public static final String PATH = "path";
    public static final String NAME = "name";
    public static final String TYPE = "type";
    public static final String PACKAGE = "pkg";
    public static final String STATUS = "status";
    public static final String SIZE = "size";

    /**
     * Projection used by both queries; the URL and package columns come from constants and the
     * rest from StringDecoder.
     */
    public static final String[] COLUMUS = { DOWNLOAD_URL  ,
            StringDecoder.decode("")  ,
            StringDecoder.decode("") , StringDecoder.decode("") , StringDecoder.decode("") , StringDecoder.decode("") ,
            PACKAGE };

    private Context mContext;

    /**
     * Opened in the constructor, closed at the end of each locked method, and reopened from
     * mDatabaseHelper at the start of the next one.
     */
    private SQLiteDatabase db;

    private DatabaseHelper mDatabaseHelper;

    public DownloadDao(Context context) {
        this.mContext = context;
        mDatabaseHelper = new DatabaseHelper(mContext);
        // The first open runs DatabaseHelper.onCreate or onUpgrade on the caller's thread.
        db = mDatabaseHelper.getWritableDatabase();
    }


    /**
     * Builds a full row for a new record, putting every field of info, nulls included, unlike the
     * update paths, which skip empty fields. Returns null for a null info.
     */
    public ContentValues putData(DownloadInfo info) {
        if (info == null) {
            return null;
        }
        ContentValues cv = new ContentValues();
        cv.put(DOWNLOAD_URL, info.getUrl());
        cv.put(StringDecoder.decode(""), info.getType());
        cv.put(StringDecoder.decode(""), info.getName());
        cv.put(StringDecoder.decode(""), info.getSize());
        cv.put(StringDecoder.decode(""), info.getStatus());
        cv.put(StringDecoder.decode(""), info.getPath());
        cv.put(PACKAGE, info.getPackageName());
        return cv;
    }

    public void insert(DownloadInfo info) {
        if (info == null) {
            return;
        }
        synchronized (sLock) {
            try {
                // The previous call closed db in its finally block, so it has to be reopened here.
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                // 先查询是否已经存在，存在则更新，不存在则插入
                String sql = StringDecoder.decode("");
                String args[] = new String[] { info.getUrl() };
                // Looks up rows with this URL; only the row count is used.
                Cursor cursor = db.query(StringDecoder.decode(""), COLUMUS, sql, args, null,
                        null, null);
                ContentValues cv = null;
                // 有数据则更新
                if (cursor.getCount() > 0) {
                    // Existing row: only non-empty fields are written, so an info that carries
                    // just a new status keeps the stored size, type, package and path. The name is
                    // never changed on this path.
                    cv = new ContentValues();
                    if (!TextUtils.isEmpty(info.getStatus())) {
                        cv.put(StringDecoder.decode(""),
                                info.getStatus());
                    }
                    if (!TextUtils.isEmpty(info.getSize())
                            && !"".equals(info.getSize())) {
                        cv.put(StringDecoder.decode(""),
                                info.getSize());
                    }
                    if (!TextUtils.isEmpty(info.getType())) {
                        cv.put(StringDecoder.decode(""),
                                info.getType());
                    }
                    if (!TextUtils.isEmpty(info.getPackageName())) {
                        cv.put(PACKAGE, info.getPackageName());
                    }
                    if (!TextUtils.isEmpty(info.getPath())) {
                        cv.put(StringDecoder.decode(""),
                                info.getPath());
                    }

                    String whereClause = StringDecoder.decode("");
                    db.update(StringDecoder.decode(""), cv, whereClause,
                            new String[] { info.getUrl() });
                } else {
                    // No row yet, so every field is written; replace also overwrites a row on a
                    // constraint conflict.
                    cv = putData(info);
                    db.replace(StringDecoder.decode(""), null, cv);
                }
                cursor.close();
                // Reached only if no step threw; otherwise endTransaction rolls the work back.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success and failure alike, then closes db so that the next call reopens
                // it.
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }



    /**
     * Turns every row into a new DownloadInfo. add(0, ...) reverses the cursor order: rows read as
     * A, B, C come out as C, B, A. On an error, the rows read so far are returned.
     */
    public List<DownloadInfo> query() {
        synchronized (sLock) {
            List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                Cursor cursor = db.query(StringDecoder.decode(""), COLUMUS, null, null, null, null,
                        null);
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
                        .moveToNext()) {
                    DownloadInfo info = new DownloadInfo();
                    // Columns are looked up by name, so reordering COLUMUS does not affect the
                    // mapping.
                    info.setUrl(cursor.getString(cursor
                            .getColumnIndex(DOWNLOAD_URL)));
                    info.setType(cursor.getString(cursor
                            .getColumnIndex(StringDecoder.decode(""))));
                    info.setSize(cursor.getString(cursor
                            .getColumnIndex(StringDecoder.decode(""))));
                    info.setName(cursor.getString(cursor
                            .getColumnIndex(StringDecoder.decode(""))));
                    info.setStatus(cursor.getString(cursor
                            .getColumnIndex(StringDecoder.decode(""))));
                    info.setPath(cursor.getString(cursor
                            .getColumnIndex(StringDecoder.decode(""))));
                    info.setPackageName(cursor.getString(cursor
                            .getColumnIndex(PACKAGE)));
                    infos.add(0, info);
                }
                cursor.close();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
            return infos;
        }
    }

    /**
     * Deletes the rows that match url. Errors are dropped without printing anything.
     */
    public void clear(String url) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String sql = StringDecoder.decode("");
                String args[] = new String[] { url };
                db.delete(StringDecoder.decode(""), sql, args);
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Deletes every row, because a null where clause matches all rows.
     */
    public void clear() {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                db.delete(StringDecoder.decode(""), null, null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Like insert's existing-row branch without the lookup: only non-empty fields are written, to
     * the rows matching url, which may differ from info.getUrl(). With a null info the call throws
     * inside try, and the table is left unchanged.
     */
    public void update(String url, DownloadInfo info) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues cv = new ContentValues();
                if (!TextUtils.isEmpty(info.getStatus())) {
                    cv.put(StringDecoder.decode(""),
                            info.getStatus());
                }
                if (!TextUtils.isEmpty(info.getSize())
                        && !"".equals(info.getSize())) {
                    cv.put(StringDecoder.decode(""), info.getSize());
                }
                if (!TextUtils.isEmpty(info.getType())) {
                    cv.put(StringDecoder.decode(""), info.getType());
                }
                if (!TextUtils.isEmpty(info.getPackageName())) {
                    cv.put(PACKAGE, info.getPackageName());
                }
                if (!TextUtils.isEmpty(info.getPath())) {
                    cv.put(StringDecoder.decode(""),
                            info.getPath());
                }

                String whereClause = StringDecoder.decode("");
                // If every field was empty, cv is empty and update throws; the catch drops the
                // exception, so no row changes.
                db.update(StringDecoder.decode(""), cv, whereClause, new String[] { url });
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Changes only the status of the rows matching url. With a null status, cv stays empty and the
     * update throws and is dropped.
     */
    public void updateStatus(String url, String status) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues cv = new ContentValues();

                // Null is skipped but an empty string is written, unlike update, which skips both.
                if (status != null) {
                    cv.put(StringDecoder.decode(""), status);
                }
                String whereClause = StringDecoder.decode("");
                db.update(StringDecoder.decode(""), cv, whereClause, new String[] { url });
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Sets status and size for the rows matching url. An empty status is still stored but an empty
     * size is not, so passing size "" keeps the stored size.
     */
    public void updateSize(String url, String status, String size) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues cv = new ContentValues();
                if (status != null) {
                    cv.put(StringDecoder.decode(""), status);
                }
                if (!TextUtils.isEmpty(size)) {
                    cv.put(StringDecoder.decode(""), size);
                }
                String whereClause = StringDecoder.decode("");
                db.update(StringDecoder.decode(""), cv, whereClause, new String[] { url });
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }
}
