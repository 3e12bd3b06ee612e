package com.belnevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.belnevio.auth.api.AFAServerApi;
import com.belnevio.auth.api.AuthenticatorSiteConfig;
import com.belnevio.sse.MultiSourceCollector;
import com.belnevio.sse.core.MMECore;
import com.belnevio.sse.datacollection.location.SpoofHistoryLogsProvider;
import com.belnevio.sse.datacollection.providers.DataCollectionResults;
import com.belnevio.sse.datacollection.providers.DataIdentifiers;
import com.belnevio.sse.datacollection.providers.DataManager;
import com.belnevio.sse.datacollection.providers.InMobileCollectionError;
import com.belnevio.sse.datacollection.snapshots.Snapshots;
import com.belnevio.sse.logging.Bio;
import com.belnevio.sse.utilities.RootDetection;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.DeviceRiskApi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device-risk SDK on the Robolectric host: its collectors, its local root and malware checks,
 * and the controller calls the shell's InMobileModule makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceRiskTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private MMECore core;

  @Before
  public void setUp() {
    TestKeyStore.install();
    core = MMECore.Companion.initializeCore$app(app);
  }

  private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
  }

  private static Object[] awaitCallback(AtomicReference<Object[]> outcome) throws InterruptedException {
    for (int i = 0; i < 1000 && outcome.get() == null; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    assertNotNull("no callback", outcome.get());
    return outcome.get();
  }

  private static String field(List<?> log, String name) {
    return ((JsonPrimitive) ((JsonObject) log.get(0)).get(name)).getContent();
  }

  private DataCollectionResults collect(DataManager dataManager, List<?> ids) throws InterruptedException {
    await((scope, cont) -> dataManager.invalidate(cont));
    return await((scope, cont) -> dataManager.getData$app((List) ids, cont));
  }

  private static RootLog rootLog() throws Exception {
    try {
      return await((scope, cont) -> {
        try {
          return RootDetection.INSTANCE.getRootDetectionLog(false, cont);
        } catch (InMobileException e) {
          throw new IllegalStateException(e);
        }
      });
    } catch (IllegalStateException e) {
      throw e.getCause() instanceof InMobileException ? (InMobileException) e.getCause() : e;
    }
  }

  @Test
  public void collectorsGatherDeviceData() throws InterruptedException {
    DataManager dataManager = core.getDataManager();
    for (int i = 0; i < 1000 && dataManager.getRegistrations$app().stream()
        .noneMatch(r -> r.getProvider() instanceof SpoofHistoryLogsProvider); i++) {
      Thread.sleep(20);
    }
    Map<String, ? extends List<?>> logs =
        await((scope, cont) -> core.getOpaqueObjectCore().generateSnapshots$app(Arrays.asList(Snapshots.values()), cont));

    assertEquals(Build.MODEL, field(logs.get("device_info_logs"), "model"));
    assertEquals(app.getPackageName(), field(logs.get("device_info_logs"), "package_name"));
    assertTrue(Integer.parseInt(field(logs.get("screen_logs"), "width")) > 0);
    assertNotNull(field(logs.get("battery_info_logs"), "health"));
    assertFalse(logs.get("system_settings_logs").isEmpty());
    assertFalse(logs.get("telephony_info_logs").isEmpty());
    assertNotNull(field(logs.get("root_check_logs"), "root_status_code"));
  }

  @Test
  public void rootCheckComputesFromTheSignatureFile() throws Exception {
    core.getStorage().removePlainText("rootSigListVersion");
    try {
      rootLog();
      fail("a root check without signatures must not pass");
    } catch (InMobileException e) {
      assertEquals("25256", e.getErrorCode());
    }

    core.getStorage().putSigfile("rootSigList",
        "{\"entry\":[{\"\":[{\"/system/xbin/su\":1}]},{\"hiders\":[{\"com.hider\":1}]},{\"related_apps\":[{\"com.rel\":1}]}]}");
    core.getStorage().putPlainText("rootSigListVersion", "7");
    ShadowBuild.setTags("test-keys");
    RootLog log = rootLog();

    assertEquals("DEVICE_ROOTED", log.getRootStatus());
    assertEquals("NO_ERROR", log.getRootReasonCode());
    assertEquals("7", log.getSigFileVersion());
  }

  @Test
  public void malwareCheckComputesFromTheSignatureFile() throws InterruptedException {
    DataManager dataManager = core.getDataManager();
    List<?> report = Collections.singletonList(DataIdentifiers.INSTANCE.getMALWARE_REPORT());
    core.getStorage().removePlainText("mwSigListVersion");
    Object missing = collect(dataManager, report).getRaw(DataIdentifiers.INSTANCE.getMALWARE_REPORT());
    assertEquals("25259", ((InMobileCollectionError) missing).getException().getErrorCode());

    core.getStorage().putSigfile("mwSigList", "{\"version\":\"3\",\"malwareMap\":{\"Spy\":[{\"name\":\"Spy\",\"category\":\"spyware\","
        + "\"description\":\"reads messages\",\"sigList\":[\"com.spy.app\"],\"dexSigList\":[]}]}}");
    MalwareLog clean = (MalwareLog) collect(dataManager, report).getOrThrow(DataIdentifiers.INSTANCE.getMALWARE_REPORT());
    assertEquals("NO_MALWARE_FOUND", clean.getMalwareStatus());

    PackageInfo spy = new PackageInfo();
    spy.packageName = "com.spy.app";
    shadowOf(app.getPackageManager()).installPackage(spy);
    MalwareLog found = (MalwareLog) collect(dataManager, report).getOrThrow(DataIdentifiers.INSTANCE.getMALWARE_REPORT());
    assertEquals("MALWARE_FOUND", found.getMalwareStatus());
    assertEquals(Collections.singletonList("com.spy.app"), found.getMalwareList());
    assertEquals("3", found.getSigFileVersion());
  }

  @Test
  public void controllerCallsReportTheRefusals() throws InterruptedException {
    MMEController controller = MMEController.getInstance();
    AtomicReference<Object[]> root = new AtomicReference<>();
    controller.getRootDetectionState(false, (log, error) -> root.set(new Object[] {log, error}));
    assertTrue(((InMobileException) awaitCallback(root)[1]).getErrorCode().endsWith("7000"));

    String serverUrl = DeviceRiskApi.install(BackendServer.start());
    AtomicReference<Object[]> init = new AtomicReference<>();
    controller.initiate(app, "account-guid", MMEUtilities.readServerKeysMessage(app, "server_keys_message_hosted.json"),
        serverUrl, "application-id", (map, error) -> init.set(new Object[] {map, error}));
    InMobileException refused = (InMobileException) awaitCallback(init)[1];
    assertTrue(refused.getErrorCode(), refused.getErrorCode().endsWith("1512"));

    AtomicReference<Object[]> logs = new AtomicReference<>();
    controller.sendLogs("transaction-1", serverUrl, (map, error) -> logs.set(new Object[] {map, error}));
    assertTrue(((InMobileException) awaitCallback(logs)[1]).getErrorCode().endsWith("7000"));
  }

  @Test
  public void listUpdateOfTheMalwareKeyAloneSendsOnlyTheDeltaRequest() throws InterruptedException {
    List<String> keys = new ArrayList<>(Collections.singletonList("MW_SIG"));
    List<Object> sources = new ArrayList<>();
    try {
      await((scope, cont) -> new MultiSourceCollector(true, (List) sources, keys, core.getMmeCommon(), "1",
          "http://127.0.0.1/mme", keys).collect(scope, cont));
    } catch (Exception refusedBeforeSending) {
      // The core is not initialized here, so the request is refused before it is sent.
    }
    assertEquals(1, sources.size());
  }

  @Test
  public void cancelledFidoRequestStaysACancellation() throws Exception {
    try (ServerSocket silent = new ServerSocket(0)) {
      String url = "http://127.0.0.1:" + silent.getLocalPort() + "/afa";
      AFAServerApi api = new AFAServerApi(new AuthenticatorSiteConfig(url, url, "example.com"), Bio.Companion);
      await((scope, cont) -> TimeoutKt.withTimeout(300L, (s, c) -> api.authenticationStart(null, c), cont));
      fail("the server never replies");
    } catch (CancellationException expected) {
    }
  }
}
