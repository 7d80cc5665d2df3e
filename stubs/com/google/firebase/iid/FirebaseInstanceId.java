package com.google.firebase.iid;

/**
 * Stand-in for Firebase's InstanceId. No Firebase server assigns this app an instance token, so
 * getToken answers null, as the SDK does before a token has been assigned.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return null;
    }
}
