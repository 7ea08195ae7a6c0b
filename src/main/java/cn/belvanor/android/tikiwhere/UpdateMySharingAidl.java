/*
 * Declares a binder interface for reading the current and last location and for pushing own or
 * received sharings across processes; each call can throw RemoteException.
 */
package cn.belvanor.android.tikiwhere;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import cn.belvanor.android.tikiwhere.model.SharingModel;

public interface UpdateMySharingAidl extends IInterface {
    Location getCurrentLocation() throws RemoteException;

    Location getLastLocation() throws RemoteException;

    void addSharing(SharingModel sharing) throws RemoteException;

    void addReceivedSharing(SharingModel sharing) throws RemoteException;
}
