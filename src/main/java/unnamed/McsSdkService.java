/*
 * Declares a one-method Binder interface whose call takes an optional Bundle, with a stub for the
 * serving side and a proxy for the calling side. The proxy writes the interface token, a presence
 * flag and the Bundle into a parcel and sends transaction code 1. The stub's onTransact checks the
 * token, reads the flag and Bundle back in the same order and invokes call, so both sides must
 * agree on token and field order. A static default implementation can take over when a transaction
 * is not handled.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    void call(Bundle bundle) throws RemoteException;

    // --- Stub 基类 (Binder) ---
    public static abstract class McsSdkServiceStub extends Binder implements McsSdkService {
        public static final String ATTACHED_INTERFACE_TOKEN = "com.mcs.aidl.IMcsSdkService";
        public static final int TRANSACTION_CALL = 1;

        /**
         * Registering this object under the token lets queryLocalInterface in asInterface return
         * it directly for same-process callers.
         */
        public McsSdkServiceStub() {
            this.attachInterface(this, ATTACHED_INTERFACE_TOKEN);
        }

        /**
         * A null binder gives null. A local binder of this interface is returned as is, with no
         * parceling. Any other binder is wrapped in a proxy that marshals each call.
         */
        public static McsSdkService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface iin = binder.queryLocalInterface(ATTACHED_INTERFACE_TOKEN);
            if (iin != null && iin instanceof McsSdkService) {
                return (McsSdkService) iin;
            }
            return new McsSdkServiceProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Descriptor queries are answered with the token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(ATTACHED_INTERFACE_TOKEN);
                    return true;
                case TRANSACTION_CALL:
                    // A parcel carrying a different token is rejected. The following int is the
                    // presence flag written by the proxy, where 0 means the Bundle was null.
                    data.enforceInterface(ATTACHED_INTERFACE_TOKEN);
                    Bundle _arg0;
                    if (0 != data.readInt()) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    call(_arg0);
                    reply.writeNoException();
                    return true;
                // Unknown codes fall back to Binder's own handling.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class McsSdkServiceProxy implements McsSdkService {
            /**
             * Static, so every proxy shares it; setDefaultImpl sets it at most once.
             */
            public static McsSdkService defaultImpl;
            public IBinder remote;

            public McsSdkServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return ATTACHED_INTERFACE_TOKEN;
            }

            @Override
            public void call(Bundle bundle) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally on every path,
                // including the early return to the default implementation.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ATTACHED_INTERFACE_TOKEN);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // A false status means the remote did not handle the code. If a default
                    // implementation is registered, it receives the same Bundle instead, and the
                    // reply is not read.
                    boolean _status = remote.transact(TRANSACTION_CALL, _data, _reply, 0);
                    if (!_status && McsSdkServiceStub.getDefaultImpl() != null) {
                        McsSdkServiceStub.getDefaultImpl().call(bundle);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Only the first non-null implementation is accepted. Later calls return false and leave
         * the stored one unchanged.
         */
        public static boolean setDefaultImpl(McsSdkService impl) {
            if (McsSdkServiceProxy.defaultImpl == null && impl != null) {
                McsSdkServiceProxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        public static McsSdkService getDefaultImpl() {
            return McsSdkServiceProxy.defaultImpl;
        }
    }

    /**
     * No-op implementation: call does nothing, and asBinder returns null.
     */
    public static class McsSdkServiceDefault implements McsSdkService {
        @Override
        public void call(Bundle bundle) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
