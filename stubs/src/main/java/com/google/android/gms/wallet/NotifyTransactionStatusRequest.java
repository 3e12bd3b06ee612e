// Stand-in for Google Wallet's NotifyTransactionStatusRequest (Play services).
package com.google.android.gms.wallet;

public class NotifyTransactionStatusRequest {
  public interface Status {
    int SUCCESS = 1;
  }

  String googleTransactionId;
  int status;
  String detailedReason;

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private final NotifyTransactionStatusRequest request = new NotifyTransactionStatusRequest();

    public Builder setGoogleTransactionId(String id) {
      request.googleTransactionId = id;
      return this;
    }

    public Builder setStatus(int status) {
      request.status = status;
      return this;
    }

    public Builder setDetailedReason(String reason) {
      request.detailedReason = reason;
      return this;
    }

    public NotifyTransactionStatusRequest build() {
      return request;
    }
  }
}
