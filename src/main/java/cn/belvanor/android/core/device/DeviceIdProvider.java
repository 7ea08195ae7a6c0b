/*
 * Gives each install one stable UUID: the first call makes a random one and stores it under
 * "deviceId", and later calls from any instance parse the stored string back.
 */
package cn.belvanor.android.core.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's id: a random UUID made on first use and kept in SharedPreferences.
 */
public class DeviceIdProvider {
    private final SharedPreferences prefs;

    public DeviceIdProvider(Context context) {
        prefs = context.getSharedPreferences("DeviceIdProvider", Context.MODE_PRIVATE);
    }

    public UUID getDeviceId() {
        // One lock for all instances, so two threads on first use can't make two ids.
        synchronized (DeviceIdProvider.class) {
            String id = prefs.getString("deviceId", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                // apply updates the in-memory preferences at once and writes the file later, so
                // the next call inside the lock already finds the id.
                prefs.edit().putString("deviceId", id).apply();
            }
            return UUID.fromString(id);
        }
    }
}
