package com.fp.cheapoair.Base.View;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.DataManager.Database;

import java.util.Hashtable;

/**
 * This class has static method getContent which
 * takes content identifier as the input.
 */

public class RetrieveScreenContent{	
	
	/**
	 * This method takes content identifier as the input.
	 * Based on the identifier, content is fetched
	 * from the database. The return is key-value pair.
	 * Key is the identifier and the value is the content
	 *  corresponding to the same.
	 * 
	 * @param identifier
	 * @param objContext
	 * @return Hashtable<String,String>
	 */
	public static Hashtable<String,String> getContent(String[] identifier,Context objContext) {
		String[][] temp = getContentFromDatabase(identifier,objContext);
		Hashtable<String,String> hashTable = new Hashtable<String, String>();
		// A null result gives an empty table, so callers never receive null.
		if(temp!=null){
			for (int i = 0; i < temp.length; i++) {
				// rows with null values are skipped while reading, leaving unfilled entries
				if (temp[i][0] != null && temp[i][1] != null) {
					// Keys and values are trimmed. If two rows trim to the same identifier, the
					// later row overwrites the earlier one.
					hashTable.put(temp[i][0].trim(),temp[i][1].trim());
				}
			}
			return hashTable;
		}else{
			return hashTable;
		}
	}
	
	/**
	 * Fetch the content corresponding to identifier
	 * from the database.
	 * 
	 * @param identifier
	 * @param objContext
	 * @return
	 */
	private static String[][] getContentFromDatabase(String[] identifier,Context objContext){
		String[][] temp = null;
		String tableName = "DTContent";
		// The table name is "DTContent" plus the stored "Language" preference, which defaults to
		// "English", so the default table is DTContentEnglish.
		tableName = tableName.concat(AppPreference.getAppPreference(objContext, "Language", "English"));
		String queryString = "SELECT Identifier,Content FROM " + tableName + " WHERE Identifier in(";
		for (int i = 0; i < identifier.length; i++) {
			queryString = queryString + "'" + identifier[i] +"',"; 
		}
		// This strips the comma left after the last identifier, so ('a','b', becomes ('a','b'
		// before the closing bracket is added.
		queryString = queryString.substring(0, queryString.lastIndexOf(","));
		queryString = queryString + ")";
		Cursor cursor = null;
		try{
			cursor = Database.getDBConnection(objContext).rawQuery(queryString, null);
		int j = 0;
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				// The array is sized to the row count before rows with null columns are skipped,
				// so its trailing entries can stay null.
				temp = new String[cursor.getCount()][2];
				while (cursor.moveToNext()) {
					if (cursor.getString(0) != null && cursor.getString(1)!=null) {
						temp[j][0] = cursor.getString(0);
						temp[j][1] = cursor.getString(1);
						j++;
					}
				}
			}
			
		}
		}catch (SQLException e) {
			e.printStackTrace();
		}finally{
			if(cursor != null && !cursor.isClosed())
				cursor.close();
			cursor = null;
		}
		
		// This is null when there were no rows, when the cursor was null, or when an SQLException
		// was caught.
		return temp;
	}

}
