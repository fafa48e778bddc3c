/*
 * Binds to the Play services advertising-id service, waits on a one-slot queue for the binder that
 * onServiceConnected hands over, then makes one raw Binder call and reads the id string from the
 * reply. Once bindService has succeeded, the connection is always unbound and both parcels
 * recycled, whether the call returns or throws.
 */
package com.android.cardsdk.sdklib.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the advertising id from Google Play services. Blocks until the service connects, so it is
 * not to be called on the main thread, where the connection arrives.
 */
public class AdvertisingIdInfo {
    public final String id;

    private AdvertisingIdInfo(String id) {
        this.id = id;
    }

    public static AdvertisingIdInfo fetch(Context context) throws Exception {
        // Capacity 1: offer drops a binder from a second connection instead of blocking the main
        // thread.
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<IBinder>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // A false return throws here, before any parcel is obtained, so the finally block is not
        // reached.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IllegalStateException("Google Play services not available");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Waits at most 10 seconds; null means the service never connected in that time.
            IBinder binder = binders.poll(10, TimeUnit.SECONDS);
            if (binder == null) {
                throw new IllegalStateException("Google Play services not connected");
            }
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // The interface token goes first because the service checks it; the reply holds an
            // exception marker, then the id.
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows an exception the service wrote into the reply, before the id string is
            // read.
            reply.readException();
            return new AdvertisingIdInfo(reply.readString());
        } finally {
            data.recycle();
            reply.recycle();
            context.unbindService(connection);
        }
    }
}
