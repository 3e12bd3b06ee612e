package com.belnenia.feature.userprofile.billing;

import static com.belnenia.feature.userprofile.ProfileScreens.alert;
import static com.belnenia.feature.userprofile.ProfileScreens.error;
import static com.belnenia.feature.userprofile.ProfileScreens.follow;
import static com.belnenia.feature.userprofile.ProfileScreens.myAccount;
import static com.belnenia.feature.userprofile.ProfileScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.belnenia.feature.userprofile.ProfileScreens;
import com.belnenia.feature.userprofile.billing.models.CreditCardDataModel;
import com.belnenia.feature.userprofile.billing.views.activities.CreditCardAddActivity;
import com.belnenia.feature.userprofile.billing.views.activities.CreditCardListActivity;
import com.belnenia.feature.userprofile.billing.views.activities.CreditCardListDetailsActivity;
import com.belnenia.feature.userprofile.welcome.views.activities.WelcomeActivity;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Saved cards from My Account: a mistyped number is refused, then the card is added, its expiry
 * changed, and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedCardsTest {

    @Before
    public void setUp() throws Exception {
        ProfileScreens.useBackend();
        ProfileScreens.signedIn();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addEditAndRemoveACard() {
        WelcomeActivity account = myAccount();
        account.findViewById(R.id.ll_welcome_cards).performClick();
        CreditCardListActivity list = follow(account, CreditCardListActivity.class);
        assertEquals("Travel card\n**** **** **** 1111", row(list, 0));

        list.findViewById(R.id.ll_credit_card_add).performClick();
        CreditCardAddActivity add = follow(list, CreditCardAddActivity.class);
        type(add, R.id.payment_card_holder_name, "Ana Lopez");
        type(add, R.id.payment_card_number, "5555 5555 5555 4445");
        type(add, R.id.payment_card_expiry, "09/30");
        ScreenFlow.tapAndType(add.findViewById(R.id.payment_billing_phone), "2125550147");
        ScreenFlow.assertTappable(add);
        type(add, R.id.payment_billing_address1, "12 Harbor St");
        type(add, R.id.payment_billing_city, "New York");
        type(add, R.id.payment_billing_zip, "10001");
        type(add, R.id.payment_billing_country, "us");
        add.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(add.getString(R.string.payment_error_card_number), error(add, R.id.payment_card_number));
        assertNull(shadowOf(add).getNextStartedActivity());

        type(add, R.id.payment_card_number, "5555 5555 5555 4444");
        ScreenFlow.tapOn(add, R.id.baseCallToActionButton);
        list = follow(add, CreditCardListActivity.class);
        assertEquals(list.getString(R.string.CardAddText), alert());
        assertEquals("MASTERCARD\n**** **** **** 4444", row(list, 1));

        ((ListView) list.findViewById(R.id.lv_credit_card_list)).performItemClick(null, 1, 1);
        CreditCardListDetailsActivity details = follow(list, CreditCardListDetailsActivity.class);
        assertEquals("09/30", ((TextView) details.findViewById(R.id.payment_card_expiry)).getText().toString());
        type(details, R.id.payment_card_expiry, "11/32");
        details.findViewById(R.id.baseCallToActionButton).performClick();
        list = follow(details, CreditCardListActivity.class);
        assertEquals(list.getString(R.string.CardDetailsUpdateText), alert());
        assertEquals("MASTERCARD\n**** **** **** 4444", row(list, 1));

        list.findViewById(R.id.ll_credit_card_remove).performClick();
        ListView rows = list.findViewById(R.id.lv_credit_card_list);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_list_item_remove).performClick();
        list = follow(list, CreditCardListActivity.class);
        assertEquals(list.getString(R.string.CardDeletedText), alert());
        assertEquals(1, ((ListView) list.findViewById(R.id.lv_credit_card_list)).getAdapter().getCount());
        assertEquals("MASTERCARD\n**** **** **** 4444", row(list, 0));
    }

    private static String row(CreditCardListActivity list, int position) {
        ListView rows = list.findViewById(R.id.lv_credit_card_list);
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.tv_list_item_title)).getText().toString();
    }
}
