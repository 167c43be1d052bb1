/*
 * Creates a button View through a remotely loaded creator and falls back to a local e_2 on any
 * failure. createPlusOneButton gets the creator from the shared INSTANCE, wraps the context with
 * G8, calls newPlusOneButton and turns the result into a View with F8. a turns a binder into a
 * PlusOneButtonCreator, using a local object when one is there and a proxy otherwise.
 */
package plus.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;

import q4.f_2;
import q4.h_2;
import v5.e_2;

public final class PlusOneButtonCreatorLoader extends h_2 {
    public static final PlusOneButtonCreatorLoader INSTANCE = new PlusOneButtonCreatorLoader();

    public PlusOneButtonCreatorLoader() {
        super("com.google.android.gms.plus.plusone.PlusOneButtonCreatorImpl");
    }

    public static View createPlusOneButton(Context context, int i, int i2, String str, int i3) {
        try {
            // A null str throws inside the try block, so the caller gets the fallback view and not
            // the exception.
            if (str == null) {
                throw new NullPointerException();
            }
            return (View) f_2.F8(((PlusOneButtonCreator) INSTANCE.b(context)).newPlusOneButton(f_2.G8(context), i, i2, str, i3));
        } catch (Exception e) {
            // Any exception, including a failed cast to View, yields an e_2 built from context and
            // i.
            return new e_2(context, i);
        }
    }

    @Override
    public final Object a(IBinder iBinder) {
        // A null binder yields a null creator.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.plus.internal.IPlusOneButtonCreator");
        return queryLocalInterface instanceof PlusOneButtonCreator ? (PlusOneButtonCreator) queryLocalInterface : new PlusOneButtonCreatorProxy(iBinder);
    }
}
