/*
 * Server side of the binder interface. A subclass supplies the four methods, and onTransact
 * decodes each incoming parcel by transaction code, calls the matching method and writes the reply
 * in the layout UpdateMySharingProxy expects. asInterface returns the local object when caller and
 * service share a process, and a proxy otherwise.
 */
package cn.belvanor.android.tikiwhere;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import cn.belvanor.android.tikiwhere.model.SharingModel;

public abstract class UpdateMySharingStub extends Binder implements UpdateMySharingAidl {

    public UpdateMySharingStub() {
        // Registering under the descriptor lets queryLocalInterface find this object for callers
        // in the same process.
        this.attachInterface(this, "cn.belvanor.android.tikiwhere.UpdateMySharingAidl");
    }

    public static UpdateMySharingAidl asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        // A local match skips parcelling entirely; a binder from another process returns null here
        // and is wrapped in a proxy.
        IInterface iface = binder.queryLocalInterface("cn.belvanor.android.tikiwhere.UpdateMySharingAidl");
        if (iface != null && iface instanceof UpdateMySharingAidl) {
            return (UpdateMySharingAidl) iface;
        }

        return new UpdateMySharingProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        // INTERFACE_TRANSACTION answers a descriptor query with the interface name.
        case INTERFACE_TRANSACTION:
            reply.writeString("cn.belvanor.android.tikiwhere.UpdateMySharingAidl");
            return true;
        case 1: // getCurrentLocation
            data.enforceInterface("cn.belvanor.android.tikiwhere.UpdateMySharingAidl");
            Location location1 = this.getCurrentLocation();
            // writeNoException is written before the result because the proxy calls readException
            // before reading the flag.
            reply.writeNoException();

            if (location1 != null) {
                reply.writeInt(1);
                // PARCELABLE_WRITE_RETURN_VALUE marks the Location as a return value.
                location1.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
                reply.writeInt(0);
            }

            return true;
        case 2: // getLastLocation
            data.enforceInterface("cn.belvanor.android.tikiwhere.UpdateMySharingAidl");
            Location location2 = this.getLastLocation();
            reply.writeNoException();

            if (location2 != null) {
                reply.writeInt(1);
                location2.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
                reply.writeInt(0);
            }

            return true;
        case 3: // addSharing
            data.enforceInterface("cn.belvanor.android.tikiwhere.UpdateMySharingAidl");
            SharingModel modelSharing = null;

            // A 0 flag leaves the sharing null, so the method receives null rather than an empty
            // model.
            if (data.readInt() != 0) {
                modelSharing = SharingModel.CREATOR.createFromParcel(data);
            }

            this.addSharing(modelSharing);
            reply.writeNoException();
            return true;
        case 4: // addReceivedSharing
            data.enforceInterface("cn.belvanor.android.tikiwhere.UpdateMySharingAidl");
            SharingModel receivedSharing = null;
            if (data.readInt() != 0) {
                receivedSharing = SharingModel.CREATOR.createFromParcel(data);
            }

            this.addReceivedSharing(receivedSharing);
            reply.writeNoException();

            return true;
        }
        // Unknown codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}
