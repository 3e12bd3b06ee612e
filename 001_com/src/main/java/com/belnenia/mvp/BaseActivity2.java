package com.belnenia.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.di.component.AppComponent;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;

/**
 * A screen with a presenter: the screen builds its views in {@link #onCreateScreen}, then its
 * presenter is attached to it until the screen is destroyed. A progress dialog covers the screen
 * while a request it started runs.
 */
public abstract class BaseActivity2 extends BaseActivity implements BaseActivity.Callbacks {

    protected AppComponent component;
    private Presenter<Object> presenter;
    private ProgressDialog progressDialog;

    public abstract Presenter providePresenter();

    /**
     * The screen's name for analytics ("" for none).
     */
    protected abstract String getScreenName();

    public abstract void onCreateScreen(Bundle savedInstanceState);

    protected boolean showsToolbar() {
        return false;
    }

    protected boolean showsBackButton() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = ServiceLocator.from(this);
        onCreateScreen(savedInstanceState);
        presenter = (Presenter<Object>) providePresenter();
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * Makes the layout's toolbar the action bar, when the screen shows one.
     */
    protected void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.base_toolbar);
        if (toolbar == null) {
            return;
        }
        if (!showsToolbar()) {
            toolbar.setVisibility(View.GONE);
            return;
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showsBackButton());
        }
    }

    /**
     * Titles the screen as it was opened with.
     */
    protected void setUpBaseViews() {
        BaseControllerPropertiesModel properties = getIntent() != null
                ? (BaseControllerPropertiesModel) getIntent().getSerializableExtra(NavigationMediator.PROPERTIES_KEY) : null;
        if (properties != null && properties.getScreenTitle() != null) {
            setTitle(properties.getScreenTitle());
        }
    }

    public void showProgressDialog(String title, String message, boolean cancelable) {
        hideProgressDialog();
        progressDialog = ProgressDialog.show(this, title, message, true, cancelable);
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Builds the screen again from what it was opened with.
     */
    public void reloadScreen() {
        recreate();
    }

    @Override
    public void onRequestCompleted() {
        hideProgressDialog();
    }

    @Override
    public void onRequestFailed() {
        hideProgressDialog();
    }

    @Override
    public void onRequestCancelled() {
        hideProgressDialog();
    }
}
