package com.belnenia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The screens' base: a screen opened with properties shows its call to action, whose button, the
 * up arrow and the Back key reach the screen's hooks; a request run through the navigator shows
 * the loading panel until its result or error lands, and tells a waiting screen how it ended.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity implements BaseActivity.Callbacks {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            onCreateWithLayout(savedInstanceState, R.layout.activity_info);
        }

        @Override
        protected void onCallToActionClicked() {
            calls.add("cta");
        }

        @Override
        protected void onBackNavigation() {
            calls.add("back");
        }

        @Override
        public void onRequestCompleted() {
            calls.add("completed");
        }

        @Override
        public void onRequestFailed() {
            calls.add("failed");
        }
    }

    static class Task extends MediatorTask<String, String> {
        final CountDownLatch release = new CountDownLatch(1);
        String result;

        Task(Screen screen) {
            super(screen);
        }

        @Override
        protected String doInBackground(String data) throws Exception {
            release.await(5, TimeUnit.SECONDS);
            if (data == null) {
                throw new IllegalArgumentException("no data");
            }
            return data.toUpperCase();
        }

        @Override
        protected void onResult(String result) {
            this.result = result;
        }
    }

    private static Screen open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle("Trips");
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel("Search");
        ActivityNavigator.navigate(host, Screen.class, properties, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class, started).setup();
        return controller.get();
    }

    private static void waitFor(Task task, Screen screen, int calls) throws InterruptedException {
        task.release.countDown();
        for (int i = 0; i < 1000 && screen.calls.size() < calls; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCallToActionUpAndBackReachTheScreensHooks() {
        Screen screen = open();
        Button callToAction = screen.findViewById(R.id.baseCallToActionButton);
        assertEquals("Search", callToAction.getText().toString());
        assertEquals("Trips", screen.getToolbar().getTitle().toString());

        callToAction.performClick();
        shadowOf(screen).clickMenuItem(android.R.id.home);
        screen.onBackPressed();
        assertEquals(List.of("cta", "back", "back"), screen.calls);
    }

    @Test
    public void aRequestShowsTheLoadingPanelUntilItEndsAndTellsTheScreenHowItEnded() throws Exception {
        Screen screen = open();
        Task ok = new Task(screen);
        ActivityNavigator.execute(ok, "lax");
        assertTrue(screen.isLoadingShown());
        waitFor(ok, screen, 1);
        assertFalse(screen.isLoadingShown());
        assertEquals("LAX", ok.result);

        Task failing = new Task(screen);
        ActivityNavigator.execute(failing, null, false);
        assertFalse(screen.isLoadingShown());
        waitFor(failing, screen, 2);
        assertEquals(List.of("completed", "failed"), screen.calls);
    }
}
