package cl.rentabex.mobile.droid;

import phone.Phone;

/**
 * Robolectric's test double of the app's Application (not app code): Robolectric picks a
 * Test&lt;AppClass&gt; in the same package by itself, so every test and the start command get the
 * phone stand-ins installed before the app starts.
 */
public class TestRentabexApplication extends RentabexApplication {

  @Override
  public void onCreate() {
    Phone.install();
    super.onCreate();
  }
}
