// Stand-in for Firebase Cloud Messaging's token store: keeps the one token made on this device.
package com.google.firebase.messaging;

import java.util.UUID;

public final class a_2 {
    private String token;

    public synchronized String token() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
