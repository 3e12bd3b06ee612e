/*
 * Builds and shows the app's modal dialogs through static calls. Each call inflates a layout or
 * fills AlertDialog.Builder text, then wires its buttons once the dialog exists. Button presses go
 * one of three ways: to a caller-supplied listener interface declared at the bottom, to an event
 * posted on the default EventBus for subscribers elsewhere, or to the start of WebActivity. The
 * no-results dialog also reports each choice to AnalyticsTracker through NoResultsAnalyticsMapper
 * before telling its listener. No state is kept between calls; each call builds its own dialog
 * from the given context's theme, strings and layouts, and must run where UI work is allowed.
 */
package com.belnenia.utilities.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.brandnew.analytics.event.NoSearchResultsDialogActionEvent;
import com.belnenia.feature.flight.booking.bus.events.CcdDialogEvent;
import com.belnenia.feature.flight.listing.bus.events.EditWatchListEvent;
import com.belnenia.feature.flight.listing.bus.events.OpenNotificationSettingsEvent;
import com.belnenia.feature.flight.listing.bus.events.RemoveWatchFareEvent;
import com.belnenia.feature.flight.listing.interfaces.AirListingView.ListingError;
import com.belnenia.feature.other.onboarding.views.bus.events.EmailLoginEvent;
import com.belnenia.feature.other.onboarding.views.bus.events.GooglePlusLoginEvent;
import com.belnenia.feature.other.other.VisaDisclosureInfo;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.utilities.analytics.helper.NoResultsAnalyticsMapper;
import com.fp.cheapoair.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods and nested listener interfaces, with no fields, so the methods can be
 * called in any order and none depends on an earlier one.
 */
public final class DialogHelper {

    /**
     * Shows a one-button dialog with an optional title. The button does not dismiss the dialog
     * itself; the listener receives the dialog and must close it if it should go away. The
     * listener must not be null, because the click calls it unconditionally. Back presses and
     * outside touches are left enabled, and cancelling that way never reaches the listener.
     */
    public static void showBaseDialog(String title,
                                      String message,
                                      String actionLabel,
                                      DialogClickListener listener,
                                      Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the builder takes the view through setView and places it in
        // the dialog.
        View dialogContainer = inflater.inflate(R.layout.base_dialog_layout, null, false);
        TextView titleTxt = dialogContainer.findViewById(R.id.title);
        TextView messageTxt = dialogContainer.findViewById(R.id.message);
        TextView actionButton = dialogContainer.findViewById(R.id.actionButton);
        // Only null hides the title row; an empty string leaves the view visible with no text.
        if (title != null) {
            titleTxt.setText(title);
        } else {
            titleTxt.setVisibility(View.GONE);
        }

        messageTxt.setText(message);
        actionButton.setText(actionLabel);

        builder.setView(dialogContainer);
        // show() both creates and displays the dialog; the click handler is attached afterwards
        // because it needs this dialog instance.
        AlertDialog dialog = builder.show();
        actionButton.setOnClickListener((view) -> invokeDialogCallback(listener, dialog, view));
    }

    /**
     * Bridges the button click to the caller's listener; the clicked view is not used.
     */
    private static void invokeDialogCallback(DialogClickListener listener, AlertDialog dialog, View view) {
        listener.onClick(dialog);}

    /**
     * Uses the same layout as showBaseDialog, but with fixed resource strings, the NewDialogTheme
     * style, and a button that only dismisses, so no caller callback is involved.
     */
    public static void showEnhancedSeatDialog(final Context context) {
        final String title = context.getString(R.string.seatmap_enhanced_seat_dialog_title);
        final String message = context.getString(R.string.enhanced_seat_body);
        final String actionLabel = context.getString(R.string.got_it);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.NewDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogContainer = inflater.inflate(R.layout.base_dialog_layout, null, false);
        TextView titleTxt = dialogContainer.findViewById(R.id.title);
        TextView messageTxt = dialogContainer.findViewById(R.id.message);
        TextView actionButton = dialogContainer.findViewById(R.id.actionButton);
        titleTxt.setText(title);

        messageTxt.setText(message);
        actionButton.setText(actionLabel);

        builder.setView(dialogContainer);
        AlertDialog dialog = builder.show();
       actionButton.setOnClickListener((view) -> dismissDialog(dialog, view));
    }

    private static void dismissDialog(AlertDialog dialog, View view) { dialog.dismiss();}

    /**
     * Shows a dialog that can only be left through its action button. The properties, eventSource
     * and isSensitiveInfo arguments are never displayed; they are only carried into the click
     * handler.
     */
    public static void showCcdDialog(String title,
                                     String message,
                                     String actionLabel,
                                     BaseControllerPropertiesModel properties,
                                     Context context,
                                     String eventSource, Boolean isSensitiveInfo) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogContainer = inflater.inflate(R.layout.dialog_ccd_layout, null, false);
        TextView titleTxt = dialogContainer.findViewById(R.id.title);
        TextView messageTxt = dialogContainer.findViewById(R.id.message);
        TextView actionButton = dialogContainer.findViewById(R.id.actionButton);
        if (title != null) {
            titleTxt.setText(title);
        } else {
            titleTxt.setVisibility(View.GONE);
        }

        messageTxt.setText(message);
        actionButton.setText(actionLabel);

        builder.setView(dialogContainer);
        AlertDialog dialog = builder.show();
        // Both flags are set on the shown dialog, so back presses and outside touches do nothing
        // and the action button is the single exit.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        actionButton.setOnClickListener((view) -> openCcdWebAndPost(context, properties, isSensitiveInfo, dialog, eventSource, view));
    }

    /**
     * Steps run in a fixed order. WebActivity is started with the properties and a flag marking
     * the launch as a CCD action, the dialog is then dismissed, and finally a CcdDialogEvent
     * tagged with the caller's eventSource goes to the default EventBus. Subscribers can therefore
     * tell which caller raised the dialog.
     */
    private static void openCcdWebAndPost(Context context, BaseControllerPropertiesModel properties, Boolean isSensitiveInfo, AlertDialog dialog, String eventSource, View view) {
        Intent webIntent = new Intent(context, WebActivity.class);
        // The extras are keyed by literal strings, so whatever reads this intent must ask for
        // exactly these keys.
        webIntent.putExtra("PROPERTIES", properties);
        webIntent.putExtra("CcdReceiver.Ccd.Action", true);
        webIntent.putExtra("isSensitiveInfo", isSensitiveInfo);
        context.startActivity(webIntent);

        dialog.dismiss();
        CcdDialogEvent event = new CcdDialogEvent();
        event.setSource(eventSource);
        EventBus.getDefault().post(event);
    }

    /**
     * Offers up to four choices. Only the Facebook choice reaches the caller's listener; the
     * Google and email choices are posted as EventBus events, and cancel just dismisses.
     * includeEmail sets the email row's visibility. Every row is wired even when hidden, and
     * hidden views receive no clicks.
     */
    public static void showLoginOptionsDialog(boolean includeEmail, FacebookLoginListener listener, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogContainer = inflater.inflate(R.layout.base_dialog_layout_two_buttons, null, false);
        TextView fbLogin = dialogContainer.findViewById(R.id.action_facebook_account);
        TextView actionCancel = dialogContainer.findViewById(R.id.action_cancel);
        TextView googlePlusLogin = dialogContainer.findViewById(R.id.action_login_google_plus);
        TextView emailLogin = dialogContainer.findViewById(R.id.action_login_email);
        if (includeEmail) {
            emailLogin.setVisibility(View.VISIBLE);
        } else {
            emailLogin.setVisibility(View.GONE);
        }
        // Hide the Facebook option when nothing can open a Facebook link
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/"));
        if (facebookIntent.resolveActivity(context.getPackageManager()) == null) {
            fbLogin.setVisibility(View.GONE);
        }
        builder.setView(dialogContainer);
        AlertDialog dialog = builder.show();
        fbLogin.setOnClickListener((view) ->invokeFacebookLogin(listener, dialog, view));
        actionCancel.setOnClickListener((view) -> cancelDialog(dialog, view));
        googlePlusLogin.setOnClickListener((view) -> postGooglePlusLogin(dialog, view));
        emailLogin.setOnClickListener((view) -> postEmailLogin(dialog, view));
    }

    /**
     * The listener is notified while the dialog is still showing, then the dialog closes.
     */
    private static void invokeFacebookLogin(FacebookLoginListener listener, AlertDialog dialog, View view) {
        listener.onFacebookLoginPicked();
        dialog.dismiss();}

    private static void cancelDialog(AlertDialog dialog, View view) { dialog.dismiss();}

    /**
     * Announces the choice on the default bus and then closes the dialog; the login itself is left
     * to whatever subscribes to the event.
     */
    private static void postGooglePlusLogin(AlertDialog dialog, View view) {
        EventBus.getDefault().post(new GooglePlusLoginEvent());
        dialog.dismiss();
    }

    private static void postEmailLogin(AlertDialog dialog, View view) {
        EventBus.getDefault().post(new EmailLoginEvent());
        dialog.dismiss();
    }

    /**
     * Shows the failure dialog for a flight listing search. error chooses the title, the subtitle,
     * and whether the extra choice button appears. Every exit reports an analytics action mapped
     * from error plus that action, then hands listener an ActionType. Cancelling is disabled, so
     * whether the dialog closes depends on the handler: CHECK_ALTERNATE, CHECK_NEARBY, CALL_AGENT
     * and RETRY_SEARCH dismiss it, while EDIT_SEARCH, from the button or the back key, leaves it
     * open for the listener to handle.
     */
    public static void showNoResultsDialog(Context context,
                                           ListingError error,
                                           ListingNoResultsActionListener listener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogContainer = inflater.inflate(R.layout.search_fail_dialog, null, false);
        View callAgent = dialogContainer.findViewById(R.id.callTravelAgentButton);
        View editSearch = dialogContainer.findViewById(R.id.editSearchButton);
        View retrySearch = dialogContainer.findViewById(R.id.retrySearchButton);
        TextView choiceBtn = dialogContainer.findViewById(R.id.customizableChoiceButton);
        TextView subtitleLabel = dialogContainer.findViewById(R.id.subtitleLabel);
        TextView titleLabel = dialogContainer.findViewById(R.id.titleLabel);
        // UNSUPPORTED_DATE and GENERAL get their own titles; every other value, for example
        // NO_RESULTS or NEARBY_ONLY, falls to the generic no-results title.
        switch (error){
            case UNSUPPORTED_DATE:
                titleLabel.setText(R.string.unsupported_date_title);
                break;
            case GENERAL:
                titleLabel.setText(R.string.search_fail_title);
                break;
            default:
                titleLabel.setText(R.string.listing_no_results_title);
                break;
        }

        builder.setView(dialogContainer);
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Values with no case here, GENERAL among them, keep the subtitle text and choice-button
        // state that the layout gives them. Only the two alternates cases and NEARBY_ONLY reveal
        // the choice button and give it a handler. For example, ALTERNATES_OR_NEARBY shows the
        // alternative subtitle and a button that sends CHECK_ALTERNATE, not CHECK_NEARBY.
        switch (error){
            case ALTERNATES_OR_NEARBY:
            case ALTERNATES_ONLY:
                subtitleLabel.setText(R.string.listing_no_results_alternative_subtitle);
                choiceBtn.setVisibility(View.VISIBLE);
                choiceBtn.setText(R.string.listing_no_results_check_alternative_action);
                choiceBtn.setOnClickListener((view) -> onCheckAlternate(error, dialog, listener, view));
                break;
            case NEARBY_ONLY:
                subtitleLabel.setText(R.string.listing_no_results_nearby_subtitle);
                choiceBtn.setVisibility(View.VISIBLE);
                choiceBtn.setText(R.string.listing_no_results_check_nearby_action);
                choiceBtn.setOnClickListener((view) -> onCheckNearby(error, dialog, listener, view));
                break;
            case NO_RESULTS:
                subtitleLabel.setText(R.string.listing_no_results_subtitle);
                break;
            case UNSUPPORTED_DATE:
                subtitleLabel.setText(R.string.unsupported_date_error);
                break;
            case UNSUPPORTED_ORIGIN_DESTINATION:
                subtitleLabel.setText(R.string.unsupported_origin_destination_error);
                break;
        }

        // Handlers are attached after show() because each one needs the dialog or its key events;
        // the back key is routed to onBackKey.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> onBackKey(error, listener, dialogInterface, keyCode, event));
        callAgent.setOnClickListener((view)-> onCallAgent(error, listener, dialog, view));
        editSearch.setOnClickListener((view)-> onEditSearch(error, listener, view));
        retrySearch.setOnClickListener((view) -> onRetrySearch(error, listener, dialog, view));
    }

    /**
     * Dismisses before notifying the listener, the reverse of the retry and call-agent handlers,
     * which notify first.
     */
    private static void onCheckAlternate(ListingError error,
                                              AlertDialog dialog,
                                              ListingNoResultsActionListener listener,
                                              View view) {
        AnalyticsTracker.track(NoResultsAnalyticsMapper.map
                (error, NoSearchResultsDialogActionEvent.UserAction.CHECK_ALTERNATIVE_RESULTS));
        dialog.dismiss();
        listener.onActionPicked(ListingNoResultsActionListener.ActionType.CHECK_ALTERNATE);}

    private static void onCheckNearby( ListingError error,
                                       AlertDialog dialog,
                                       ListingNoResultsActionListener listener,
                                       View view) {
        // Reports the same CHECK_ALTERNATIVE_RESULTS action as onCheckAlternate; only the
        // ActionType sent to the listener differs.
        AnalyticsTracker.track(NoResultsAnalyticsMapper.map
                (error, NoSearchResultsDialogActionEvent.UserAction.CHECK_ALTERNATIVE_RESULTS));
        dialog.dismiss();
        listener.onActionPicked(ListingNoResultsActionListener.ActionType.CHECK_NEARBY);
    }

    /**
     * Acts only on the key-up of the back key, so one press yields one report rather than one for
     * down and one for up. Returning false leaves the event unconsumed, but the dialog was made
     * non-cancelable, so the framework does not close it. The listener receives EDIT_SEARCH while
     * the dialog is still showing.
     */
    private static boolean onBackKey(ListingError error,
                                     ListingNoResultsActionListener listener,
                                     DialogInterface dialogInterface,
                                     int keyCode,
                                     KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_UP && keyCode==KeyEvent.KEYCODE_BACK) {
            AnalyticsTracker.track(NoResultsAnalyticsMapper.map
                    (error, NoSearchResultsDialogActionEvent.UserAction.BACK_PRESSED));
            listener.onActionPicked(ListingNoResultsActionListener.ActionType.EDIT_SEARCH);
        }
        return false;
    }

    /**
     * The listener is told RETRY_SEARCH before the dialog closes.
     */
    private static void onRetrySearch(ListingError error,
                                      ListingNoResultsActionListener listener,
                                      AlertDialog dialog,
                                      View view) {
        AnalyticsTracker.track(NoResultsAnalyticsMapper.map
                (error, NoSearchResultsDialogActionEvent.UserAction.RETRY_SEARCH));
        listener.onActionPicked(ListingNoResultsActionListener.ActionType.RETRY_SEARCH);
        dialog.dismiss();}

    /**
     * Takes no dialog and never dismisses, so the dialog stays open unless the listener closes it
     * or leaves the screen.
     */
    private static void onEditSearch(ListingError error,
                                     ListingNoResultsActionListener listener,
                                     View v){
        AnalyticsTracker.track(NoResultsAnalyticsMapper.map
                (error, NoSearchResultsDialogActionEvent.UserAction.EDIT_SEARCH));
        listener.onActionPicked(ListingNoResultsActionListener.ActionType.EDIT_SEARCH);}

    /**
     * Tracks CALL_AGENT and notifies the listener first, then dismisses.
     */
    private static void onCallAgent(ListingError error,
                                    ListingNoResultsActionListener listener,
                                    AlertDialog dialog,
                                    View v){
        AnalyticsTracker.track(NoResultsAnalyticsMapper.map
                (error, NoSearchResultsDialogActionEvent.UserAction.CALL_AGENT));
        listener.onActionPicked(ListingNoResultsActionListener.ActionType.CALL_AGENT);
        dialog.dismiss();}

    /**
     * Shows the message from info, which must not be null. The verify action is hidden after show,
     * so cancel is the only button. Back presses and outside touches still close the dialog, since
     * its cancelable flags are left at their defaults.
     */
    public static void showVisaDisclosureDialog(Context context, VisaDisclosureInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogContainer = inflater.inflate(R.layout.visa_disclosure_dialog, null, false);
        TextView actionVerify = dialogContainer.findViewById(R.id.action_verify);
        TextView actionCancel = dialogContainer.findViewById(R.id.action_cancel);
        TextView messageTxt = dialogContainer.findViewById(R.id.message);

        messageTxt.setText(info.getMessage());

        builder.setView(dialogContainer);
        AlertDialog dialog = builder.show();

        actionVerify.setVisibility(View.GONE);
        actionCancel.setOnClickListener((view) -> cancelVisaDisclosure(dialog, view));
    }

    private static void cancelVisaDisclosure(AlertDialog dialog, View view) {
        dialog.dismiss();}

    /**
     * Does nothing when show is false, so callers can pass their condition straight in. Otherwise
     * it shows a non-cancelable dialog whose Continue button is the only way out.
     */
    public static void showAccountCreatedDialog(Activity activity, boolean show) {
        if (show) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.account_created);
            builder.setMessage(R.string.account_created_message);
            builder.setCancelable(false);

            builder.setPositiveButton(R.string.countinue, (dialog, which) -> dismissAccountCreated(dialog, which));

            builder.show();
        }
    }

    private static void dismissAccountCreated(DialogInterface dialog, int which) {
        dialog.dismiss();}

    /**
     * Asks the user to confirm removing a watched fare. Remove posts RemoveWatchFareEvent and
     * closes; cancel only closes. Nothing is returned to the caller, so a screen that needs to act
     * on the removal must subscribe to the event.
     */
    public static void showWatchFareRemoveDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogContainer = inflater.inflate(R.layout.watch_my_fare_remove_dialog, null, false);
        TextView actionRemove = dialogContainer.findViewById(R.id.action_remove);
        TextView actionCancel = dialogContainer.findViewById(R.id.action_cancel);
        builder.setView(dialogContainer);
        AlertDialog dialog = builder.show();

        actionRemove.setOnClickListener((view) -> postRemoveWatchFare(dialog, view));
        actionCancel.setOnClickListener((view) -> dismissWatchFareRemove(dialog, view));
    }

    private static void postRemoveWatchFare(AlertDialog dialog, View view) {
        EventBus.getDefault().post(new RemoveWatchFareEvent());
        dialog.dismiss();}

    private static void dismissWatchFareRemove(AlertDialog dialog, View view) {
        dialog.dismiss();}

    /**
     * Shows a non-cancelable dialog with two buttons: the positive one posts EditWatchListEvent,
     * and OK only dismisses.
     */
    public static void showTripsLimitDialog(Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.trips_limit_reached);
        builder.setMessage(R.string.trips_limit_reached_text);
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.edit_watch_list, (dialog, which) -> postEditWatchList(dialog, which));
        builder.setNegativeButton(R.string.GlobalOK, (dialog, which) -> dismissTripsLimit(dialog, which));
        final AlertDialog dialog = builder.show();
        // getButton returns the button only after the dialog has been created, which is why the
        // recolouring follows show().
        final Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(activity.getResources().getColor(R.color.blue500));
    }

    private static void postEditWatchList(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new EditWatchListEvent());
        dialog.dismiss();
    }

    private static void dismissTripsLimit(DialogInterface dialog, int which) {
        dialog.dismiss();}

    /**
     * Built like showTripsLimitDialog: go to settings posts OpenNotificationSettingsEvent, cancel
     * dismisses, and the negative button is recoloured after show.
     */
    public static void showWatchFareNotificationDialog(Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.watch_my_fare_notification_title);
        builder.setMessage(R.string.watch_my_fare_notification_text);
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.go_to_settings, (dialog, which) -> openNotificationSettings(dialog, which));
        builder.setNegativeButton(R.string.GlobalCancel, (dialog, which) -> dismissWatchFareNotification(dialog, which));
        final AlertDialog dialog = builder.show();
        final Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(activity.getResources().getColor(R.color.blue500));
    }

    private static void openNotificationSettings(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new OpenNotificationSettingsEvent());
        dialog.dismiss();
    }

    private static void dismissWatchFareNotification(DialogInterface dialog, int which) {
        dialog.dismiss();}

    /**
     * Callback for the no-results dialog. onActionPicked gets one ActionType per user choice, and
     * EDIT_SEARCH can arrive several times, because neither the edit button nor the back key
     * dismisses the dialog.
     */
    public interface ListingNoResultsActionListener{
        enum ActionType{
            CHECK_ALTERNATE,
            CHECK_NEARBY,
            EDIT_SEARCH,
            CALL_AGENT,
            RETRY_SEARCH
        }

        void onActionPicked(ActionType type);
    }

    /**
     * Receives only the Facebook choice from showLoginOptionsDialog; the dialog is dismissed right
     * after the call returns.
     */
    public interface FacebookLoginListener {
        void onFacebookLoginPicked();
    }

    /**
     * Receives the showing dialog from showBaseDialog, so the caller can dismiss it; the button
     * does not dismiss it.
     */
    public interface DialogClickListener {
        void onClick(Dialog dialog);
    }
}
