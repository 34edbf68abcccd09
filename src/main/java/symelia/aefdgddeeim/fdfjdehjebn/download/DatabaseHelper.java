/*
 * Opens the SQLite store used by DownloadDao and builds its schema. onCreate runs two SQL
 * statements, and onUpgrade runs one statement and then repeats onCreate.
 */
package symelia.aefdgddeeim.fdfjdehjebn.download;

import app.browser.StringDecoder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Used by the one- and two-argument constructors; raising it makes the platform call onUpgrade
	 * on an existing store.
	 */
	private static final int DATABASE_VERSION = 10;

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);

	}

	public DatabaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public DatabaseHelper(Context context, String name) {
		this(context, name, DATABASE_VERSION);
	}

	public DatabaseHelper(Context context) {
		this(context, "");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String secondSql = StringDecoder.decode("");
		String firstSql = StringDecoder.decode("");
		// A failure in either statement is printed and swallowed, so onCreate returns normally
		// even if the schema is incomplete. firstSql runs first even though it is decoded second.
		try {
			db.execSQL(firstSql);
			db.execSQL(secondSql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(StringDecoder.decode(""));
		onCreate(db);
	}

}
