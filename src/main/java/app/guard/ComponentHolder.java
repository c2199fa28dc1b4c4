/*
 * Creates one IdentityStore and one TokenStore from a context at construction, and its getters
 * return those same two instances for as long as the holder lives.
 */
package app.guard;

import android.content.Context;

/**
 * Builds the stores once, so every reader shares the same session store.
 */
public final class ComponentHolder {
  public final IdentityStore sessionStore;
  public final TokenStore deviceStore;

  public ComponentHolder(Context context) {
    this.sessionStore = new IdentityStore(context);
    this.deviceStore = new TokenStore(context);
  }

  public IdentityStore getSessionStore() {
    return sessionStore;
  }

  public TokenStore getDeviceStore() {
    return deviceStore;
  }
}
