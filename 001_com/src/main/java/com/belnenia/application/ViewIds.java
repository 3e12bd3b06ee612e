package com.belnenia.application;

import com.fp.cheapoair.R;

/**
 * Names for the view ids the screens look up: each is the R.id of the same name.
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final int additionalRequestGroupDividerView = R.id.additionalRequestGroupDividerView;
    public static final int additionalRequestsGroupArrowView = R.id.additionalRequestsGroupArrowView;
    public static final int additionalRequestsGroupClickableView = R.id.additionalRequestsGroupClickableView;
    public static final int additionalRequestsGroupLabel = R.id.additionalRequestsGroupLabel;
    public static final int additionalRequestsVisibilityGroupView = R.id.additionalRequestsVisibilityGroupView;
    public static final int adultAmountPicker = R.id.adultAmountPicker;
    public static final int adultTitle = R.id.adultTitle;
    public static final int alternativeDescriptionView = R.id.alternativeDescriptionView;
    public static final int alternativeTitleView = R.id.alternativeTitleView;
    public static final int alternativesViewGroup = R.id.alternativesViewGroup;
    public static final int applyButton = R.id.applyButton;
    public static final int arrivalView = R.id.arrivalView;
    public static final int birthDateInput = R.id.birthDateInput;
    public static final int calendarView = R.id.calendarView;
    public static final int childAmountPicker = R.id.childAmountPicker;
    public static final int childInfoButton = R.id.childInfoButton;
    public static final int childTitle = R.id.childTitle;
    public static final int classBusinessToggle = R.id.classBusinessToggle;
    public static final int classCoachToggle = R.id.classCoachToggle;
    public static final int classFirstToggle = R.id.classFirstToggle;
    public static final int classPremiumEconomyToggle = R.id.classPremiumEconomyToggle;
    public static final int container = R.id.container;
    public static final int dateView = R.id.dateView;
    public static final int datesDiffLabel = R.id.datesDiffLabel;
    public static final int departView = R.id.departView;
    public static final int drawerLayout = R.id.drawerLayout;
    public static final int emailAddressInput = R.id.emailAddressInput;
    public static final int emailVisibilityGroupView = R.id.emailVisibilityGroupView;
    public static final int emptyGroup = R.id.emptyGroup;
    public static final int errorLabel = R.id.errorLabel;
    public static final int firstNameInput = R.id.firstNameInput;
    public static final int flightFlowStepView = R.id.flightFlowStepView;
    public static final int fragmentGroup = R.id.fragmentGroup;
    public static final int frequentFlyerMembershipListView = R.id.frequentFlyerMembershipListView;
    public static final int genderDropdownView = R.id.genderDropdownView;
    public static final int homeBottomNavView = R.id.homeBottomNavView;
    public static final int infantAssociationDropdownView = R.id.infantAssociationDropdownView;
    public static final int infantOnLapAmountPicker = R.id.infantOnLapAmountPicker;
    public static final int infantOnLapTitle = R.id.infantOnLapTitle;
    public static final int infantOnSeatAmountPicker = R.id.infantOnSeatAmountPicker;
    public static final int infantOnSeatTitle = R.id.infantOnSeatTitle;
    public static final int iv_close = R.id.iv_close;
    public static final int lastNameInput = R.id.lastNameInput;
    public static final int loadingScreenGroup = R.id.loadingScreenGroup;
    public static final int mealPreferenceDropdownView = R.id.mealPreferenceDropdownView;
    public static final int middleNameInput = R.id.middleNameInput;
    public static final int notificationCenterBadgeLabel = R.id.notificationCenterBadgeLabel;
    public static final int notificationsCenterIcon = R.id.notificationsCenterIcon;
    public static final int notificationsCenterViewGroup = R.id.notificationsCenterViewGroup;
    public static final int oneDateSubtitleLabel = R.id.oneDateSubtitleLabel;
    public static final int oneDateTitleLabel = R.id.oneDateTitleLabel;
    public static final int oneDayVisibilityGroup = R.id.oneDayVisibilityGroup;
    public static final int pagerView = R.id.pagerView;
    public static final int passportCountryInput = R.id.passportCountryInput;
    public static final int passportCountryInputGroup = R.id.passportCountryInputGroup;
    public static final int passportDetailsGroupView = R.id.passportDetailsGroupView;
    public static final int passportExpirationInput = R.id.passportExpirationInput;
    public static final int passportIssuedInput = R.id.passportIssuedInput;
    public static final int passportNumberInput = R.id.passportNumberInput;
    public static final int previousTravelersSelectButton = R.id.previousTravelersSelectButton;
    public static final int previouslySelectedTravelersGroupView = R.id.previouslySelectedTravelersGroupView;
    public static final int priceView = R.id.priceView;
    public static final int progressView = R.id.progressView;
    public static final int recentSearchGroup = R.id.recentSearchGroup;
    public static final int seatPreferenceDropdownView = R.id.seatPreferenceDropdownView;
    public static final int selectionSectionGroup = R.id.selectionSectionGroup;
    public static final int seniorAmountPicker = R.id.seniorAmountPicker;
    public static final int seniorTitle = R.id.seniorTitle;
    public static final int signInButton = R.id.signInButton;
    public static final int signInGroup = R.id.signInGroup;
    public static final int specialServicesDropdownView = R.id.specialServicesDropdownView;
    public static final int startNewSearchView = R.id.startNewSearchView;
    public static final int statusTextView = R.id.statusTextView;
    public static final int styleable = R.id.styleable;
    public static final int subscribeForNewsletterView = R.id.subscribeForNewsletterView;
    public static final int subtitleIcon = R.id.subtitleIcon;
    public static final int subtitleLabel = R.id.subtitleLabel;
    public static final int summaryButton = R.id.summaryButton;
    public static final int tabLayoutView = R.id.tabLayoutView;
    public static final int tabsView = R.id.tabsView;
    public static final int textInput = R.id.textInput;
    public static final int textInputLayoutView = R.id.textInputLayoutView;
    public static final int timePickerView = R.id.timePickerView;
    public static final int timePickerVisibilityGroup = R.id.timePickerVisibilityGroup;
    public static final int titleView = R.id.titleView;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarMonthLabel = R.id.toolbarMonthLabel;
    public static final int toolbarTitleLabel = R.id.toolbarTitleLabel;
    public static final int toolbarView = R.id.toolbarView;
    public static final int travelerSectionLabel = R.id.travelerSectionLabel;
    public static final int travelerTypeLabel = R.id.travelerTypeLabel;
    public static final int travelersListView = R.id.travelersListView;
    public static final int tripCardHeaderView = R.id.tripCardHeaderView;
    public static final int tripDetailsInfoView = R.id.tripDetailsInfoView;
    public static final int tripDetailsView = R.id.tripDetailsView;
    public static final int tripTypeView = R.id.tripTypeView;
    public static final int tripsView = R.id.tripsView;
    public static final int tsaRedressInfoView = R.id.tsaRedressInfoView;
    public static final int tsaRedressInput = R.id.tsaRedressInput;
    public static final int tsaRedressTextInput = R.id.tsaRedressTextInput;
    public static final int tv_add_to_watch_list = R.id.tv_add_to_watch_list;
    public static final int twoDatesFirstDateSubtitleLabel = R.id.twoDatesFirstDateSubtitleLabel;
    public static final int twoDatesFirstDateTimePickerIcon = R.id.twoDatesFirstDateTimePickerIcon;
    public static final int twoDatesFirstDateTitleLabel = R.id.twoDatesFirstDateTitleLabel;
    public static final int twoDatesSecondDateSubtitleLabel = R.id.twoDatesSecondDateSubtitleLabel;
    public static final int twoDatesSecondDateTimePickerIcon = R.id.twoDatesSecondDateTimePickerIcon;
    public static final int twoDatesSecondDateTitleLabel = R.id.twoDatesSecondDateTitleLabel;
    public static final int twoDatesVisibilityGroup = R.id.twoDatesVisibilityGroup;
    public static final int ukTravelDisclaimerView = R.id.ukTravelDisclaimerView;
    public static final int visaAlertView = R.id.visaAlertView;
    public static final int watchListView = R.id.watchListView;

    public static final class StyleableAttrs {
        public static final int[] AmountPicker = R.styleable.AmountPicker;

        private StyleableAttrs() {
        }
    }

    public static final class Ids {
        public static final int textInput = R.id.textInput;
        public static final int textInputLayoutView = R.id.textInputLayoutView;

        private Ids() {
        }
    }
}
