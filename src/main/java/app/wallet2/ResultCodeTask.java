/*
 * Has the same shape as PaymentRequestTask but carries only a result code. executeOn casts the
 * client to NotificationLayouts, and execute passes the code to notifyResultCode and then sets
 * status Status.X.
 */
package app.wallet2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.ApiBase;
import api.ApiClient;
import app.wallet.WalletApi;

public final class ResultCodeTask extends WalletApi.ApiTask {
  public final int code;

  public ResultCodeTask(WalletServiceImpl service, ApiClient s, int resultCode) {
    super(s);
    this.code = resultCode;
  }

  @Override
  public final void execute(NotificationLayouts ln) {
    ln.notifyResultCode(code);
    setStatus(Status.X);
  }

  @Override
  public final void executeOn(ApiBase.Client client) throws RemoteException {
    execute((NotificationLayouts) client);
  }
}
