package com.branovex.sdk;

import android.app.Activity;

// PLACEHOLDER so that Home compiles: issue 8 replaces it with the real screen.
public class ShowShareWay extends Activity {
}
