// Stand-in for zhy autolayout's AutoLayoutActivity: a plain Activity.
package com.zhy.autolayout;

import android.app.Activity;

public class AutoLayoutActivity extends Activity {
}
