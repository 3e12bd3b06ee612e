package callbacks;

import com.belnevio.InMobileException;
import com.belnevio.InMobileStringObjectMapCallback;
import com.solletor.accertify.InMobileModule;

import java.util.Map;

/**
 * The device-risk SDK's answer to InMobileModule's initialize (kind 0) or sendLogs (kind 1),
 * passed on to JS as "success" or "error".
 */
public final class ResultCallback implements InMobileStringObjectMapCallback {
  public final InMobileModule module;
  public final String tag;
  public final int kind;

  public ResultCallback(InMobileModule module, String tag, int kind) {
    this.module = module;
    this.tag = tag;
    this.kind = kind;
  }

  @Override
  public void onComplete(Map map, InMobileException error) {
    String result = error == null ? "success" : "error";
    if (kind == 0) {
      InMobileModule.emitInitResult(module, result);
    } else {
      InMobileModule.emitLogResult(module, result);
    }
  }
}
