package com.belnenia.common.contentprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;

/**
 * Exposes the DTRECENTSAVESEARCHFLIGHT table. Code 1 matches the whole table; code 2, a path
 * ending in a number, reads it joined with DTRECENTSAVESEARCHHISTORY to add the search's passenger
 * counts.
 */
public class RecentSavedSearchFlightHistoryUpdate extends ContentProvider {
	
	/**
	 * A list query may request only these keys; SQLiteQueryBuilder rejects any other column name.
	 */
	private static HashMap<String, String> projectionMap;
	/**
	 * Built by the field initializer, which runs before the static block below, so the matcher
	 * exists when the URIs are added.
	 */
	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private static ContentProviderUris databaseHelper ;
	
	static{
		uriMatcher.addURI("com.belnenia.corelibrary.utilities.recentsavesearchflighthistoryInfo", "recentsavesearchflights", 1);
		uriMatcher.addURI("com.belnenia.corelibrary.utilities.recentsavesearchflighthistoryInfo", "recentsavesearchflights/#", 2);
		
		projectionMap = new HashMap<String, String>();
		projectionMap.put("SourceAirportCode", "SourceAirportCode");
		projectionMap.put("DestinationAirportCode", "DestinationAirportCode");
		projectionMap.put("FlightDate", "FlightDate");
		projectionMap.put("SegmentNumber", "SegmentNumber");
		projectionMap.put("TripType", "TripType");
		projectionMap.put("SearchId", "SearchId");
		projectionMap.put("ClassType", "ClassType");
		projectionMap.put("TravelerCount", "TravelerCount");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)){
		   case 1: {
			   return "Recent Save Search Flight List";
		   }
		   case 2: {
			   return "Recent Save Search Flight Single Item";
		   }
		}

		// An unmatched URI gives null here instead of an exception.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// The URI is not matched, so every insert goes to the flight table whatever path was used.
		SQLiteDatabase db =	databaseHelper.getWritableDatabase();
		long row = db.insert("DTRECENTSAVESEARCHFLIGHT", null, initialValues);
		
		// SQLiteDatabase.insert returns -1 on failure, and then the request URI is returned
		// unchanged rather than null. A new row 12 gives FLIGHT_HISTORY_URI with "/12"
		// appended.
		if (row > 0) {
			return ContentUris.withAppendedId(ContentProviderUris.FLIGHT_HISTORY_URI, row);
		}
		else{
			return uri;
		}
	}

	@Override
	public boolean onCreate() {
		// The helper is static, so each new provider instance replaces it and all instances share
		// the latest one.
		databaseHelper = new ContentProviderUris(getContext());
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		
		switch (uriMatcher.match(uri)) {

		case 1: {
			qb.setTables("DTRECENTSAVESEARCHFLIGHT");
			qb.setProjectionMap(projectionMap);
			// the list query ignores the requested sort order
			sortOrder = null;
			break;
		}
		case 2: {
			// The number in the URI is not applied; only the caller's selection narrows the joined
			// rows.
			qb.setTables("DTRECENTSAVESEARCHFLIGHT FH INNER JOIN DTRECENTSAVESEARCHHISTORY H ON FH.SearchId =  H.SearchId");
			
			HashMap<String, String> joinedProjectionMap = new HashMap<String, String>();
			joinedProjectionMap.put("SourceAirportCode", "SourceAirportCode");
			joinedProjectionMap.put("DestinationAirportCode", "DestinationAirportCode");
			joinedProjectionMap.put("FlightDate", "FlightDate");
			joinedProjectionMap.put("SegmentNumber", "SegmentNumber");
			joinedProjectionMap.put("TripType", "TripType");
			joinedProjectionMap.put("ClassType", "ClassType");
			joinedProjectionMap.put("TravelerCount", "TravelerCount");
			
			// SearchId is in both tables, so it must stay qualified as FH.SearchId or SQLite
			// reports an ambiguous column.
			joinedProjectionMap.put("SearchId", "FH.SearchId");

			joinedProjectionMap.put("SeatClass", "SeatClass");
			joinedProjectionMap.put("SearchDate", "SearchDate");
			joinedProjectionMap.put("NumberOfAdult", "NumberOfAdult");
			joinedProjectionMap.put("NumberOfSenior", "NumberOfSenior");
			joinedProjectionMap.put("NumberOfChild", "NumberOfChild");
			joinedProjectionMap.put("NumberOfInfantOnSeat", "NumberOfInfantOnSeat");
			joinedProjectionMap.put("NumberOfInfantOnLap", "NumberOfInfantOnLap");
			qb.setProjectionMap(joinedProjectionMap);
			

			break;
		}
		default:
			throw new IllegalArgumentException("Unknown URI: "+uri);
		}

		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		return qb.query(db, projection, selection, selectionArgs, null /*groupBy*/, null /*having*/, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		int count = 0;
		// Both codes update the whole flight table, filtered only by the caller's selection.
		switch (uriMatcher.match(uri))
		{
		case 1:
			count = db.update("DTRECENTSAVESEARCHFLIGHT", values, selection, selectionArgs);
			break;
		case 2:
			count = db.update("DTRECENTSAVESEARCHFLIGHT", values, selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown Uri :"+uri);
		}

		return count;

	}
}
