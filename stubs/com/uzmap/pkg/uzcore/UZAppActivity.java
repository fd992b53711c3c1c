// Stand-in for the uzmap engine's activity (the engine is not served by any registry): a plain Activity.
package com.uzmap.pkg.uzcore;

import android.app.Activity;

public class UZAppActivity extends Activity {
}
