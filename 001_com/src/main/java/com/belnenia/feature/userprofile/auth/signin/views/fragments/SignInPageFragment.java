package com.belnenia.feature.userprofile.auth.signin.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.feature.userprofile.auth.signin.models.UserSignInViewModel;
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity;
import com.belnenia.feature.userprofile.auth.signup.views.activities.UserRegistrationActivity;
import com.fp.cheapoair.R;

import fb.belnenia.domain.userprofile.PageComponent;

/**
 * A page of the rewards portal's sign-in screen: the e-mail sign-in form (handed to the screen's
 * sign-in), or the invitation to register.
 */
public class SignInPageFragment extends Fragment {

    public static final int PAGE_SIGN_IN = 0;

    public static SignInPageFragment newInstance(int page, PageComponent.Page fromScreen) {
        Bundle arguments = UserRegistrationActivity.buildArguments(fromScreen);
        arguments.putInt("page", page);
        SignInPageFragment fragment = new SignInPageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (requireArguments().getInt("page") == PAGE_SIGN_IN) {
            View view = inflater.inflate(R.layout.layout_userprofile_sign_in_page, container, false);
            view.findViewById(R.id.btn_sign_in_fragment).setOnClickListener(v -> signIn(view));
            view.findViewById(R.id.tv_recover_password_fragment).setOnClickListener(v -> ((LoginActivity) requireActivity())
                    .showRecoverPasswordDialog(text(view, R.id.editText_login_email_id_fragment)));
            return view;
        }
        View view = inflater.inflate(R.layout.layout_userprofile_register_page, container, false);
        view.findViewById(R.id.btn_create_account_fragment).setOnClickListener(v -> openRegistration());
        return view;
    }

    private static String text(View view, int id) {
        return ((CustomEditText) view.findViewById(id)).getText().toString().trim();
    }

    private void signIn(View view) {
        LoginActivity activity = (LoginActivity) requireActivity();
        UserSignInViewModel model = new UserSignInViewModel();
        model.setUserName(text(view, R.id.editText_login_email_id_fragment));
        model.setPassword(text(view, R.id.editText_login_password_fragment));
        activity.setSignInModel(model);
        activity.signInWithStoredCredentials();
    }

    private void openRegistration() {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel(getString(R.string.SubmitLabelText));
        properties.setScreenTitle(getString(R.string.RegisterTitle));
        properties.setBackButtonVisible(true);
        properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
        ActivityNavigator.navigate(requireActivity(), UserRegistrationActivity.class, properties,
                ((LoginActivity) requireActivity()).getLoginViewModel(), requireArguments());
    }
}
