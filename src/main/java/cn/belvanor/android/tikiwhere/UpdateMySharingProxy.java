/*
 * Client side of the binder interface. Each call writes the interface token and its arguments into
 * a parcel, sends the parcel to the remote binder under a fixed transaction code from 1 to 4, and
 * reads back any thrown exception and the result. The codes and parcel layout must match
 * UpdateMySharingStub.onTransact exactly.
 */
package cn.belvanor.android.tikiwhere;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.belvanor.android.tikiwhere.model.SharingModel;

class UpdateMySharingProxy implements UpdateMySharingAidl {

    private IBinder remote;

    UpdateMySharingProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public Location getCurrentLocation() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Location location = null;

        try {
            // The token lets the stub's enforceInterface reject a parcel meant for another
            // interface.
            data.writeInterfaceToken("cn.belvanor.android.tikiwhere.UpdateMySharingAidl");
            this.remote.transact(1, data, reply, 0);
            // readException rethrows any exception the stub recorded, before any result is read.
            reply.readException();
            // A leading int flags the result: 0 means null, and any other value means a Location
            // follows.
            if (reply.readInt() != 0) {
                location = Location.CREATOR.createFromParcel(reply);
            }
        } finally {
            // Both parcels are returned to the pool in the finally block, even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }

        return location;
    }

    @Override
    public Location getLastLocation() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Location location = null;

        try {
            data.writeInterfaceToken("cn.belvanor.android.tikiwhere.UpdateMySharingAidl");
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            if (reply.readInt() != 0) {
                location = Location.CREATOR.createFromParcel(reply);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }

        return location;
    }

    @Override
    public void addSharing(SharingModel sharing) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.belvanor.android.tikiwhere.UpdateMySharingAidl");
            // The same presence flag precedes the argument, so a null sharing is sent as a single
            // 0.
            if (sharing != null) {
                data.writeInt(1);
                sharing.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(3, data, reply, 0);
            reply.readException();

        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void addReceivedSharing(SharingModel sharing) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("cn.belvanor.android.tikiwhere.UpdateMySharingAidl");
            if (sharing != null) {
                data.writeInt(1);
                sharing.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Code 4 is dispatched to addReceivedSharing on the stub side.
            this.remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

}
