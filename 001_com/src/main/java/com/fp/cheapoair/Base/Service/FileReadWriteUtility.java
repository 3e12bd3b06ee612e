package com.fp.cheapoair.Base.Service;

import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.SortingListSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class FileReadWriteUtility {

	
	private static String FilePath = "/data/data/com.fp.cheapoair/files/";
	
	/**
	 * This method serialize the FpSearch_AirLowFaresRSVO object in background
	 * Thread
	 * 
	 * @param fpSearch_AirLowFaresRSVO
	 */
	public static void writeFPSearchAirLowFaresRSVOObject(
			final FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO) {
		Thread connectionThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					writeSerializedData(fpSearch_AirLowFaresRSVO,
							"airSearchData");
				} catch (Exception e) {
				    e.printStackTrace();
				}
			}

		});
		connectionThread.start();
	}

	/**
	 * This method serialize the SortingListSO object in background Thread
	 * 
	 * @param sortingListSO
	 */
	public static void writeFlightSearchSortingObject(
			final SortingListSO sortingListSO) {
		Thread connectionThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					writeSerializedData(sortingListSO, "airSorting");
				} catch (Exception e) {
				    e.printStackTrace();
				}
			}

		});
		connectionThread.start();
	}

	/**
	 * This method serialize the object in background Thread
	 * 
	 * @param object
	 * @param filename
	 */
	public static void writeSerializedObject(final Object object,
			final String filename) {
		Thread connectionThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					writeSerializedData(object, filename);
				} catch (Exception e) {
				    e.printStackTrace();
				}
			}

		});
		connectionThread.start();
	}

	/**
	 * This method serialize the object
	 * 
	 * @param obj
	 * @param FileName
	 */
	public static void writeSerializedData(final Object obj,
			final String FileName) {
		String outFileName = FilePath + FileName + ".ser";
		File f = new File(FilePath);
		if (!f.exists()) {
			f.mkdirs();
		}		
		try {
			OutputStream fout = new FileOutputStream(outFileName);
			ObjectOutputStream oos = new ObjectOutputStream(fout);
			oos.writeObject(obj);
			oos.close();
		} catch (Exception ex) {
			 ex.printStackTrace();
		}
	}

	/**
	 * Reads a serialized object from the given file.
	 * 
	 * @param fileName
	 * @return the object, or null if the file is missing or unreadable
	 */
	public static Object readSerilizedData(final String fileName) {
		Object obj = null;
		String inFileName = FilePath + fileName + ".ser";
		File f = new File(inFileName);
		if (!f.exists()) {
			return obj;
		}
		InputStream file;
		try {
			file = new FileInputStream(inFileName);

			InputStream buffer = new BufferedInputStream(file);
			ObjectInput input = new ObjectInputStream(buffer);
			try {
				obj = input.readObject();
			} finally {
				input.close();
			}
		} catch (ClassNotFoundException ex) {
			 ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return obj;
	}

}
