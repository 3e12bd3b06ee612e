package com.belnenia.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.belnenia.data.database.entity.DeeplinkEntity
import com.belnenia.data.database.entity.FlightSegmentEntity
import com.belnenia.data.database.entity.TravelerMembershipEntity

@Dao
interface DeeplinkDao {
    @Insert
    fun insert(deeplink: DeeplinkEntity): Long

    @Query("SELECT * FROM deeplink ORDER BY receivedAt DESC")
    fun getAll(): List<DeeplinkEntity>
}

@Dao
interface FlightSegmentDao {
    @Query("SELECT * FROM flight_segment ORDER BY id")
    fun getAll(): List<FlightSegmentEntity>
}

@Dao
interface TravelerMembershipDao {
    @Query("SELECT * FROM traveler_membership ORDER BY id")
    fun getAll(): List<TravelerMembershipEntity>
}

@Dao
interface AirlineDao

@Dao
interface AirportCityDao

@Dao
interface AirportDao

@Dao
interface AircraftDao

@Dao
interface CountryDao

@Dao
interface TravelerDao

@Dao
interface SeatClassDao
