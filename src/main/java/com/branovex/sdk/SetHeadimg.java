package com.branovex.sdk;

import android.app.Activity;

// PLACEHOLDER so that Home compiles: issue 7 replaces it with the real screen.
public class SetHeadimg extends Activity {
}
