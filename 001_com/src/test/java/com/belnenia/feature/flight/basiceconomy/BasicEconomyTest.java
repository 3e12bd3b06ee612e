package com.belnenia.feature.flight.basiceconomy;

import static com.belnenia.feature.flight.FlightScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.belnenia.domain.entity.flight.common.EconomyRestrictionType;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.pricereview.views.activities.BEUpgradeActivity;
import com.fp.cheapoair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;

/** Basic economy: what the fare leaves out, per airline, and the offer to leave it for a higher cabin. */
@RunWith(RobolectricTestRunner.class)
public class BasicEconomyTest {

    @Test
    public void alaskaWithUnitedShowsTheBagsAllowedInsteadOfTheNoBagsRule() {
        BasicEconomyMoreInfoActivity info = Robolectric.buildActivity(BasicEconomyMoreInfoActivity.class,
                BasicEconomyMoreInfoActivity.createIntent(RuntimeEnvironment.getApplication(),
                        EnumSet.of(EconomyRestrictionType.ALASKA, EconomyRestrictionType.UNITED_AIRLINES))).setup().get();

        View root = info.getWindow().getDecorView();
        assertEquals(info.getString(R.string.basic_economy_more_bags_alaska_title), text(root, R.id.bagsLabel));
        assertEquals(View.VISIBLE, info.findViewById(R.id.alaskaBaggageExplanationView).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.noBagsLabel).getVisibility());
        assertEquals(info.getString(R.string.saver_be_more_info_title), info.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theUpgradeShowsBothTripPricesAndReportsTheChoice() {
        BEUpgradeActivity upgrade = Robolectric.buildActivity(BEUpgradeActivity.class,
                BEUpgradeActivity.Companion.createIntent(TripType.ROUND_TRIP, 120.5f, 35f, false, "",
                        "Main cabin", RuntimeEnvironment.getApplication())).setup().get();

        View root = upgrade.getWindow().getDecorView();
        assertEquals("Upgrade to Main cabin", text(root, R.id.upgradeButton));
        assertTrue(text(root, R.id.updatedTripPriceLabel), text(root, R.id.updatedTripPriceLabel).contains("155.50"));
        assertTrue(text(root, R.id.regularTripPriceLabel).contains("120.50"));
        assertEquals(View.GONE, upgrade.findViewById(R.id.upgradeFlightsLabel).getVisibility());
        assertEquals(View.GONE, upgrade.findViewById(R.id.baggageLabel).getVisibility());

        upgrade.findViewById(R.id.upgradeButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(upgrade).getResultCode());
        assertTrue(upgrade.isFinishing());
    }
}
