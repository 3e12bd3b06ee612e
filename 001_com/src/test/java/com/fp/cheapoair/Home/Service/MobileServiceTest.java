package com.fp.cheapoair.Home.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import backend.CheapoairSoap;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.Home.Mediator.FeedbackParser;
import com.fp.cheapoair.Home.Mediator.LaunchApplicationParser;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** The mobile service calls of the home screen: device registration with the upgrade rule, and feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileServiceTest {

  private final Context context = RuntimeEnvironment.getApplication();

  @Before
  public void pointAtStandIn() {
    CheapoairConfiguration.setServiceUrl(CheapoairSoap.start().url());
  }

  private static <T extends BaseParser> T parse(String xml, T parser) throws Exception {
    XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
    reader.setContentHandler(parser);
    reader.parse(new InputSource(new StringReader(xml)));
    return parser;
  }

  private void installedVersion(String version) {
    PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
    info.versionName = version;
  }

  @Test
  public void unsupportedVersionMustExit() throws Exception {
    installedVersion("3.9.1");
    String reply = new HomeScreenService().registerDevice(context, false, true, "device-1", "Android", "", "NA");

    LaunchApplicationParser parser = parse(reply, new LaunchApplicationParser());
    assertEquals("Exit", parser.AppLaunchResponse.AppActionInfo.AppAction);
    assertTrue(parser.AppLaunchResponse.AppActionInfo.LaunchMessage.length() > 0);
    assertNull(parser.RegisterDeviceResult.getRegisterWinnerStatus());
    assertTrue(CheapoairSoap.requests.get(CheapoairSoap.requests.size() - 1).contains("<AppVersion>3.9.1</AppVersion>"));
  }

  @Test
  public void olderVersionMayUpdateAndContestLoses() throws Exception {
    installedVersion("4.200.0");
    String reply = new HomeScreenService().registerDevice(context, true, true, "device-1", "Android", "", "NA");

    LaunchApplicationParser parser = parse(reply, new LaunchApplicationParser());
    assertEquals("Update", parser.AppLaunchResponse.AppActionInfo.AppAction);
    assertEquals("none", parser.RegisterDeviceResult.getRegisterWinnerStatus());
    assertEquals("BPG", parser.AppLaunchResponse.PromotionInfo.PromoAction);
  }

  @Test
  public void offlineGivesErrorReport101() throws Exception {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(manager).setActiveNetworkInfo(null);
    String reply = new FeedbackService().sendFeedback("Ann", "ann@example.com", "Nice", context);

    FeedbackParser parser = parse(reply, new FeedbackParser());
    assertEquals("101", parser.errorReportVO.getErrorCode());
    assertNull(parser.sendFeedbackResultVO);
  }

  @Test
  public void feedbackWithoutEmailNamesTheField() throws Exception {
    FeedbackParser parser = parse(new FeedbackService().sendFeedback("Ann", "ann", "Nice <app>", context), new FeedbackParser());
    assertEquals("Email", parser.sendFeedbackResultVO.ErrorNode);

    parser = parse(new FeedbackService().sendFeedback("Ann", "ann@example.com", "Nice <app>", context), new FeedbackParser());
    assertEquals("Success", parser.sendFeedbackResultVO.Status);
    assertTrue(CheapoairSoap.requests.get(CheapoairSoap.requests.size() - 1).contains("<Feedback>Nice &lt;app&gt;</Feedback>"));
  }

  /** A reply with accented letters reaches the caller as the stand-in sent it. */
  @Test
  public void accentedReplyKeepsItsLetters() {
    CheapoairSoap.answer("GetGreeting", request -> "<Greeting>Bienvenue \u00e0 Montr\u00e9al, Zo\u00eb</Greeting>");
    HttpRequest request = new HttpRequest();
    request.addRequestParams("<GetGreeting/>");
    request.addHeaderValue("SOAPAction", "http://FpwebBox.Belnenia.com/MobileServiceGateway.asmx/GetGreeting");
    String reply = new AbstractService().postHttpRequestToMobileService(request, context);
    assertTrue(reply, reply.contains("<Greeting>Bienvenue \u00e0 Montr\u00e9al, Zo\u00eb</Greeting>"));
  }
}
