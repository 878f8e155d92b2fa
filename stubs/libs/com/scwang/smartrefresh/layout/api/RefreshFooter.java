/* Stand-in for the SmartRefreshLayout library (not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    /** The view shown at the bottom of the layout while a load-more runs. */
    View getView();
}
