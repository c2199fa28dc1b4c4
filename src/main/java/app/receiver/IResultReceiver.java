/*
 * Defines a one-method binder interface that delivers an int result code and an optional Bundle
 * across processes. Stub is the receiving side: it registers under a fixed descriptor and unpacks
 * transaction 1 into onReceiveResult. asInterface returns the local object when the binder lives
 * in this process and otherwise wraps it in Proxy. Proxy is the sending side; it writes the parcel
 * layout Stub reads and sends it as a one-way call.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    void onReceiveResult(int i, Bundle bundle);

    class ParcelHelper {
        private static <T> T readParcelable(Parcel in, Parcelable.Creator<T> creator) {
            // A leading int marks presence: 0 means the sender wrote null and nothing follows, and
            // any other value means the object's data comes next.
            if (in.readInt() != 0) {
                return creator.createFromParcel(in);
            }
            return null;
        }
    }

    abstract class Stub extends Binder implements IResultReceiver {
        public Stub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static IResultReceiver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface yields an object only when the binder was created in this
            // process under the matching descriptor; otherwise calls are marshalled through a
            // Proxy.
            IInterface iin = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (iin == null || !(iin instanceof IResultReceiver)) {
                return new Proxy(binder);
            }
            return (IResultReceiver) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes from 1 through 16777215 have their interface token checked; codes outside
            // that range, such as the descriptor query below, carry none.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("android.support.v4.os.IResultReceiver");
            }
            // 1598968902 is the interface transaction: answer with the descriptor
            if (code == 1598968902) {
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            } else if (code != 1) {
                // Codes other than 1 and the descriptor query fall to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                onReceiveResult(data.readInt(), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            }
        }

        private static class Proxy implements IResultReceiver {
            private IBinder binder;

            Proxy(IBinder binder2) {
                this.binder = binder2;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // same layout as read in Stub.onTransact: code 1, int, flagged Bundle
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY makes transact return without waiting for the receiver, which is
                    // why no reply parcel is passed.
                    this.binder.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    // the remote side is gone; the result is dropped
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
