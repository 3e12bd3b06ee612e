package com.belnenia.feature.other.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.di.component.ActivityComponent;
import com.belnenia.di.component.AppComponent;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;

/**
 * Base of the app's screens: a toolbar above the screen's own layout, a loading panel with a title
 * and messages over it, and one back hook, {@link #onBackNavigation()}, that both the toolbar's up
 * arrow and the Back key reach.
 */
public class BaseActivity extends AppCompatActivity {

    protected ServiceLocator appDependencies;
    /**
     * The title and web address the screen was opened with.
     */
    protected String defaultTitle;
    protected String webUrl;
    /**
     * Whether Back from this screen returns to the home screen.
     */
    protected boolean openHomeOnBack;

    private Toolbar toolbar;
    private View loadingView;
    private TextView loadingTitleView;
    private TextView loadingMessageView;
    private String loadingTitle;
    private String[] loadingMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDependencies();
    }

    /**
     * Creates the screen with its layout placed below the toolbar. Screens call this instead of
     * super.onCreate.
     */
    protected void onCreateWithLayout(Bundle savedInstanceState, int layoutId) {
        super.onCreate(savedInstanceState);
        initDependencies();
        super.setContentView(R.layout.layout_base_activity);
        toolbar = findViewById(R.id.base_toolbar);
        loadingView = findViewById(R.id.base_loading_view);
        loadingTitleView = findViewById(R.id.base_loading_title);
        loadingMessageView = findViewById(R.id.base_loading_message);
        getLayoutInflater().inflate(layoutId, (ViewGroup) findViewById(R.id.base_content), true);
        setSupportActionBar(toolbar);
        BaseControllerPropertiesModel properties = getIntent() != null
                ? (BaseControllerPropertiesModel) getIntent().getSerializableExtra(NavigationMediator.PROPERTIES_KEY) : null;
        boolean backVisible = true;
        if (properties != null) {
            defaultTitle = properties.getScreenTitle();
            webUrl = properties.getWebsiteURL();
            backVisible = properties.isBackButtonVisible();
            openHomeOnBack = properties.isNavigateToHome();
            toolbar.setSubtitle(properties.getScreenSubTitle());
            if (properties.isCallToActionVisible()) {
                Button callToAction = findViewById(R.id.baseCallToActionButton);
                callToAction.setText(properties.getCallToActionLabel());
                callToAction.setVisibility(View.VISIBLE);
                callToAction.setOnClickListener(v -> onCallToActionClicked());
            }
        }
        if (defaultTitle != null) {
            setScreenTitle(defaultTitle);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(backVisible);
        }
    }

    /**
     * The activity's title is what the action bar shows once it is set up, so it is set too.
     */
    public void setScreenTitle(String title) {
        setTitle(title);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * The app's services.
     */
    public AppComponent getComponent() {
        return appDependencies.getComponent();
    }

    private void initDependencies() {
        appDependencies = ServiceLocator.instance(this);
        injectDependencies(appDependencies.getActivityComponent());
    }

    /**
     * Hook for screens that take their dependencies from the activity component.
     */
    protected void injectDependencies(@NonNull ActivityComponent component) {
    }

    /**
     * The one back hook: the toolbar's up arrow and the Back key both land here.
     */
    protected void onBackNavigation() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        onBackNavigation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackNavigation();
            return true;
        }
        onMenuItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hook for the call-to-action button below the screen (a screen's submit, continue, save or proceed), shown when the
     * screen's properties ask for it.
     */
    protected void onCallToActionClicked() {
    }

    /**
     * Hook for a screen's secondary action.
     */
    protected void onSecondaryActionClicked() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerMediator();
    }

    /**
     * Hook run each time the screen comes to the front, for screens that make themselves the
     * mediators' host ({@link NavigationMediator.ActivityNavigator#register}).
     */
    protected void registerMediator() {
    }

    /**
     * Hook for a screen's own menu items.
     */
    protected void onMenuItemSelected(MenuItem item) {
    }

    /**
     * Set by screens that redraw their prices on a currency change.
     */
    protected boolean listensToCurrencyChanges;

    /**
     * Called when the selected currency or its rates change, so a screen can redraw its prices.
     */
    public void onCurrencyChanged() {
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void addCustomViewToToolbar(View view) {
        if (toolbar != null) {
            toolbar.addView(view);
        }
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(this);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void setLoadingTitle(String title) {
        loadingTitle = title;
    }

    public void setLoadingMessages(String... messages) {
        loadingMessages = messages;
    }

    public String getLoadingTitle() {
        return loadingTitle;
    }

    public String[] getLoadingMessages() {
        return loadingMessages;
    }

    public TextView getLoadingMessageView() {
        return loadingMessageView;
    }

    /**
     * Shows the loading panel with the title set before and the first of the given messages (or of
     * the messages set before when none are given).
     */
    public void showLoadingMessages(String... messages) {
        if (messages != null && messages.length > 0) {
            loadingMessages = messages;
        }
        if (loadingView == null) {
            return;
        }
        loadingTitleView.setText(loadingTitle);
        loadingMessageView.setText(loadingMessages != null && loadingMessages.length > 0 ? loadingMessages[0] : null);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingMessage() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * For screens that only run a request and leave: told when the request they started is over.
     */
    public interface Callbacks {
        default void onRequestCompleted() {
        }

        default void onRequestFailed() {
        }

        default void onRequestCancelled() {
        }
    }

    public boolean isLoadingShown() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }
}
