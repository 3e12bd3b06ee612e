package com.fp.cheapoair.Base.Service.DataManager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds one helper and one connection in static fields, so every caller in the process shares the
 * same database.
 */
public class Database {

	private static Context objContext;
	private static SQLiteDatabase database;
	private static DBHelper dbHelper;

	private static String databaseName = "cheapoair";
	private static String databasePath = "/data/data/com.fp.cheapoair/databases/";
	private static int databaseVersion = 1;

	/*
	 * This DbHelper inner class helps when connecting with SQLite database.
	 */
	private static class DBHelper extends SQLiteOpenHelper {

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database
		 * .sqlite.SQLiteDatabase)
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database
		 * .sqlite.SQLiteDatabase, int, int)
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

		/**
		 * Creates the helper for the database name and version defined in
		 * {@link Database}.
		 * 
		 * @param context
		 */
		public DBHelper(Context context) {
			super(context, databaseName, null, databaseVersion);

		}

	}

	/**
	 * Keeps the context and creates the database helper
	 */
	public static void openDatabaseAndSetupFunctions(Context context) {
		objContext = context;
		dbHelper = new DBHelper(objContext);
	}

	/**
	 * Builds the helper from the given context only on first use and reopens the connection after
	 * it was closed. While a helper exists, the context passed here is ignored.
	 */
	public static SQLiteDatabase getDBConnection(Context context) {
		if (database == null) {
			if (dbHelper == null) {
				Database.openDatabaseAndSetupFunctions(context);
			}
			database = dbHelper.getWritableDatabase();
		} else if (database != null && !database.isOpen()) {
			database = dbHelper.getWritableDatabase();
		}
		return database;
	}

	/**
	 * Call this method after the connection opened with the databases
	 */
	public static void initDatabase() {
		// Closing the helper first makes the next getWritableDatabase open a new connection. Needs
		// openDatabaseAndSetupFunctions to have run, or dbHelper is null.
		dbHelper.close();
		database = dbHelper.getWritableDatabase();
	}

	public static void closeDBConnection() {
		if (dbHelper != null) {
			dbHelper.close();
		}
		if (database != null) {
			database.close();
		}
	}

	/**
	 * Only drops the references. The next getDBConnection then builds a new helper from its own
	 * context.
	 */
	public static void deinitDBConnection() {
		if (dbHelper != null) {
			dbHelper = null;
		}
		if (database != null ) {
			database = null;
		}
	}

	/**
	 * Writes the two asset parts one after the other into a single file, so the result is part 1
	 * followed by part 2. Needs objContext set by openDatabaseAndSetupFunctions.
	 */
	public static void copyDataBase() throws IOException {

		// Open your local db as the input stream
        InputStream myInput1 = objContext.getAssets().open("belnenia1.sql");
        InputStream myInput2 = objContext.getAssets().open("belnenia2.sql");

		// Path to the just created empty db: the file the helper opens (databasePath on a device)
		String outFileName = objContext.getDatabasePath(databaseName).getPath();

		// Open the empty db as the output stream
		File filepath = objContext.getDatabasePath(databaseName).getParentFile();
		// The databases directory may not exist yet, and the stream cannot create it.
		if (!filepath.exists())
			filepath.mkdirs();
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, and a read of zero bytes also ends the loop.
		while ((length = myInput1.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		
		buffer = new byte[1024];
		while ((length = myInput2.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput2.close();
		myInput1.close();

	}
}
