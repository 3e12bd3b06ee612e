/*
 * Hosts the boarding pass info screen. createIntent stores a BoardingPassInfoModel under
 * "KEY_BOARDING_PASS_INFO", and BoardingPassInfoFragment reads that same key from its host
 * activity's intent, so the two key strings must stay identical.
 */
package com.belnenia.brandnew.flow.flight.boardingpass.boardingpassinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.fp.cheapoair.R

class BoardingPassInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.boarding_pass_info_activity)
    }

    /**
     * The toolbar up arrow acts like Back, and returning true reports the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        fun createIntent(context: Context, boardingInfo: BoardingPassInfoModel): Intent =
                Intent(context, BoardingPassInfoActivity::class.java).putExtra("KEY_BOARDING_PASS_INFO", boardingInfo)
    }
}
