/*
 * Runs the sign-in screen: e-mail and password sign-in behind a reCAPTCHA check, Facebook and
 * Google sign-in, password recovery dialogs and links into registration. Whether the current
 * portal has rewards decides which layout's fields and buttons are live, and setupLoginLayout
 * makes that choice once during onCreate. A LoginViewModel taken from "INIT_DATA" or from saved
 * state steers the layout and the follow-up navigation, and is handed on to the requests. Requests
 * run through NavigationMediator.ActivityNavigator, several with this activity passed as callback.
 * EventBus events, registered in onCreate and released in onDestroy, close the screen. The
 * loginInProgress flag and the loadingMessage array carry state between a launched sign-in flow,
 * its result and a recreated activity.
 */
package com.belnenia.feature.userprofile.auth.signin.views.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.application.AppListenerRegistry;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.brandnew.analytics.event.EmailSignInEvent;
import com.belnenia.brandnew.analytics.event.FacebookLoginSuccessEvent;
import com.belnenia.brandnew.analytics.event.RecoverPasswordEvent;
import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.userprofile.AccountRequest;
import com.belnenia.common.mediator.userprofile.EmailSignInRequest;
import com.belnenia.common.mediator.userprofile.GoogleSignInRequest;
import com.belnenia.common.mediator.userprofile.PostSignUpRequest;
import com.belnenia.common.mediator.userprofile.ProfileRequestWrapper;
import com.belnenia.common.mediator.userprofile.RecoverPasswordRequest;
import com.belnenia.common.mediator.userprofile.SignUpRequest;
import com.belnenia.common.mediator.userprofile.SocialSignUpRequest;
import com.belnenia.data.common.settings.GlobalSettings;
import com.belnenia.feature.common.SourceHelper;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.onboarding.data.models.SocialLoginResponse;
import com.belnenia.feature.other.onboarding.views.bus.events.GooglePlusLoginEvent;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.feature.other.other.views.customview.SlidingTabLayout;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;
import com.belnenia.feature.userprofile.auth.signin.models.SocialSignInViewModel;
import com.belnenia.feature.userprofile.auth.signin.models.UserSignInViewModel;
import com.belnenia.feature.userprofile.auth.signin.views.adapters.SignInPagerAdapter;
import com.belnenia.feature.userprofile.auth.signup.views.activities.UserRegistrationActivity;
import com.belnenia.feature.flight.listing.data.events.FlightListingEvent;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.analytics.events.AnalyticsErrorEvent;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.CustomTypefaceSpan;
import com.belnenia.utilities.other.DialogHelper;
import com.belnenia.utilities.other.InputValidator;
import com.fp.cheapoair.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import fb.belnenia.domain.userprofile.PageComponent;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three listeners: the ViewPager listener, so tab picks from SlidingTabLayout move the
 * pager; the request callbacks for e-mail sign-in and social sign-up; and the Facebook
 * login-options listener used by the dialog shown when the Graph response has no e-mail.
 */
public class LoginActivity extends BaseActivity implements ViewPager.OnPageChangeListener, EmailSignInRequest.Callback,
        SocialSignUpRequest.Callback, DialogHelper.FacebookLoginListener {
    // User Profile Variables
    TextView createAccountLink;
    TextView recoverPasswordLink;
    CustomEditText emailField;
    CustomEditText passwordField;
    String savedEmail;
    View googleSignInButton;
    View facebookSignInButton;
    ProgressBar progressBar;
    CustomEditText fragmentEmailField;
    CustomEditText fragmentPasswordField;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Set true when a Facebook or Google sign-in flow is launched and reset on its result, cancel
     * or error. While it is true, taps on either social button do nothing.
     */
    private boolean loginInProgress = false;
    /**
     * Decides whether tapping or focusing the password field wipes its text. It is turned off
     * after a sign-in attempt starts and after the field first gains focus. It is turned back on
     * when focus leaves or the loading message is hidden.
     */
    private boolean clearPasswordOnFocus = true;
    /**
     * True only after validateInputs rejected an empty password; while it is set, gaining focus
     * does not clear the field.
     */
    boolean passwordErrorShown = false;
    /**
     * Last trimmed address typed into a recovery dialog; it is sent as the RecoverPasswordRequest
     * payload.
     */
    private String recoveryEmail = "";
    AppListenerRegistry application;
    LinearLayout mainLinearLayout;
    LinearLayout fragmentLinearLayout;
    SignInPagerAdapter pagerAdapter;
    /**
     * Shared by both recovery-dialog flows: each open replaces it, and the cancel and submit
     * handlers dismiss the dialog built last.
     */
    Dialog recoverPasswordDialog;
    /**
     * Receives the Facebook login results that onActivityResult forwards, and routes them to the
     * callback registered in onCreate.
     */
    CallbackManager callbackManager;
    private LoginManager loginManager;
    /**
     * Token from the latest Facebook login result; its string is sent as the social key of the
     * sign-in model.
     */
    AccessToken accessToken;
    LoginViewModel loginViewModel;
    UserSignInViewModel userSignInViewModel;
    private GlobalSettings settings;
    /**
     * Messages currently on the loading overlay. They are saved with the instance state so a
     * recreated activity shows them again, and set to null when loading ends or fails.
     */
    String[] loadingMessage;
    /**
     * Built in initGoogleSignIn, then rebuilt at the end of onCreate with options that also
     * request an ID token; sign-in uses the later client.
     */
    private GoogleSignInClient googleSignInClient;

    /**
     * This method creates a Bundle object from {@link PageComponent.Page}.
     *
     * @param page Target page
     * @return bundle for given PageComponent.Page
     */
    public static Bundle bundleForPage(final PageComponent.Page page) {
        // Stores the page under "key_from_screen", the key getFromScreen reads back; the enum
        // travels as a Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_from_screen", page);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflates the sign-in layout through the base class, so the view lookups below find their
        // views.
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_userprofile_login_screen);
        // Global settings, read later for the reCAPTCHA site key.
        settings = ServiceLocator.from(this).getSettings();

        application = (AppListenerRegistry) getApplication();
        // Register for events
        EventBus.getDefault().register(this);
        loginManager = LoginManager.getInstance();
        tabLayout = findViewById(R.id.sign_in_screen_tabs);
        viewPager = findViewById(R.id.sign_in_screen_view_pager);
        pagerAdapter = new SignInPagerAdapter(this, getSupportFragmentManager(), getFromScreen());
        viewPager.setAdapter(pagerAdapter);
        // Setup Tab Layout
        tabLayout.setSelectedPositions(new boolean[2]);
        // Two tabs, spread evenly, with a two-entry selection array of all false. For rewards
        // portals setupLoginLayout repeats this wiring with the same settings.
        tabLayout.setDistributeEvenly(true);
        tabLayout.setCustomTabColorizer(this::getTabColor);
        tabLayout.setViewPager(viewPager);
        // Tab changes come back through onPageSelected, which moves the pager to the chosen tab.
        tabLayout.setOnPageChangeListener(this);
        /* Page Setup */
        fragmentLinearLayout = findViewById(R.id.login_screen_fragment_linear_layout);
        // Both containers are looked up before setupLoginLayout runs. It hides one of them and
        // binds the buttons and progress bar that the listeners below use.
        mainLinearLayout = findViewById(R.id.login_screen_main_linear_layout);
        // Configure Views
        setupLoginLayout();

        setLoadingTitle(getString(R.string.text_loader_header_processing_request));

        // Receive Data model
        if (savedInstanceState == null) {
            // A fresh start takes the model from the launching intent's "INIT_DATA" extra. A
            // restore takes both the model and the loading messages from the keys written in
            // onSaveInstanceState.
            Intent intent = getIntent();
            if (intent != null) {
                Bundle data = intent.getExtras();
                if (data != null) {
                    loginViewModel = (LoginViewModel) data.getSerializable("INIT_DATA");
                }
            }
        } else {
            loginViewModel = (LoginViewModel) savedInstanceState.getSerializable("outState");
            loadingMessage = savedInstanceState.getStringArray("loading_message");
        }

        // From here on the code reads loginViewModel, so the screen needs it from the intent or
        // from saved state. The watch-my-fare flow hides the member-benefit rows and the
        // create-account link, and shows a description with an inline registration link instead.
        if (loginViewModel.isWatchMyFare()) {
            TextView memberBenifitLayout = findViewById(R.id.tv_member_enjoy);
            LinearLayout layoutSpecialAirline = findViewById(R.id.ll_special_airline);
            LinearLayout layoutFasterCheckOut = findViewById(R.id.ll_faster_check_out);
            LinearLayout emailLayout = findViewById(R.id.ll_email_exclusive);
            TextView createAccount = findViewById(R.id.createAccountText);
            TextView textDescription = findViewById(R.id.tv_login_description);
            textDescription.setVisibility(View.VISIBLE);
            memberBenifitLayout.setVisibility(View.GONE);
            layoutSpecialAirline.setVisibility(View.GONE);
            layoutFasterCheckOut.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
            createAccount.setVisibility(View.GONE);
            setDescriptionText(textDescription);
        }
        // Non-null here only after a restore; it re-shows the overlay that was up when the
        // previous instance was saved.
        if (loadingMessage != null) {
            showLoadingMessages(loadingMessage);
        }

        // setupLoginLayout bound googleSignInButton to the button of whichever layout is visible.
        googleSignInButton.setOnClickListener(this::onGoogleSignInClick);

        // Onboarding hides both social buttons with their dividers and spacers, leaving only
        // e-mail sign-in.
        if (loginViewModel.isOnBoarding()) {
            facebookSignInButton.setVisibility(View.GONE);
            googleSignInButton.setVisibility(View.GONE);
            findViewById(R.id.ll_or_divider).setVisibility(View.GONE);
            findViewById(R.id.dividerSecondView).setVisibility(View.GONE);
            findViewById(R.id.socialLoginContainerSpaceView).setVisibility(View.GONE);
            findViewById(R.id.loginFragmentContainerSpaceView).setVisibility(View.GONE);
        }

        // Opens on the second pager page, index 1, when sign-in starts from the confirmation
        // screen.
        if (loginViewModel.isFromConfirmationScreenSignIn()) {
            viewPager.setCurrentItem(1);
        }

        // Facebook
        callbackManager = CallbackManager.Factory.create();
        // The callback manager created just above must exist before the callback is registered
        // below and before onActivityResult forwards results to it.
        facebookSignInButton.setOnClickListener(this::onFacebookLoginClick);

        // Registered once per activity instance. A success triggers a Graph "me" request, and the
        // social sign-up starts only when that response arrives.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            // Asks the Graph API for id, name, email, gender and birthday using the new token.
            // executeAsync returns at once, and handleGraphResponse runs later from the request's
            // callback.
            public void handleLoginResult(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        (object, response) -> {
                            handleGraphResponse(loginResult, object, response);
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,gender,birthday");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // Saves the profile picture link and logs the token state to analytics. It then starts
            // the social sign-up only when the raw Graph response, parsed into
            // SocialLoginResponse, carries an e-mail. Without one it hides the loading overlay and
            // offers the login-options dialog.
            private void handleGraphResponse(LoginResult loginResult, JSONObject object,
                                             GraphResponse response) {

                // Profile Pic
                try {
                    // A null object or a missing id lands in the catch, which stores null so
                    // LoginSuccessEvent later reports no picture.
                    String id = object.getString("id");
                    String profilePicUrl = "https://graph.facebook.com/" + id
                            + "/picture?type=large";
                    PreferenceManager.getInstance()
                            .putString("profile_pic_link", profilePicUrl);
                } catch (NullPointerException | JSONException e) {
                    PreferenceManager.getInstance()
                            .putString("profile_pic_link", null);
                    Logger.logException(e);
                }
                // End

                accessToken = loginResult.getAccessToken();

                // These checks only choose which analytics event is tracked: expired token, empty
                // token string, null token, or success.
                if (accessToken != null) {

                    if (accessToken.isExpired()) {
                        AnalyticsTracker.track(new AnalyticsErrorEvent("Facebook access token expired"));
                    } else if (accessToken.getToken().isEmpty()) {
                        AnalyticsTracker.track(new AnalyticsErrorEvent("Facebook access token empty"));
                    } else {
                        AnalyticsTracker.track(new FacebookLoginSuccessEvent());
                    }

                } else {
                    AnalyticsTracker.track(new AnalyticsErrorEvent("Facebook login result null"));
                }

                loadingMessage = new String[]{getString(R.string.text_loading_message_validating_details)};
                showLoadingMessages(loadingMessage);
                // The model marks a Facebook sign-in with the newsletter off and the token as
                // social key. It uses the source key for both referral and sign-up source, and
                // copies the smart-card flag and adapter position from loginViewModel.
                SocialSignInViewModel model = new SocialSignInViewModel();
                model.setAuthType("FaceBook");
                model.setIsNewsletterEnable("false");
                model.setSocialKey(accessToken.getToken());
                model.setPagRefferKey(SourceHelper.getSourceKey());
                model.setSignupSourceKey(SourceHelper.getSourceKey());
                model.setSmartCardLogin(loginViewModel.isSmartCardSignIn());
                model.setPosition(loginViewModel.getAdapterPosition());
                model.setPageComponent("App-MyAccount-FacebookSignIn");
                // A login_type of true records a social sign-in; signInWithEmail writes false.
                PreferenceManager.getInstance()
                        .putBoolean("login_type", true);
                loginInProgress = false;
                Gson gson = new Gson();
                // Gson parses the raw body text rather than the JSONObject. A body that yields
                // null, or one without an e-mail, takes the dialog branch.
                SocialLoginResponse loginResponse = gson.fromJson(response
                        .getRawResponse(), SocialLoginResponse.class);
                if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getEmail())) {
                    NavigationMediator.ActivityNavigator.execute(new SocialSignUpRequest(LoginActivity.this,
                                    PageComponent.SignupSystem.FACEBOOK, getFromScreen(), LoginActivity.this),
                            model, true);
                } else {
                    hideLoadingMessage();
                    // The dialog is skipped once the activity is finishing, since the Graph
                    // callback can arrive after the user has left.
                    if (!isFinishing()) {
                        DialogHelper.showLoginOptionsDialog(false,
                                LoginActivity.this, LoginActivity.this);
                    }
                }

            }

            @Override
            public void onCancel() {
                // Only the in-progress flag is reset, so the Facebook button works again.
                loginInProgress = false;
            }

            @Override
            public void onError(FacebookException error) {
                // Every Facebook SDK error gets the same generic network alert.
                NavigationMediator.ActivityNavigator.showAlert(LoginActivity.this, null,
                        getResources().getString(R.string.network_error_description_100),
                        getResources().getString(R.string.GlobalOk));
                loginInProgress = false;
            }
        });
        // End

        // Google

        initGoogleSignIn();
        // Replaces the client from initGoogleSignIn with one that also requests an ID token for
        // the web client id held in resources.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);

        // End Google
    }


    /**
     * Every tab gets the same blue; the position is ignored.
     */
    private int getTabColor(final int position) {
        return getResources().getColor(R.color.blue500);
    }

    private void onGoogleSignInClick(final View v) {
        startGoogleSignIn();
    }

    private void onFacebookLoginClick(final View v) {
        // Does nothing while another social sign-in is running. Any cached Facebook token is
        // logged out first, so each tap starts a fresh login asking for public_profile and email.
        if (!loginInProgress) {
            if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                if ((AccessToken.getCurrentAccessToken() != null)) {
                    loginManager.logOut();
                }
                loginManager.logInWithReadPermissions(LoginActivity.this,
                        Arrays.asList("public_profile",
                                "email"));
                // Set after the login call; the Facebook callback's cancel, error or Graph
                // response clears it.
                loginInProgress = true;
            } else {
                NavigationMediator.ActivityNavigator.showAlert(LoginActivity.this, null,
                        getString(R.string.GlobalAlertNetworkError),
                        getString(R.string.GlobalOK));
            }
        }
    }


    /**
     * Builds one string from the watch-my-fare description pieces and styles each piece by its
     * offsets. Every piece gets the regular Roboto face; piece 3 is clickable and blue, the rest
     * grey. With pieces "Ab", "cd", "ef", "Link" the ranges are 0-2, 2-4, 4-6 and 6-10, so only
     * 6-10 opens registration.
     */
    private void setDescriptionText(TextView textView) {

        ClickableSpan createFareSpan = null;
        Typeface regularTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        String[] splitText = getResources().getStringArray(R.array.array_watch_my_fare_description);

        StringBuilder stringBuilder = new StringBuilder();

        for (String text : splitText) {
            stringBuilder.append(text);
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder(stringBuilder.toString());

        int start = 0;

        for (int i = 0; i < splitText.length; i++) {

            // Each piece's range starts where the previous one ended, so the ranges tile the whole
            // text without gaps or overlap.
            int end = start + splitText[i].length();
            createFareSpan = createWatchMyFareSpan(i);
            int color = R.color.grey500;

            // createWatchMyFareSpan returns non-null only for index 3, so the null test and the
            // index test pick the same piece.
            if ((null != createFareSpan) && (i == 3)) {
                spannable.setSpan(createFareSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                color = R.color.blue500;
            }

            spannable.setSpan(new CustomTypefaceSpan("", regularTypeFace), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The color is applied after the link check, so the link piece gets blue500 while the
            // others stay grey500.
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(color)), start, end, 0);
            start = end;

        }

        textView.setText(spannable);
        // LinkMovementMethod lets the ClickableSpan receive taps; without it the link text would
        // not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * For index 3, returns a span that opens registration for the watch-my-fare page; for any
     * other index it returns null.
     */
    private ClickableSpan createWatchMyFareSpan(int index) {
        BlueLinkSpan sendWatchMyFareSpan = null;
        switch (index) {
            case 3:
                return new BlueLinkSpan(LoginActivity.this) {

                    @Override
                    public void onClick(View v) {
                        openRegistration(PageComponent.Page.WATCH_MY_FARE);
                    }
                };
        }
        return sendWatchMyFareSpan;

    }

    /**
     * Binds the fields, buttons and progress bar of one of two layouts. A rewards portal gets the
     * pager-based fragment layout with its own social buttons and progress bar; any other portal
     * gets the main layout with its e-mail and password fields. Only the main-layout branch
     * assigns emailField and passwordField, which onCallToActionClicked and recoverPassword read.
     */
    private void setupLoginLayout() {

        if (PortalManager.getInstance().getCurrentPortal().isRewardsAvailable()) {

            mainLinearLayout.setVisibility(View.GONE);
            fragmentLinearLayout.setVisibility(View.VISIBLE);
            // The pager's page signs in; the call to action below reads the other layout's fields.
            findViewById(R.id.baseCallToActionButton).setVisibility(View.GONE);
            application = (AppListenerRegistry) getApplication();
            tabLayout = findViewById(R.id.sign_in_screen_tabs);
            viewPager = findViewById(R.id.sign_in_screen_view_pager);
            googleSignInButton = findViewById(R.id.googleSignInSecondButton);
            facebookSignInButton = findViewById(R.id.facebookSignInSecondButton);
            progressBar = (ProgressBar) findViewById(R.id.login_screen_progressBarFragment);
            // Setup Tab Layout
            tabLayout.setSelectedPositions(new boolean[2]);
            tabLayout.setDistributeEvenly(true);
            // The same uniform blue as getTabColor.
            tabLayout.setCustomTabColorizer(this::getRewardsTabColor);
            tabLayout.setViewPager(viewPager);
            tabLayout.setOnPageChangeListener(this);

            // The address stored by the last sign-in attempt; signInWithEmail compares it with the
            // new one.
            savedEmail = PreferenceManager.getInstance()
                    .getString("email_id", "");

        } else {

            emailField = (CustomEditText) findViewById(R.id.editText_login_email_id);
            passwordField = (CustomEditText) findViewById(R.id.editText_login_password);
            createAccountLink = (TextView) findViewById(R.id.createAccountText);
            recoverPasswordLink = (TextView) findViewById(R.id.recoverPasswordText);
            googleSignInButton = findViewById(R.id.googleSignInButton);
            facebookSignInButton = findViewById(R.id.facebookSignInButton);
            progressBar = findViewById(R.id.login_screen_progressBar);
            savedEmail = PreferenceManager.getInstance().getString("email_id", "");
            // Prefills the address saved by the previous signInWithEmail; the field stays empty
            // when none is stored.
            emailField.setText(savedEmail);
            // Tapping or focusing the password field clears it, following the rules kept by
            // clearPasswordOnFocus and passwordErrorShown.
            passwordField.setOnClickListener(this::onPasswordClick);

            passwordField.setOnFocusChangeListener(this::onPasswordFocusChange);
            createAccountLink.setOnClickListener(this::onCreateAccountClick);

        }

    }

    private int getRewardsTabColor(final int position) {
        return getResources().getColor(R.color.blue500);
    }

    /**
     * While clearPasswordOnFocus is set, every tap clears the field and the error flag, even when
     * an error is on show.
     */
    private void onPasswordClick(final View v) {
        if (clearPasswordOnFocus) {
            passwordField.setText("");
            passwordErrorShown = false;
        }
    }

    /**
     * Gaining focus clears the field once and turns the flag off, unless a password error is on
     * show. Losing focus turns the flag back on.
     */
    private void onPasswordFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus && clearPasswordOnFocus) {
            if (!passwordErrorShown) {
                passwordField.setText("");
                clearPasswordOnFocus = false;
            }
        } else if (!hasFocus) {
            clearPasswordOnFocus = true;
        }
    }

    private void onCreateAccountClick(final View v) {
        openRegistration(PageComponent.Page.MY_ACCOUNT);
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        // Reads the main layout's fields, trimmed. They are used only after validateInputs checks
        // the on-screen fields and reCAPTCHA passes. The flag is turned off afterwards so the
        // typed password is not wiped while the attempt runs.
        verifyAndSignIn(emailField.getEditableText().toString().trim(), passwordField.getEditableText().toString().trim());
        clearPasswordOnFocus = false;
    }

    public void signInWithStoredCredentials() {
        // Uses the model given to setSignInModel, which must be set first. validateInputs still
        // checks the on-screen fields, not these stored credentials.
        verifyAndSignIn(getSignInModel().getUserName(), getSignInModel().getPassword());
    }

    /**
     * Validates, then asks SafetyNet for a reCAPTCHA token with the site key from settings. The
     * listeners are tied to this activity's lifecycle, and only a non-empty token from a
     * successful check reaches signInWithEmail.
     */
    private void verifyAndSignIn(final String userEmailId, final String password) {
        if (!validateInputs()) {
            return;
        }
        String siteKey = settings.getValue("RECAPTCHA_SITE_KEY");
        SafetyNet.getClient(this)
                .verifyWithRecaptcha(siteKey)
                .addOnSuccessListener(this, response -> onRecaptchaResponse(userEmailId, password, response))
                .addOnFailureListener(this, this::showRecaptchaError);
    }

    private void onRecaptchaResponse(final String username, final String password,
                                     final SafetyNetApi.RecaptchaTokenResponse recaptchaResponse) {
        String recaptchaToken = recaptchaResponse.getTokenResult();
        // An empty token gets the unable-to-process alert instead of a sign-in.
        if (!recaptchaToken.isEmpty()) {
            signInWithEmail(username, password, recaptchaToken);
        } else {
            NavigationMediator.ActivityNavigator.showAlert(LoginActivity.this, null,
                    getString(R.string.GoogleAlertUnableToProcess),
                    getString(R.string.GlobalOk));
        }
    }

    private void showRecaptchaError(final Exception e) {
        // With a network available the failure is reported as unable to process; without one, as a
        // network error.
        String message = getString(NetworkUtils.isNetworkAvailable(this) ?
                R.string.GoogleAlertUnableToProcess :
                R.string.network_error_description_101);
        NavigationMediator.ActivityNavigator.showAlert(LoginActivity.this, null,
                message,
                getString(R.string.GlobalOk));
    }

    /**
     * Records the address and decides whether the traveler screen must follow for a different
     * e-mail. It then shows the loading overlay and runs either the account request for the CMB
     * check or the e-mail sign-in request. Both are wrapped in ProfileRequestWrapper with the
     * model as payload.
     */
    private void signInWithEmail(final String username, final String password, final String recaptchaToken) {
        if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {

            // Track the event
            AnalyticsTracker.track(new EmailSignInEvent());
            // Begin Request to Sign In
            UserSignInViewModel model = new UserSignInViewModel();
            model.setUserName(username);
            model.setPassword(password);
            model.setRecaptchaToken(recaptchaToken);

            // Saved before the request runs, so the stored address changes even if sign-in fails.
            // savedEmail still holds the previous value for the check below.
            PreferenceManager.getInstance().putString("email_id", model.getUserName());
            // The flag is reset to false unless a stored address exists and the screen came from
            // payment. In that case it is set true only when the new address differs. Addresses
            // that differ only in letter case count as equal, so the flag keeps whatever value it
            // had.
            if (!(null != savedEmail && savedEmail.length() > 0 && loginViewModel.isLoginViewModelPassedFromPaymentScreen())) {
                loginViewModel.setNavigateToTravelerScreenForDifferentEmailId(false);
            } else {
                if (!savedEmail.equalsIgnoreCase(model.getUserName())) {
                    loginViewModel.setNavigateToTravelerScreenForDifferentEmailId(true);
                }
            }

            loadingMessage = new String[]{getString(R.string.text_loading_message_validating_details)};
            showLoadingMessages(loadingMessage);
            PreferenceManager.getInstance().putBoolean("login_type", false);

            // For faster checkout the model asks for the progress bar to stay open.
            if (loginViewModel.isFromSignInForFasterCheckout()) {
                model.setProgressBarToBeKeptOpen(true);
            }

            model.setAdapterPosition(loginViewModel.getAdapterPosition());
            model.setSmartAdvertisementClick(loginViewModel.isSmartCardSignIn());

            // The CMB check runs AccountRequest, which gets no callback. The e-mail request gets
            // this activity as its callback.
            if (loginViewModel.isLoginViewModelToCheckCMB()) {
                NavigationMediator.ActivityNavigator.execute(new ProfileRequestWrapper(LoginActivity.this,
                        new AccountRequest(LoginActivity.this, getFromScreen()),
                        model, true), null, true);
            } else {
                NavigationMediator.ActivityNavigator.execute(new ProfileRequestWrapper(LoginActivity.this, new
                        EmailSignInRequest(LoginActivity.this, getFromScreen(), LoginActivity.this), model, true), null, true);
            }
        } else {
            NavigationMediator.ActivityNavigator.showAlert(LoginActivity.this, null,
                    getString(R.string.network_error_description_101),
                    getString(R.string.GlobalOk));
        }
    }

    @Override
    public void hideLoadingMessage() {
        // Also resets the password-clear state, so the next tap or focus on the field clears it.
        super.hideLoadingMessage();
        loadingMessage = null;
        clearPasswordOnFocus = true;
        passwordErrorShown = false;
    }

    /**
     * Looks up the visible layout's fields again on every call and checks them in order: empty
     * e-mail, malformed e-mail, empty password. The first failure shows its error and returns
     * false. Only password failures set passwordErrorShown, which each run first resets.
     */
    public boolean validateInputs() {
        passwordErrorShown = false;
        if (PortalManager.getInstance().getCurrentPortal().isRewardsAvailable()) {

            fragmentEmailField = (CustomEditText) findViewById(R.id.editText_login_email_id_fragment);
            fragmentPasswordField = (CustomEditText) findViewById(R.id.editText_login_password_fragment);

        } else {

            fragmentEmailField = (CustomEditText) findViewById(R.id.editText_login_email_id);
            fragmentPasswordField = (CustomEditText) findViewById(R.id.editText_login_password);
        }

        if (fragmentEmailField.getText().toString() == null) {
            fragmentEmailField.setError(R.string.EmailIdRegAlertText);
            return false;
        } else if (fragmentEmailField.getText().toString().trim().equalsIgnoreCase("")) {
            fragmentEmailField.setError(R.string.EmailIdRegAlertText);
            return false;
        } else if (!InputValidator.isValidEmail(fragmentEmailField.getText().toString())) {
            fragmentEmailField.setError(R.string.EmailValidRegAlertText);
            return false;
        } else if (fragmentPasswordField.getText().toString() == null) {
            passwordErrorShown = true;
            fragmentPasswordField.setError(R.string.PasswordRegAlertText);
            return false;
        } else if (fragmentPasswordField.getText().toString().trim().equalsIgnoreCase("")) {
            passwordErrorShown = true;
            fragmentPasswordField.setError(R.string.PasswordRegAlertText);
            return false;
        }
        return true;
    }

    /**
     * Null until setSignInModel is called.
     */
    public UserSignInViewModel getSignInModel() {
        return userSignInViewModel;
    }

    public void setSignInModel(UserSignInViewModel userSignInModel) {
        this.userSignInViewModel = userSignInModel;
    }

    /**
     * Opens registration with a submit call-to-action, menu, back button and clear-top and
     * single-top flags, passing on loginViewModel and the given page. The sign-in screen finishes
     * only for smart-card, watch-list or watch-my-fare flows; otherwise it stays beneath
     * registration.
     */
    private void openRegistration(final PageComponent.Page pageComponent) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
            propertiesModel.setCallToActionVisible(true);
            propertiesModel.setMenuVisible(true);
            propertiesModel.setClearTopAndSingleTop(true);
            propertiesModel.setCallToActionLabel(getString(R.string.SubmitLabelText));
            propertiesModel.setScreenTitle(getString(R.string.RegisterTitle));
            propertiesModel.setBackButtonVisible(true);
            propertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
            NavigationMediator.ActivityNavigator.navigate(this, UserRegistrationActivity.class, propertiesModel,
                    loginViewModel, UserRegistrationActivity.buildArguments(pageComponent));
            if (loginViewModel.isSmartCardSignIn() || loginViewModel.isNavigateToMyWatchList() || loginViewModel.isWatchMyFare()) {
                finish();
            }
        } else {
            NavigationMediator.ActivityNavigator.showAlert(LoginActivity.this, null,
                    getString(R.string.network_error_description_101),
                    getString(R.string.GlobalOk));
        }

    }

    @Subscribe
    public void finishActivity(SignUpRequest.FinishEvent event) {
        // Delivered through the bus registration made in onCreate; a finished sign-up returns
        // RESULT_OK and closes this screen.
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe
    public void onSignInFasterCheckOut(SignUpRequest.FasterCheckoutEvent fasterCheckoutEvent) {
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe
    public void finishWatchMyFareActivity(FlightListingEvent event) {
        // Closes without setting a result, unlike the two sign-up events above.
        finish();
    }

    /**
     * Builds a new title-less recovery dialog with a transparent window, prefilled from the main
     * layout's e-mail field. Submitting an empty or malformed address shows an error and keeps the
     * dialog open. A valid address starts recovery and dismisses the dialog.
     */
    public void recoverPassword(View view) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            recoverPasswordDialog = new Dialog(this);
            recoverPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            recoverPasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // The layout is inflated with AppTheme wrapped around this context, so the dialog's
            // views take that theme's styling.
            recoverPasswordDialog.setContentView(View.inflate(new ContextThemeWrapper(this, R.style.AppTheme), R.layout.layout_userprofile_recover_password_screen, null));
            CustomEditText emailID = (CustomEditText) recoverPasswordDialog.findViewById(R.id.et_recoverPassword);
            TextView cancel = (TextView) recoverPasswordDialog.findViewById(R.id.tv_recoverPasswordCancel);
            TextView submit = (TextView) recoverPasswordDialog.findViewById(R.id.tv_recoverPasswordRecover);
            emailID.setText(emailField.getText().toString().trim());
            cancel.setOnClickListener(this::dismissRecoverDialog);
            submit.setOnClickListener(v -> submitRecoverPassword(emailID, v));

            recoverPasswordDialog.show();
        } else {
            NavigationMediator.ActivityNavigator.showAlert(LoginActivity.this, null,
                    getString(R.string.network_error_description_101),
                    getString(R.string.GlobalOk));
        }
    }

    private void dismissRecoverDialog(final View v) {
        recoverPasswordDialog.dismiss();
    }

    private void submitRecoverPassword(final CustomEditText emailId, final View v) {
        // Trims before checking, so blank input counts as empty. For a valid address the overlay
        // is shown with no messages and loadingMessage is cleared, so a recreated activity shows
        // no old messages.
        recoveryEmail = emailId.getText().toString().trim();
        if (recoveryEmail.equalsIgnoreCase("")) {
            emailId.setError(R.string.EmailIdRegAlertText);
        } else if (!InputValidator.isValidEmail(recoveryEmail)) {
            emailId.setError(R.string.EmailValidRegAlertText);
        } else {
            AnalyticsTracker.track(new RecoverPasswordEvent());
            loadingMessage = null;
            showLoadingMessages((String[]) null);
            NavigationMediator.ActivityNavigator.execute(new ProfileRequestWrapper(LoginActivity.this,
                    new RecoverPasswordRequest(LoginActivity.this), recoveryEmail, true), null, true);
            recoverPasswordDialog.dismiss();
        }

    }

    @Override
    public void onRequestSuccess() {
        // For faster checkout a PostSignUpRequest follows with loginViewModel. In every case the
        // result becomes RESULT_OK, but the screen is not finished here.
        if (loginViewModel.isFromSignInForFasterCheckout()) {
            NavigationMediator.ActivityNavigator.execute(new PostSignUpRequest(this), loginViewModel, false);
        }
        setResult(RESULT_OK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The model is saved only when present; the loading messages are saved even when null.
        // onCreate reads both keys back on restore.
        if (loginViewModel != null) {
            outState.putSerializable("outState", loginViewModel);
        }
        outState.putStringArray("loading_message", loadingMessage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackNavigation() {
        // After a logout session, going back restarts MainActivity in a fresh task before the
        // default back handling runs.
        if (loginViewModel != null && loginViewModel.isFromLogoutSession()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.onBackNavigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the Facebook callback manager first, so its login callback fires. The
        // Google branches below then run for their own request codes.
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook
        callbackManager.onActivityResult(requestCode, resultCode, data);
        //End

        if (requestCode == 125 && resultCode == RESULT_OK) {
            // Request code 125 passes the Google client itself, not an account, to
            // GoogleSignInRequest.
            loginInProgress = false;
            NavigationMediator.ActivityNavigator.execute(new ProfileRequestWrapper(LoginActivity.this,
                    new GoogleSignInRequest(LoginActivity.this, getFromScreen(), LoginActivity.this, loginViewModel),
                    googleSignInClient, true), null, true);
        } else if (requestCode == 0) {
            // Request code 0 is the one startGoogleSignIn launches with; every outcome here resets
            // loginInProgress.
            if (resultCode == RESULT_OK) {
                // Google sign in result
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult throws ApiException when Google sign-in failed. The catch shows a
                    // network alert for that and for any other exception.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    loginInProgress = false;
                    loadingMessage = new String[]{getString(R.string.text_loading_message_validating_details)};
                    showLoadingMessages(loadingMessage);
                    NavigationMediator.ActivityNavigator
                            .execute(new ProfileRequestWrapper(LoginActivity.this,
                                    new GoogleSignInRequest(LoginActivity.this, getFromScreen(),
                                            LoginActivity.this, loginViewModel), account, true), null, true);
                } catch (Exception e) {
                    Logger.logException(e);
                    loginInProgress = false;
                    progressBar.setVisibility(View.GONE);
                    loadingMessage = null;
                    NavigationMediator.ActivityNavigator.showAlert(LoginActivity.this, null,
                            getString(R.string.GlobalAlertNetworkError),
                            getString(R.string.GlobalOk));
                }
            } else {
                // A cancelled or failed Google activity only clears the in-progress state, the
                // progress bar and the messages, with no alert.
                loginInProgress = false;
                progressBar.setVisibility(View.GONE);
                loadingMessage = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public LoginViewModel getLoginViewModel() {
        return loginViewModel;
    }

    /**
     * Starts the Google Sign In flow.
     *
     * <p>
     * This will respond in onActivityResult.
     */
    private void startGoogleSignIn() {
        // Shared by the Google button and the GooglePlusLoginEvent subscriber; a flow already in
        // progress blocks a second launch.
        if (loginInProgress) {
            return;
        }

        if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
            loginInProgress = true;
            if (googleSignInClient != null) {
                // Launches with request code 0, which onActivityResult handles.
                startActivityForResult(googleSignInClient.getSignInIntent(), 0);
            }
            progressBar.setVisibility(View.VISIBLE);

            // Stored but not shown now. It is saved with the instance state, so a recreated
            // activity shows it while the Google flow is open.
            loadingMessage = new String[]{getString(R.string.text_loading_message_validating_details)};

        } else {
            NavigationMediator.ActivityNavigator.showAlert(LoginActivity.this, null,
                    getString(R.string.GlobalAlertNetworkError),
                    getString(R.string.GlobalOK));
        }
    }

    /**
     * Builds a client that asks only for the e-mail; onCreate replaces it right after calling
     * this.
     */
    public void initGoogleSignIn() {
        // Google
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // End Google
    }

    @Override
    public void onPageSelected(int position) {
        // Moves the pager to the tab picked in SlidingTabLayout.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Builds the same recovery dialog as recoverPassword, but prefills it from the given text;
     * null or empty text leaves the field empty.
     */
    public void showRecoverPasswordDialog(String emailEditText) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            recoverPasswordDialog = new Dialog(this);
            recoverPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            recoverPasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            recoverPasswordDialog.setContentView(View.inflate(new ContextThemeWrapper(this, R.style.AppTheme),
                    R.layout.layout_userprofile_recover_password_screen, null));
            CustomEditText emailID = (CustomEditText) recoverPasswordDialog.findViewById(R.id.et_recoverPassword);
            TextView cancel = (TextView) recoverPasswordDialog.findViewById(R.id.tv_recoverPasswordCancel);
            TextView submit = (TextView) recoverPasswordDialog.findViewById(R.id.tv_recoverPasswordRecover);
            if (emailEditText != null && emailEditText.length() > 0) {
                emailID.setText(emailEditText.length() > 0 ? emailEditText : "");
            } else {
                emailID.setText("");
            }

            cancel.setOnClickListener(this::cancelRecoverDialog);
            submit.setOnClickListener(v -> onRecoverEmailSubmit(emailID, v));
            recoverPasswordDialog.show();
        } else {
            NavigationMediator.ActivityNavigator.showAlert(LoginActivity.this, null,
                    getString(R.string.network_error_description_101),
                    getString(R.string.GlobalOk));
        }
    }

    private void cancelRecoverDialog(final View v) {
        recoverPasswordDialog.dismiss();
    }

    /**
     * Runs the same checks and request as submitRecoverPassword, against this dialog's field.
     */
    private void onRecoverEmailSubmit(final CustomEditText emailId, final View v) {
        recoveryEmail = emailId.getText().toString().trim();
        if (recoveryEmail.equalsIgnoreCase("")) {
            emailId.setError(R.string.EmailIdRegAlertText);
        } else if (!InputValidator.isValidEmail(recoveryEmail)) {
            emailId.setError(R.string.EmailValidRegAlertText);
        } else {
            AnalyticsTracker.track(new RecoverPasswordEvent());
            loadingMessage = null;
            showLoadingMessages((String[]) null);
            NavigationMediator.ActivityNavigator.execute(new ProfileRequestWrapper(this,
                    new RecoverPasswordRequest(this), recoveryEmail, true), null, true);
            recoverPasswordDialog.dismiss();
        }

    }

    @Override
    public void onFacebookLoginPicked() {
        // Picked in the login-options dialog shown when the Facebook response has no e-mail; opens
        // the Facebook website in a viewer app.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/")));
    }

    @Subscribe
    public void onGooglePlusClick(final GooglePlusLoginEvent event) {
        startGoogleSignIn();
    }

    /**
     * Reads the page stored by bundleForPage; with no extras or no key it falls back to
     * MY_ACCOUNT.
     */
    private PageComponent.Page getFromScreen() {
        Bundle bundle = getIntent().getExtras();

        if (null == bundle) {
            return PageComponent.Page.MY_ACCOUNT;
        }

        if (bundle.containsKey("key_from_screen")) {
            return (PageComponent.Page) bundle.getSerializable("key_from_screen");
        }

        return PageComponent.Page.MY_ACCOUNT;
    }

    /**
     * A link span drawn in blue500 with no underline; subclasses supply onClick.
     */
    private static abstract class BlueLinkSpan extends ClickableSpan {

        private Context mContext;

        BlueLinkSpan(Context context) {
            mContext = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.blue500));
            ds.setUnderlineText(false);
        }
    }

    @Deprecated
    public static Intent createLoginIntent(final Context context, final String bookingGuid) {
        // Builds a sign-in intent marked as opened from home, with flags for the CMB check and
        // hotel sign-up loyalty and the given booking id. It is shown as a compendium screen with
        // request code 0, with MY_TRIPS as the source page.
        Intent intent = new Intent(context, LoginActivity.class);
        LoginViewModel loginViewModel = new LoginViewModel();
        loginViewModel.setNavigateToMyAccountRequired(false);
        loginViewModel.setCheckForHotelSignUpLoyalty(true);
        loginViewModel.setLoginViewModelToCheckCMB(true);
        loginViewModel.setFromHomeScreen(true);
        loginViewModel.setBookingGuid(bookingGuid);
        intent.putExtra("INIT_DATA", loginViewModel);

        BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
        propertiesModel.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
        propertiesModel.setCompendiumScreenRequestCode(0);
        propertiesModel.setCallToActionVisible(true);
        propertiesModel.setMenuVisibility(true);
        propertiesModel.setCallToActionLabel(context.getString(R.string.SignInTitle));
        propertiesModel.setScreenTitle(context.getString(R.string.signInOrRegisterLabelText));
        propertiesModel.setScreenSubTitle("");
        propertiesModel.setBackButtonVisible(true);

        intent.putExtra(NavigationMediator.PROPERTIES_KEY, propertiesModel);
        final Bundle bundle = bundleForPage(PageComponent.Page.MY_TRIPS);
        // putExtras merges the page key into the extras that already hold the model and the
        // properties.
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Posted once the user is signed in: the name (or, when none is stored, the e-mail) and the
     * picture the session keeps.
     */
    public static class LoginSuccessEvent {
        /**
         * Both fields are read from preferences when the event is constructed, so later preference
         * writes do not change an existing event. The name falls back to the stored e-mail and
         * then to an empty string.
         */
        private final String userName = PreferenceManager.getInstance().getString("user_full_name",
                PreferenceManager.getInstance().getString("email_id", ""));
        /**
         * Null when no link is stored or the Facebook profile lookup failed.
         */
        private final String profilePicUrl = PreferenceManager.getInstance().getString("profile_pic_link", null);

        public String getUserName() {
            return userName;
        }

        public String getProfilePicUrl() {
            return profilePicUrl;
        }
    }

    /**
     * Posted when an account was created during a booking: whether the account-created notice is
     * shown.
     */
    public static class AccountCreatedEvent {
        private final boolean message;

        public AccountCreatedEvent(boolean message) {
            this.message = message;
        }

        public boolean getMessage() {
            return message;
        }
    }

    /**
     * This class holds the data for sign in screen.
     */
    public static class LoginFormState {

        /**
         * Holds the typed e-mail, the password and the keep-signed-in choice; of these, only
         * keepSignedIn has a getter here.
         */
        public void setEmail(String email) {
            this.email = email;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        private String email;

        private String password;

        private boolean keepSignedIn;

        public boolean isKeepSignedIn() {
            return keepSignedIn;
        }

        public void setKeepSignedIn(boolean keepSignedIn) {
            this.keepSignedIn = keepSignedIn;
        }
    }
}
