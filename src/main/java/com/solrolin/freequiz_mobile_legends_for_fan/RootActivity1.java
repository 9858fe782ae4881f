package com.solrolin.freequiz_mobile_legends_for_fan;

import android.app.Activity;

/**
 * Base activity of the settings screen.
 */
public class RootActivity1 extends Activity {
}
