package com.branovex.sdk;

import android.app.Activity;

// PLACEHOLDER so that Home compiles: issue 10 replaces it with the real screen.
public class MessageSend extends Activity {
}
