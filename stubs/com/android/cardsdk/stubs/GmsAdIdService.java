package com.android.cardsdk.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for Google Play services' advertising-id service: a Binder answering FIRST_CALL_TRANSACTION
 * with an id it made once, registered for bindService through Robolectric's ShadowApplication.
 */
public class GmsAdIdService extends Binder {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    /**
     * A random UUID made once per process, unlike Play services, whose advertising id stays the
     * same across runs until the user resets it.
     */
    public static final String ID = UUID.randomUUID().toString();

    public static void install() {
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.google.android.gms", "AdvertisingIdService"), new GmsAdIdService());
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        reply.writeString(ID);
        return true;
    }
}
