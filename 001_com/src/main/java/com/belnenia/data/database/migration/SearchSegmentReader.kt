/*
 * Maps the current row of a Cursor to a SearchSegment from the SegmentNumber, SourceAirportCode,
 * DestinationAirportCode and FlightDate columns. Each column goes through a when that chooses a
 * Cursor getter from a fixed type token. The results are then assembled with defaults for null
 * values. The object holds no state and can be passed wherever a (Cursor) -> SearchSegment is
 * expected.
 */
package com.belnenia.data.database.migration

import android.database.Cursor
import com.belnenia.domain.entity.search.SearchSegment

internal object SearchSegmentReader : (Cursor) -> SearchSegment {

    /**
     * Reads whichever row the cursor is on, and neither moves nor closes the cursor, so
     * positioning and closing stay with the caller.
     */
    override fun invoke(segmentCursor: Cursor): SearchSegment {
        return readSearchSegment(segmentCursor)
    }

    /**
     * The cursor must contain all four columns under these exact names, because getColumnIndex
     * returns -1 for a name it lacks.
     */
    private fun readSearchSegment(segmentCursor: Cursor): SearchSegment {
        // Each column is read with the cursor getter that matches its expected type.
        val segmentNumberType: Any = Int::class
        val segmentNumber: Int? = when {
            // Float, Double, Short, Int and Long tokens are matched against both the Kotlin class
            // and its Java primitive type, while String is matched only against the Kotlin class.
            // A token outside these types reaches the else branch, which throws
            // IllegalArgumentException naming the boxed Java class, for Int that is
            // java.lang.Integer.
            segmentNumberType == Float::class || segmentNumberType == Float::class.javaPrimitiveType ->
                segmentCursor.getFloat(segmentCursor.getColumnIndex("SegmentNumber")) as Any as Int?
            segmentNumberType == Double::class || segmentNumberType == Double::class.javaPrimitiveType ->
                segmentCursor.getDouble(segmentCursor.getColumnIndex("SegmentNumber")) as Any as Int?
            segmentNumberType == Short::class || segmentNumberType == Short::class.javaPrimitiveType ->
                segmentCursor.getShort(segmentCursor.getColumnIndex("SegmentNumber")) as Any as Int?
            segmentNumberType == Int::class || segmentNumberType == Int::class.javaPrimitiveType ->
                segmentCursor.getInt(segmentCursor.getColumnIndex("SegmentNumber"))
            segmentNumberType == Long::class || segmentNumberType == Long::class.javaPrimitiveType ->
                segmentCursor.getLong(segmentCursor.getColumnIndex("SegmentNumber")) as Any as Int?
            segmentNumberType == String::class ->
                segmentCursor.getString(segmentCursor.getColumnIndex("SegmentNumber")) as Any? as Int?
            else -> throw IllegalArgumentException("Illegal type: " + Int::class.javaObjectType.name)
        }

        // Source and destination both use the String token, so their values come straight from
        // getString, and a null result is turned into an empty string when the segment is built.
        val sourceType: Any = String::class
        val source: String? = when {
            sourceType == Float::class || sourceType == Float::class.javaPrimitiveType ->
                segmentCursor.getFloat(segmentCursor.getColumnIndex("SourceAirportCode")) as Any as String?
            sourceType == Double::class || sourceType == Double::class.javaPrimitiveType ->
                segmentCursor.getDouble(segmentCursor.getColumnIndex("SourceAirportCode")) as Any as String?
            sourceType == Short::class || sourceType == Short::class.javaPrimitiveType ->
                segmentCursor.getShort(segmentCursor.getColumnIndex("SourceAirportCode")) as Any as String?
            sourceType == Int::class || sourceType == Int::class.javaPrimitiveType ->
                segmentCursor.getInt(segmentCursor.getColumnIndex("SourceAirportCode")) as Any as String?
            sourceType == Long::class || sourceType == Long::class.javaPrimitiveType ->
                segmentCursor.getLong(segmentCursor.getColumnIndex("SourceAirportCode")) as Any as String?
            sourceType == String::class ->
                segmentCursor.getString(segmentCursor.getColumnIndex("SourceAirportCode"))
            else -> throw IllegalArgumentException("Illegal type: " + String::class.java.name)
        }

        val destinationType: Any = String::class
        val destination: String? = when {
            destinationType == Float::class || destinationType == Float::class.javaPrimitiveType ->
                segmentCursor.getFloat(segmentCursor.getColumnIndex("DestinationAirportCode")) as Any as String?
            destinationType == Double::class || destinationType == Double::class.javaPrimitiveType ->
                segmentCursor.getDouble(segmentCursor.getColumnIndex("DestinationAirportCode")) as Any as String?
            destinationType == Short::class || destinationType == Short::class.javaPrimitiveType ->
                segmentCursor.getShort(segmentCursor.getColumnIndex("DestinationAirportCode")) as Any as String?
            destinationType == Int::class || destinationType == Int::class.javaPrimitiveType ->
                segmentCursor.getInt(segmentCursor.getColumnIndex("DestinationAirportCode")) as Any as String?
            destinationType == Long::class || destinationType == Long::class.javaPrimitiveType ->
                segmentCursor.getLong(segmentCursor.getColumnIndex("DestinationAirportCode")) as Any as String?
            destinationType == String::class ->
                segmentCursor.getString(segmentCursor.getColumnIndex("DestinationAirportCode"))
            else -> throw IllegalArgumentException("Illegal type: " + String::class.java.name)
        }

        // FlightDate uses the Long token and is read with getLong, so values wider than Int, such
        // as 86400000000, keep all their digits.
        val flightDateType: Any = Long::class
        val flightDate: Long? = when {
            flightDateType == Float::class || flightDateType == Float::class.javaPrimitiveType ->
                segmentCursor.getFloat(segmentCursor.getColumnIndex("FlightDate")) as Any as Long?
            flightDateType == Double::class || flightDateType == Double::class.javaPrimitiveType ->
                segmentCursor.getDouble(segmentCursor.getColumnIndex("FlightDate")) as Any as Long?
            flightDateType == Short::class || flightDateType == Short::class.javaPrimitiveType ->
                segmentCursor.getShort(segmentCursor.getColumnIndex("FlightDate")) as Any as Long?
            flightDateType == Int::class || flightDateType == Int::class.javaPrimitiveType ->
                segmentCursor.getInt(segmentCursor.getColumnIndex("FlightDate")) as Any as Long?
            flightDateType == Long::class || flightDateType == Long::class.javaPrimitiveType ->
                segmentCursor.getLong(segmentCursor.getColumnIndex("FlightDate"))
            flightDateType == String::class ->
                segmentCursor.getString(segmentCursor.getColumnIndex("FlightDate")) as Any? as Long?
            else -> throw IllegalArgumentException("Illegal type: " + Long::class.javaObjectType.name)
        }

        // Null values fall back to 0 or an empty string, so a row whose SourceAirportCode is null
        // gives source "". Every segment built here has good and valid set to true. For example,
        // SegmentNumber 2 and FlightDate 86400000 give flightSegment 2 and timestampMillis
        // 86400000.
        return SearchSegment(
            flightSegment = segmentNumber ?: 0,
            source = source ?: "",
            destination = destination ?: "",
            timestampMillis = flightDate ?: 0,
            good = true,
            valid = true,
        )
    }
}
