/* Stand-in for the ViewBinding interface of com.android.databinding:viewbinding (not served by any registry), which the served ViewDataBinding implements. */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
