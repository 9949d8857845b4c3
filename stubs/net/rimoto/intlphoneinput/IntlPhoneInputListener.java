// Stand-in for the phone number input net.rimoto.intlphoneinput (not served by the registries here);
// the validity listener that the profile screen sets.
package net.rimoto.intlphoneinput;

import android.view.View;

public interface IntlPhoneInputListener {
    void done(View view, boolean isValid);
}
