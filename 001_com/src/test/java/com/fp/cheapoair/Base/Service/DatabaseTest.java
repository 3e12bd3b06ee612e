package com.fp.cheapoair.Base.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app database the splash screen sets up from the two asset parts, and the screen texts read from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseTest {

  private final Context context = RuntimeEnvironment.getApplication();

  @After
  public void close() {
    Database.closeDBConnection();
    Database.deinitDBConnection();
  }

  @Test
  public void copiedDatabaseGivesTheScreenTexts() throws Exception {
    Database.openDatabaseAndSetupFunctions(context);
    Database.copyDataBase();
    Database.initDatabase();

    Hashtable<String, String> texts = RetrieveScreenContent.getContent(
        new String[] {"homeScreen_screenTitle_contactUs", "base_httpRequest_errorMsg_101", "no_such_key"}, context);

    assertEquals("Contact Us", texts.get("homeScreen_screenTitle_contactUs"));
    assertEquals("Please check that your device is connected to the Internet.", texts.get("base_httpRequest_errorMsg_101"));
    assertEquals(2, texts.size());
  }

  @Test
  public void languageWithoutTableGivesNoTexts() throws Exception {
    Database.openDatabaseAndSetupFunctions(context);
    Database.copyDataBase();
    AppPreference.setAppPreference(context, "Language", "French");

    assertTrue(RetrieveScreenContent.getContent(new String[] {"global_alertText_Ok"}, context).isEmpty());
  }
}
