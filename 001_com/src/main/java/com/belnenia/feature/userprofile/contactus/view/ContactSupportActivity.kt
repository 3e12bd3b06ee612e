/*
 * Shows the contact support screen with a toolbar. Callers build the launch intent through
 * createIntent, and toolbar menu handling is delegated to SupportMenuHelper.
 */
package com.belnenia.feature.userprofile.contactus.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.belnenia.application.ViewIds
import com.belnenia.common.extensions.SupportMenuHelper
import com.fp.cheapoair.R

class ContactSupportActivity : AppCompatActivity() {

    companion object {
        private const val CALL_NUMBER_KEY = "CALL_NUMBER_KEY"

        /**
         * The number is stored under CALL_NUMBER_KEY even when it is null.
         */
        fun createIntent(context: Context, callNumber: String?): Intent {
            return Intent(context, ContactSupportActivity::class.java).putExtra(CALL_NUMBER_KEY, callNumber)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contact_support_activity)
        // The toolbar can only be found after setContentView has inflated the layout.
        SupportMenuHelper.setupToolbar(this, findViewById<Toolbar>(ViewIds.toolbarView), R.string.contact_support_title)
    }
    /**
     * The result comes straight from SupportMenuHelper, which decides whether the item was
     * consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = SupportMenuHelper.handleMenuItem(this, item)
}
