package com.branovex.sdk;

import android.app.Activity;

// PLACEHOLDER so that Home compiles: issue 11 replaces it with the real screen.
public class MessageDetail extends Activity {
}
