/*
 * Shows the sign-up form, checks it field by field and, when the device is online and the form is
 * valid, sends the details as a sign-up request through the activity navigator. Launch extras
 * supply two inputs. A LoginViewModel under "INIT_DATA" has its flags copied into the request
 * model and decides what happens after success. An optional page under "key_from_screen" is read
 * by getFromScreen, which defaults to MY_ACCOUNT. When the init data asks for watch-my-fare, a
 * styled description is built whose second piece links to the sign-in screen. After a successful
 * sign-up the screen either runs a login request with the same init data, or posts the user's
 * saved name on the event bus and closes.
 */
package com.belnenia.feature.userprofile.auth.signup.views.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.brandnew.analytics.event.SignUpSubmitEvent;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.userprofile.LoginMediatorRequest;
import com.belnenia.common.mediator.userprofile.ProfileRequestWrapper;
import com.belnenia.common.mediator.userprofile.SignUpRequest;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity;
import com.belnenia.feature.userprofile.auth.signup.models.UserRegistrationDataModel;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.CustomTypefaceSpan;
import com.belnenia.utilities.other.InputValidator;

import fb.belnenia.domain.userprofile.PageComponent;

public class UserRegistrationActivity extends BaseActivity {

    CustomEditText emailEditText;
    CustomEditText passwordEditText;
    CustomEditText confirmPasswordEditText;
    CustomEditText firstNameEditText;
    CustomEditText lastNameEditText;
    CheckBox termsCheckBox;
    TextView termsConditionView;
    /**
     * Launch data from the "INIT_DATA" extra. It stays null when the intent has no extras.
     */
    private LoginViewModel initData;

    /**
     * Puts the page under "key_from_screen", the same key getFromScreen reads back. The sign-in
     * link uses it to tell LoginActivity it came from WATCH_MY_FARE.
     */
    public static Bundle buildArguments(PageComponent.Page from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_from_screen", from);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLoadingTitle(getString(com.fp.cheapoair.R.string.common_loading_title_moment_more));
        setLoadingMessages(new String[]{getString(com.fp.cheapoair.R.string.text_loading_message_validating_details)});
        super.onCreateWithLayout(savedInstanceState, com.fp.cheapoair.R.layout.layout_userprofile_registration_screen);

        emailEditText = (CustomEditText) findViewById(com.fp.cheapoair.R.id.et_reg_email_id);
        emailEditText.setSetFocusOnError(false);
        passwordEditText = (CustomEditText) findViewById(com.fp.cheapoair.R.id.et_reg_password);
        confirmPasswordEditText = (CustomEditText) findViewById(com.fp.cheapoair.R.id.et_reg_confirm_password);
        firstNameEditText = (CustomEditText) findViewById(com.fp.cheapoair.R.id.et_reg_first_name);
        lastNameEditText = (CustomEditText) findViewById(com.fp.cheapoair.R.id.et_reg_last_name);
        termsConditionView = (TextView)findViewById(com.fp.cheapoair.R.id.tvRegTermsCondition);
        termsCheckBox = (CheckBox) findViewById(com.fp.cheapoair.R.id.cbAgreeTermsCondition);
        TextView watchMyFareView = (TextView) findViewById(com.fp.cheapoair.R.id.tv_wmf_register_description);
        // The description view is always made visible, but it gets its styled text only when the
        // init data asks for watch-my-fare.
        watchMyFareView.setVisibility(View.VISIBLE);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            initData = (LoginViewModel) extras.getSerializable("INIT_DATA");
        }
        if (initData != null && initData.isWatchMyFare()) {
            setWatchMyFareDescription(watchMyFareView);
        }
        termsConditionView.setOnClickListener((v)->showTermsAndConditions(v));


    }
    /**
     * Opens the terms page in WebActivity as a web view with a back button and no menu. The URL
     * comes from the current portal. The clicked view is not used.
     */
    private void showTermsAndConditions(View v)
    {
        BaseControllerPropertiesModel basePropertyModel1 = new BaseControllerPropertiesModel();
        basePropertyModel1.setCallToActionVisible(true);
        basePropertyModel1.setMenuVisible(false);
        basePropertyModel1.setMenuVisibility(false);
        basePropertyModel1.setCallToActionLabel(getString(com.fp.cheapoair.R.string.TermsConditionLabelText));
        basePropertyModel1.setScreenTitle(getString(com.fp.cheapoair.R.string.GlobalTermsAndConditions));
        basePropertyModel1.setBackButtonVisible(true);
        String websiteURL = PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(12);
        basePropertyModel1.setWebsiteURL(websiteURL);
        basePropertyModel1.setScreenType(BaseControllerTypeEnum.WEB_VIEW);

        ActivityNavigator.navigate(this, WebActivity.class, basePropertyModel1, null);
    }

    /**
     * Joins the string-array pieces into one text, then walks them again with a running offset so
     * each span covers exactly one piece. For example, piece lengths 10, 7 and 9 give ranges
     * [0,10), [10,17) and [17,26). Every piece gets the Roboto typeface span. Piece index 1 also
     * gets the sign-in click span and blue, and all others get grey.
     */
    private void setWatchMyFareDescription(TextView watchMyFareDescriptionView) {

        Typeface robotoTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");


        String[] stringArray = getResources().getStringArray(com.fp.cheapoair.R.array.array_watch_my_fare_description);
        StringBuilder stringBuilder = new StringBuilder();
        for (String currentString : stringArray) {
            stringBuilder.append(currentString);
        }
        // The full text must be built before spans are set, because span offsets index into this
        // combined string.
        SpannableStringBuilder SpanString = new SpannableStringBuilder(stringBuilder.toString());
        int startStringLength = 0;
        for (int index = 0; index < stringArray.length; index++) {


            int endStringLength = startStringLength + stringArray[index].length();
            ClickableSpan clickableSpan = createLoginSpan(index);
            int stringColor;
            // createLoginSpan returns a span only for index 1, so only the second piece ever
            // becomes a link.
            if (clickableSpan != null && index == 1) {
                SpanString.setSpan(clickableSpan, startStringLength, endStringLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringColor = com.fp.cheapoair.R.color.blue500;
            } else {
                stringColor = com.fp.cheapoair.R.color.grey500;
            }
            SpanString.setSpan(new CustomTypefaceSpan("", robotoTypeface), startStringLength, endStringLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            SpanString.setSpan(new ForegroundColorSpan(getResources().getColor(stringColor)), startStringLength, endStringLength, 0);

            // The next piece starts where this one ended, which keeps the ranges adjacent without
            // gaps or overlap.
            startStringLength = endStringLength;

        }

        watchMyFareDescriptionView.setText(SpanString);
        // LinkMovementMethod lets taps on the ClickableSpan reach its onClick; a plain TextView
        // would ignore them.
        watchMyFareDescriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns null for every index except 1. The span for 1 opens LoginActivity with watch-my-fare
     * init data, no forced move to My Account, and WATCH_MY_FARE as the source page.
     */
    private ClickableSpan createLoginSpan(int index) {
        switch (index) {
            case 1:
                return new NoUnderlineClickableSpan(this) {
                    @Override
                    public void onClick(View view) {
                        BaseControllerPropertiesModel signInBaseControllerPropertiesModel = createSignInModel();
                        LoginViewModel loginInitData = new LoginViewModel();
                        loginInitData.setWatchMyFare(true);
                        loginInitData.setNavigateToMyAccountRequired(false);
                        Bundle arguments = buildArguments(PageComponent.Page.WATCH_MY_FARE);
                        ActivityNavigator.navigate(UserRegistrationActivity.this, LoginActivity.class, signInBaseControllerPropertiesModel, loginInitData, arguments);
                    }

                };
            default:
                return null;
        }
    }



    /**
     * Sign-in screen settings: default screen type, menu and back button shown, and the sign-in
     * title used for both the screen title and the call-to-action label.
     */
    private BaseControllerPropertiesModel createSignInModel() {
        BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
        baseControllerPropertiesModel.setCallToActionVisible(true);
        baseControllerPropertiesModel.setCallToActionLabel(getString(com.fp.cheapoair.R.string.SignInTitle));
        baseControllerPropertiesModel.setMenuVisible(true);
        baseControllerPropertiesModel.setScreenTitle(getString(com.fp.cheapoair.R.string.SignInTitle));
        baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        baseControllerPropertiesModel.setBackButtonVisible(true);
        return baseControllerPropertiesModel;
    }

    /**
     * Overrides ClickableSpan's default link look, drawing the link in blue with no underline. The
     * context is kept only to resolve that colour.
     */
    private static abstract class NoUnderlineClickableSpan extends ClickableSpan {

        private Context context;

        public NoUnderlineClickableSpan(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(com.fp.cheapoair.R.color.blue500));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Posts a LoginFormState on the default EventBus whose email field holds the saved
     * "user_full_name" preference, or the member label when none is stored, with keep-signed-in
     * set.
     */
    private void postFullNameEvent() {
        LoginActivity.LoginFormState loginFormState = new LoginActivity.LoginFormState();
        loginFormState.setEmail(PreferenceManager.getInstance().getString("user_full_name", getString(com.fp.cheapoair.R.string.text_member)));
        loginFormState.setKeepSignedIn(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(loginFormState);
    }

    /**
     * Checks the network first, so an offline tap only shows an alert and never validates or sends
     * anything. A valid form is tracked for analytics, copied into a UserRegistrationDataModel
     * along with the init-data flags, and sent as a SignUpRequest wrapped in a
     * ProfileRequestWrapper.
     */
    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (validateInputs()) {
                //sending events here
                AnalyticsTracker.track(new SignUpSubmitEvent());
                UserRegistrationDataModel userRegistrationDataModel = new UserRegistrationDataModel();
                userRegistrationDataModel.setEmail(emailEditText.getText().toString().trim());
                // Taking the confirm field is equivalent to the password field, since validation
                // has just required the two trimmed values to match.
                userRegistrationDataModel.setPassword(confirmPasswordEditText.getText().toString().trim());
                userRegistrationDataModel.setFirstName(firstNameEditText.getText().toString().trim());
                userRegistrationDataModel.setLastName(lastNameEditText.getText().toString().trim());
                // validateInputs has already rejected an unticked box, so this is true here.
                userRegistrationDataModel.setNewsletterEnable(termsCheckBox.isChecked());
                userRegistrationDataModel.setSignUpSmartAdvertisement(initData.isSmartCardSignIn());
                userRegistrationDataModel.setAdapterPosition(initData.getAdapterPosition());
                userRegistrationDataModel.setOnBoarding(initData.isOnBoarding());
                userRegistrationDataModel.setWatchMyFare(initData.isWatchMyFare());
                userRegistrationDataModel.setFromConfirmationScreen(initData.isFromConfirmationScreen());
                // Fills the sign-up flag from the init data's sign-in confirmation value.
                userRegistrationDataModel.setFromConfirmationScreenSignUp(initData.isFromConfirmationScreenSignIn());
                userRegistrationDataModel.setFromReviewScreen(initData.isFromReviewScreen());
                userRegistrationDataModel.setNavigateToWatchList(initData.isNavigateToMyWatchList());
                ActivityNavigator.execute(new ProfileRequestWrapper(this, new SignUpRequest(this, getFromScreen(), new SignUpRequest.Callback() {
                    @Override
                    public void onSuccess() {
                        // In this branch the loading text is swapped before a LoginMediatorRequest
                        // runs with the same init data. Otherwise the saved name is posted and
                        // this screen is closed.
                        if (initData.isLoginViewModelToCheckCMB()) {
                            setLoadingTitle(getString(com.fp.cheapoair.R.string.common_loading_title_moment_more));
                            setLoadingMessages(new String[]{getString(com.fp.cheapoair.R.string.GlobalCMBLoadingMessage)});
                            ActivityNavigator.execute(new LoginMediatorRequest(UserRegistrationActivity.this, false,
                                    true, true), initData, false);
                        } else {
                            postFullNameEvent();
                            ActivityNavigator.finishActivity(UserRegistrationActivity.this);
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                }), userRegistrationDataModel, true), null, true);
            }

        } else {
            ActivityNavigator.showAlert(UserRegistrationActivity.this, null,
                    getString(com.fp.cheapoair.R.string.GlobalAlertNetworkError),
                    getString(com.fp.cheapoair.R.string.GlobalOk));
        }

    }

    // Checks the form fields in order and shows the error of the first invalid one
    boolean validateInputs() {
        if (firstNameEditText.getText().toString().trim().equals("")) {
            firstNameEditText.setError(com.fp.cheapoair.R.string.FirstNameRegAlertText);
            return false;
        } else if (!InputValidator.isValidName(firstNameEditText.getText().toString().trim())) {
            firstNameEditText.setError(com.fp.cheapoair.R.string.FirstNameValidAlertText);
            return false;
        } else if (lastNameEditText.getText().toString().trim().equals("")) {
            lastNameEditText.setError(com.fp.cheapoair.R.string.LastNameRegAlertText);
            return false;
        } else if (!InputValidator.isValidName(lastNameEditText.getText().toString().trim())) {
            lastNameEditText.setError(com.fp.cheapoair.R.string.LastNameValidAlertText);
            return false;
        } else if (emailEditText.getText().toString().trim().equalsIgnoreCase("")) {
            emailEditText.setError(com.fp.cheapoair.R.string.EmailIdRegAlertText);
            return false;
        } else if (!InputValidator.isValidEmail(emailEditText.getText().toString())) {
            emailEditText.setError(com.fp.cheapoair.R.string.EmailValidRegAlertText);
            return false;
        } else if (passwordEditText.getText().toString().trim().equalsIgnoreCase("")) {
            passwordEditText.setError(com.fp.cheapoair.R.string.PasswordRegAlertText);
            return false;
        } else if (!InputValidator.isValidPassword(passwordEditText.getText().toString().trim())) {
            passwordEditText.setError(com.fp.cheapoair.R.string.PasswordValidRegAlertText);
            return false;
        } else if (confirmPasswordEditText.getText().toString().trim().equals("")) {
            confirmPasswordEditText.setError(com.fp.cheapoair.R.string.PasswordReEnterRegAlertText);
            return false;
        } else if (!confirmPasswordEditText.getText().toString().trim().equals(passwordEditText.getText().toString().trim())) {
            confirmPasswordEditText.setError(com.fp.cheapoair.R.string.PasswordNotMatchedRegAlertText);
            return false;
        } else if (!termsCheckBox.isChecked()) {
            ActivityNavigator.showAlert(UserRegistrationActivity.this, null,
                    getString(com.fp.cheapoair.R.string.AgreeToConditionsRegAlertText),
                    getString(com.fp.cheapoair.R.string.GlobalOk));
            return false;
        }
        return true;
    }

    /**
     * Returns MY_ACCOUNT when there are no extras or the key is absent. When the key is present,
     * whatever was stored under it is returned.
     */
    private PageComponent.Page getFromScreen() {
        PageComponent.Page returnValue = PageComponent.Page.MY_ACCOUNT;
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            if (extras.containsKey("key_from_screen")) {
                returnValue = (PageComponent.Page) extras.getSerializable("key_from_screen");
            }
        }
        return returnValue;
    }
}
