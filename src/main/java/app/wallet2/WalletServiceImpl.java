/*
 * Implements WalletService by wrapping each call's arguments in an operation object bound to this
 * service and the given client, then handing it to ApiClient.execute. The four void methods
 * discard what execute returns, while requestPayment and getInstruments return it as a
 * PendingResult of AvailabilityResult. sendResultCode is the one that uses ResultCodeTask.
 */
package app.wallet2;

import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.MaskedWalletRequest;

import api.ApiClient;
import api.AvailabilityResult;
import api.PendingResult;
import app.wallet.PaymentRequest;
import app.wallet.WalletService;

@annotation.SuppressMissingRemote(value = "MissingRemoteException")
public final class WalletServiceImpl implements WalletService {

  @Override
  public final void loadFullWallet(ApiClient s, FullWalletRequest request, int requestCode) {
    s.execute(new FullWalletRequestOperation(this, s, request, requestCode));
  }

  @Override
  public final void sendTransaction(ApiClient s, String key, String value, int requestCode) {
    // The key and value are passed through unchanged, together with the request code, to
    // TransactionOperation.
    s.execute(new TransactionOperation(this, s, key, value, requestCode));
  }

  @Override
  public final void sendResultCode(ApiClient s, int resultCode) {
    s.execute(new ResultCodeTask(this, s, resultCode));
  }

  @Override
  public final void loadMaskedWallet(ApiClient s, MaskedWalletRequest request, int requestCode) {
    s.execute(new MaskedWalletRequestOperation(this, s, request, requestCode));
  }

  @Override
  public final PendingResult<AvailabilityResult> requestPayment(ApiClient client,
      PaymentRequest paymentRequest) {
    return client.execute(new ProxyOperation(this, client, paymentRequest));
  }

  @Override
  public final PendingResult<AvailabilityResult> getInstruments(ApiClient client) {
    return client.execute(new GetInstrumentsOperation(this, client));
  }
}
