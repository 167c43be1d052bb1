/*
 * Declares one remote call that returns a d_2 built from a d_2 and four further arguments.
 */
package plus.internal;

import android.os.IInterface;
import android.os.RemoteException;

import q4.d_2;

public interface PlusOneButtonCreator extends IInterface {
    d_2 newPlusOneButton(d_2 context, int i, int i2, String s, int i3) throws RemoteException;
}
