/*
 * Binder interface with one call, getPictureContent, split into a server-side Stub and a
 * client-side Proxy. A service subclasses Stub, and clients pass the IBinder they receive to
 * asInterface. That returns the Stub itself in the same process, or a Proxy otherwise. The Proxy
 * writes the path into a Parcel under the interface descriptor; the Stub's onTransact reads it in
 * the same order, runs the implementation and writes the string array back. If a transaction is
 * not handled, the Proxy can fall back to a default implementation registered through
 * setDefaultImpl.
 */
package com.dalvitro.p2.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDatabaseService extends android.os.IInterface
{
    public abstract class Stub extends Binder implements IDatabaseService
    {
        private static final String DESCRIPTOR = "com.dalvitro.p2.service.IDatabaseService";

        /**
         * Transaction code of the first and only method; the Proxy and onTransact must use the
         * same value.
         */
        static final int TRANSACTION_getPictureContent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub(){
            // Registering the descriptor lets queryLocalInterface find this object, so
            // same-process callers skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDatabaseService asInterface(android.os.IBinder obj){
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IDatabaseService))) {
                return ((IDatabaseService) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder(){
            return this;
        }

        @Override
        public boolean onTransact
                (
                        int code,
                        Parcel data,
                        Parcel reply,
                        int flags
                ) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code)
            {
                // Answers the framework's descriptor query with this interface's name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_getPictureContent: {
                    // Rejects the parcel unless the caller wrote the matching interface token
                    // first, as the Proxy does.
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                     String[] _result = this.getPictureContent(_arg0);
                    // The no-exception marker must come before the array, because the Proxy calls
                    // readException before createStringArray.
                    reply.writeNoException();
                        reply.writeStringArray(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDatabaseService
        {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder(){
                return mRemote;
            }

            public String getInterfaceDescriptor(){
                return DESCRIPTOR;
            }

            @Override
            public  String[]  getPictureContent
                    (
                            String aString
                    ) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                String[] _result = null;
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(aString);
                    // A false status means the remote did not handle the code; only then is the
                    // default implementation consulted.
                    boolean _status = mRemote.transact(TRANSACTION_getPictureContent, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getPictureContent(aString);
                    }
                    // Rethrows any exception the remote side reported, before the array is read.
                    _reply.readException();
                    _result = _reply.createStringArray();
                }
                finally
                {
                    // Both parcels come from Parcel.obtain's pool and are returned on every path,
                    // including the early return or an exception.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
                /**
                 * This field is set by {@link Stub#setDefaultImpl(IDatabaseService)}
                 */
                public static IDatabaseService sDefaultImpl;
            }

        /**
         * A null argument is ignored and returns false, leaving any stored implementation
         * unchanged.
         */
        public static boolean setDefaultImpl(IDatabaseService impl){
            // The fallback implementation can only be set once.
            if (Proxy.sDefaultImpl == null && impl != null)
            {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        public static IDatabaseService getDefaultImpl(){
            return Proxy.sDefaultImpl;
        }
    }

     String[] getPictureContent(String aString) throws RemoteException;

    class Default implements IDatabaseService {

        @Override
        public String[] getPictureContent(String aString) throws RemoteException {
            // Returns null whatever path is given, so callers receive no content.
            return null;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

}
