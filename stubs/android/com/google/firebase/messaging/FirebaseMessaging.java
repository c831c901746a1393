// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (push service); not the vendor's code.
// Topic subscriptions are kept in memory only, so a test can see what the app subscribed to.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final Set<String> TOPICS = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        synchronized (TOPICS) {
            TOPICS.add(topic);
        }
    }

    /** The topics subscribed so far in this process (a copy), for tests. */
    public static Set<String> getSubscribedTopics() {
        synchronized (TOPICS) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(TOPICS));
        }
    }

    /** Forgets the subscriptions (the set lives as long as the class, across Robolectric tests). */
    public static void clearSubscribedTopics() {
        synchronized (TOPICS) {
            TOPICS.clear();
        }
    }
}
