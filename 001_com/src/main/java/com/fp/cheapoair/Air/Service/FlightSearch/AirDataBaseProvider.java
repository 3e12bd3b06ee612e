/*
 * Looks up, in the DTAirportCity table, the airport codes grouped under a given code and collects
 * them in a map whose key and value are the same code, so the map works as a set. The single-code
 * method runs one query. The multi-city method runs the same query for the depart code and the
 * return code of every leg and merges all results into one map, so a code shared by several legs
 * appears once. When a lookup finds no grouped rows, the searched code itself is stored instead.
 * An SQLiteException is swallowed, and the map keeps whatever was gathered before it.
 */
package com.fp.cheapoair.Air.Service.FlightSearch;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.fp.cheapoair.Air.Domain.FlightFilter.AirDepartReturnVO;
import com.fp.cheapoair.Base.Service.DataManager.Database;

import java.util.ArrayList;
import java.util.HashMap;

public class AirDataBaseProvider {

	// Querying nearby cities from DTAirportCity
	public static HashMap<String, String> getNearByCityHashFormAirportCode(Context context, String airportCode) {
		HashMap<String, String> nearByCitiesHash = new HashMap<String, String>(10);
		Cursor cursor = null;
		try {

			// The inner select matches the given code only when its row has Type 'C'. The outer
			// select returns every row whose MCity equals that code, so any other code gives an
			// empty cursor.
			String query = "SELECT AirportCode from DTAirportCity WHERE MCity in (SELECT AirportCode FROM DTAirportCity WHERE AirportCode = ? AND Type ='C')";
			SQLiteDatabase db = Database.getDBConnection(context);
			cursor = db.rawQuery(query, new String[] { String.valueOf(airportCode) });

			if (cursor != null) {
				if (cursor.getCount() > 0) {
					// The count check guarantees at least one row, and moveToFirst places the
					// cursor on it before the do-while reads column 0.
					cursor.moveToFirst();
					do {
						// Null codes are skipped, so if every returned code is null the map stays
						// empty and the fallback below does not run.
						if (cursor.getString(0) != null)
							nearByCitiesHash.put(cursor.getString(0), cursor.getString(0));
					} while (cursor.moveToNext());
				} else {// add airportcode if no nearby airport exist
					// For example, a code "ABC" with no grouped rows returns {ABC=ABC}, so the
					// caller still searches the code it asked for.
					nearByCitiesHash.put(airportCode, airportCode);
				}
				cursor.close();
			}
		} catch (SQLiteException e) {
		} finally {
			if (cursor != null) {
				cursor = null;
			}
		}
		return nearByCitiesHash;
	}

	/**
	 * Legs are handled in list order. An empty list returns an empty map.
	 */
	public static HashMap<String, String> getMultiCityNearByCitiesHashFormAirportCode(Context context,
			ArrayList<AirDepartReturnVO> mAirDepartReturnCities) {
		HashMap<String, String> nearByCitiesHash = new HashMap<String, String>();
		for (int i = 0; i < mAirDepartReturnCities.size(); i++) {
			AirDepartReturnVO airDepartReturnVO = mAirDepartReturnCities.get(i);
			String departAirportCode = airDepartReturnVO.getDepart();
			String returnAirportCode = airDepartReturnVO.getReturn();

			Cursor cursor = null;
			// One connection per leg is shared by the depart lookup and the return lookup below.
			SQLiteDatabase db = Database.getDBConnection(context);

			try {
				String query = "SELECT AirportCode from DTAirportCity WHERE MCity in (SELECT AirportCode FROM DTAirportCity WHERE AirportCode = ? AND Type ='C')";
				cursor = db.rawQuery(query, new String[] { String.valueOf(departAirportCode) });
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						do {
							if (cursor.getString(0) != null)
								nearByCitiesHash.put(cursor.getString(0), cursor.getString(0));
						} while (cursor.moveToNext());
					} else {// add airportcode if no nearby airport exist
						nearByCitiesHash.put(departAirportCode, departAirportCode);
					}
					cursor.close();
				}
			} catch (SQLiteException e) {
			} finally {
				if (cursor != null) {
					cursor = null;
				}
			}

			// The return code of the leg goes through the same lookup, and its codes join the
			// depart codes in the same map.
			try {
				String query = "SELECT AirportCode from DTAirportCity WHERE MCity in (SELECT AirportCode FROM DTAirportCity WHERE AirportCode = ? AND Type ='C')";
				cursor = db.rawQuery(query, new String[] { String.valueOf(returnAirportCode) });

				if (cursor != null) {
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						do {
							if (cursor.getString(0) != null)
								nearByCitiesHash.put(cursor.getString(0), cursor.getString(0));
						} while (cursor.moveToNext());
					} else {// add airportcode if no nearby airport exist
						nearByCitiesHash.put(returnAirportCode, returnAirportCode);
					}
					cursor.close();
				}
			} catch (SQLiteException e) {
			} finally {
				if (cursor != null) {
					cursor = null;
				}
			}
		}
		return nearByCitiesHash;
	}

}
