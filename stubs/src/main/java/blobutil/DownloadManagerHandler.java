// Stand-in for react-native-blob-util's download progress poller (renamed
// blobutil.DownloadManagerHandler): the download id and the handler it reports to.
package blobutil;

import android.os.Handler;

public class DownloadManagerHandler {
  public final Handler messageHandler;
  public final long downloadId;

  public DownloadManagerHandler(Handler messageHandler, long downloadId) {
    this.messageHandler = messageHandler;
    this.downloadId = downloadId;
  }
}
