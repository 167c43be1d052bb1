/*
 * Implements RequestDispatcher by wrapping each create-wallet-objects request and its request code
 * in a PaymentRequestTask, then passing that task to ApiClient.execute.
 */
package app.wallet2;

import api.ApiClient;
import app.wallet.CreateWalletObjectsRequest;
import wallet.model.RequestDispatcher;

public final class PaymentRequestDispatcher implements RequestDispatcher {
  @Override
  @annotation.SuppressMissingRemote("MissingRemoteException")
  public final void dispatch(ApiClient s, CreateWalletObjectsRequest request, int requestCode) {
    s.execute(new PaymentRequestTask(this, s, request, requestCode));
  }
}
