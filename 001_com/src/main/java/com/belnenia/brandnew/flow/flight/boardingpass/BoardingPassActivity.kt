/*
 * Runs the boarding pass input screen. It inflates the layout and reads a BoardingPassModel from
 * the launching intent. It gathers the required fields of every traveler section and fails
 * immediately if there are none, because the screen is meant only for flights that need user
 * input.
 */
package com.belnenia.brandnew.flow.flight.boardingpass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity

import com.belnenia.domain.entity.boardingpass.RequiredItem
import com.fp.cheapoair.R

class BoardingPassActivity : AppCompatActivity() {

    companion object {
        private const val KEY_BOARDING_DATA = "KEY_BOARDING_DATA"

        /**
         * Puts the model under KEY_BOARDING_DATA. BoardingPassFragment reads the same literal
         * string from the host intent, so the two must stay equal.
         */
        fun createIntent(
            context: Context,
            boardingData: BoardingPassModel
        ) = Intent(context, BoardingPassActivity::class.java).putExtra(
            KEY_BOARDING_DATA, boardingData
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.boarding_pass_activity)
        val boardingData = intent.getParcelableExtra<Parcelable>(KEY_BOARDING_DATA) as BoardingPassModel

        val requiredFields = arrayListOf<RequiredItem>()

        boardingData.travelerSections.forEach {
            requiredFields += it.fields
        }

        // This throws both when travelerSections is empty and when every section has an empty
        // field list.
        if (requiredFields.isEmpty()) {
            throw IllegalStateException(
                "BoardingPass input screen should be open " +
                        "only in case there are fields required for user input"
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
