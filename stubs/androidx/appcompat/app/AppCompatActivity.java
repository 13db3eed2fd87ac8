/* Stand-in for androidx.appcompat, served only as AARs that this build cannot use: the app calls
 * only Activity members on it. */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Extends Activity, not FragmentActivity as in AndroidX.
 */
public class AppCompatActivity extends Activity {
}
