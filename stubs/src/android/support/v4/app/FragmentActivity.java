// Compile/run shim, not the support library: Glide 3.8.0's RequestManagerRetriever names android.support.v4.app.FragmentActivity in signatures and instanceof checks, and the real support library clashes with androidx.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
