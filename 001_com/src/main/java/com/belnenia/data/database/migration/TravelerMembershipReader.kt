/*
 * Maps the current row of a Cursor to a TravelerMembership from the Type, Code, Number and Detail
 * columns. All four fields use the String type token, so each when resolves to getString. A null
 * result becomes an empty string when the membership is assembled. The object is a stateless
 * (Cursor) -> TravelerMembership function, so one instance serves every row.
 */
package com.belnenia.data.database.migration

import android.database.Cursor
import com.belnenia.domain.entity.traveler.TravelerMembership

internal object TravelerMembershipReader : (Cursor) -> TravelerMembership {

    /**
     * Reads whichever row the cursor is positioned on, and leaves moving and closing the cursor to
     * the caller.
     */
    override fun invoke(it: Cursor): TravelerMembership {
        return readMembership(it)
    }

    /**
     * Each of the four column names must exist in the cursor, because getColumnIndex returns -1
     * for an absent name.
     */
    private fun readMembership(it: Cursor): TravelerMembership {
        // Each column is read with the cursor getter that matches its expected type.
        val typeType: Any = String::class
        val type: String? = when {
            typeType == Float::class || typeType == Float::class.javaPrimitiveType ->
                it.getFloat(it.getColumnIndex("Type")) as Any as String?
            typeType == Double::class || typeType == Double::class.javaPrimitiveType ->
                it.getDouble(it.getColumnIndex("Type")) as Any as String?
            typeType == Short::class || typeType == Short::class.javaPrimitiveType ->
                it.getShort(it.getColumnIndex("Type")) as Any as String?
            typeType == Int::class || typeType == Int::class.javaPrimitiveType ->
                it.getInt(it.getColumnIndex("Type")) as Any as String?
            typeType == Long::class || typeType == Long::class.javaPrimitiveType ->
                it.getLong(it.getColumnIndex("Type")) as Any as String?
            typeType == String::class ->
                it.getString(it.getColumnIndex("Type"))
            else -> throw IllegalArgumentException("Illegal type: " + String::class.java.name)
        }

        val codeType: Any = String::class
        val code: String? = when {
            codeType == Float::class || codeType == Float::class.javaPrimitiveType ->
                it.getFloat(it.getColumnIndex("Code")) as Any as String?
            codeType == Double::class || codeType == Double::class.javaPrimitiveType ->
                it.getDouble(it.getColumnIndex("Code")) as Any as String?
            codeType == Short::class || codeType == Short::class.javaPrimitiveType ->
                it.getShort(it.getColumnIndex("Code")) as Any as String?
            codeType == Int::class || codeType == Int::class.javaPrimitiveType ->
                it.getInt(it.getColumnIndex("Code")) as Any as String?
            codeType == Long::class || codeType == Long::class.javaPrimitiveType ->
                it.getLong(it.getColumnIndex("Code")) as Any as String?
            codeType == String::class ->
                it.getString(it.getColumnIndex("Code"))
            else -> throw IllegalArgumentException("Illegal type: " + String::class.java.name)
        }

        // Number is read as a String rather than through a numeric getter, and is passed on as
        // returned by the cursor.
        val numberType: Any = String::class
        val number: String? = when {
            numberType == Float::class || numberType == Float::class.javaPrimitiveType ->
                it.getFloat(it.getColumnIndex("Number")) as Any as String?
            numberType == Double::class || numberType == Double::class.javaPrimitiveType ->
                it.getDouble(it.getColumnIndex("Number")) as Any as String?
            numberType == Short::class || numberType == Short::class.javaPrimitiveType ->
                it.getShort(it.getColumnIndex("Number")) as Any as String?
            numberType == Int::class || numberType == Int::class.javaPrimitiveType ->
                it.getInt(it.getColumnIndex("Number")) as Any as String?
            numberType == Long::class || numberType == Long::class.javaPrimitiveType ->
                it.getLong(it.getColumnIndex("Number")) as Any as String?
            numberType == String::class ->
                it.getString(it.getColumnIndex("Number"))
            else -> throw IllegalArgumentException("Illegal type: " + String::class.java.name)
        }

        // Detail follows the same String path. A token outside the listed types would reach the
        // else branch and throw IllegalArgumentException naming java.lang.String.
        val detailType: Any = String::class
        val detail: String? = when {
            detailType == Float::class || detailType == Float::class.javaPrimitiveType ->
                it.getFloat(it.getColumnIndex("Detail")) as Any as String?
            detailType == Double::class || detailType == Double::class.javaPrimitiveType ->
                it.getDouble(it.getColumnIndex("Detail")) as Any as String?
            detailType == Short::class || detailType == Short::class.javaPrimitiveType ->
                it.getShort(it.getColumnIndex("Detail")) as Any as String?
            detailType == Int::class || detailType == Int::class.javaPrimitiveType ->
                it.getInt(it.getColumnIndex("Detail")) as Any as String?
            detailType == Long::class || detailType == Long::class.javaPrimitiveType ->
                it.getLong(it.getColumnIndex("Detail")) as Any as String?
            detailType == String::class ->
                it.getString(it.getColumnIndex("Detail"))
            else -> throw IllegalArgumentException("Illegal type: " + String::class.java.name)
        }

        // Every field falls back to "" on null, so a row with only Type and Code set yields a
        // membership whose number and detail are empty strings.
        return TravelerMembership(
            type = type ?: "",
            code = code ?: "",
            number = number ?: "",
            detail = detail ?: "",
        )
    }
}
