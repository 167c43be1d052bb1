/*
 * Carries a create-wallet-objects payload and a request id to the connected client. executeOn
 * casts the client to NotificationLayouts, and execute forwards both values to processRequest and
 * then sets the task's status to Status.X.
 */
package app.wallet2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.ApiBase;
import api.ApiClient;
import app.wallet.CreateWalletObjectsRequest;
import app.wallet.WalletApi;

public final class PaymentRequestTask extends WalletApi.ApiTask {
  public final CreateWalletObjectsRequest payload;
  public final int requestId;

  public PaymentRequestTask(PaymentRequestDispatcher dispatcher, ApiClient s,
      CreateWalletObjectsRequest payload,
      int requestId) {
    super(s);
    this.payload = payload;
    this.requestId = requestId;
  }

  @Override
  public final void execute(NotificationLayouts ln) {
    ln.processRequest(payload, requestId);
    setStatus(Status.X);
  }

  @Override
  public final void executeOn(ApiBase.Client client) throws RemoteException {
    execute((NotificationLayouts) client);
  }
}
