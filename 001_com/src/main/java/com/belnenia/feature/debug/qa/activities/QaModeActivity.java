package com.belnenia.feature.debug.qa.activities;

import android.os.Bundle;
import android.widget.EditText;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;

/**
 * QA mode (test environment only): the address of the services the app talks to, to point it at
 * a test server.
 */
public class QaModeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_qa_mode);
        EditText serviceUrl = findViewById(R.id.qaServiceUrlInput);
        serviceUrl.setText(PortalManager.getInstance().getServiceBaseUrl());
        findViewById(R.id.qaSaveButton).setOnClickListener(v -> {
            PreferenceManager.getInstance().putString(PortalManager.SERVICE_BASE_URL_KEY, serviceUrl.getText().toString().trim());
            finish();
        });
    }
}
