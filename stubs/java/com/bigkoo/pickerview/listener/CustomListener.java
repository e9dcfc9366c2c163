// Working replacement of Android-PickerView 3.x listener.CustomListener: hands the app its own
// picker layout (given by setLayoutRes) so it can wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
