/*
 * Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding is served only by
 * Google's repository, not here): the one member the committed *Binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
