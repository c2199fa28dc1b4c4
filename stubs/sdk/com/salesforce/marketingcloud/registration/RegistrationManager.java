package com.salesforce.marketingcloud.registration;

/**
 * Stand-in for the Marketing Cloud SDK's registration manager (see MarketingCloudSdk). Only the
 * members the app calls: an editor that sets the contact key.
 */
public final class RegistrationManager {
    private String contactKey;

    public String getContactKey() {
        return contactKey;
    }

    public Editor edit() {
        return new Editor();
    }

    public final class Editor {
        private String pendingContactKey;

        public Editor setContactKey(String contactKey) {
            this.pendingContactKey = contactKey;
            return this;
        }

        public boolean commit() {
            // Only stores the key; the real SDK also uploads a registration.
            contactKey = pendingContactKey;
            return true;
        }
    }
}
