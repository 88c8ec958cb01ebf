package com.google.android.gms.ads;

import android.app.Activity;

/** An ads activity, which ActivityTracker must not track. */
public class AdActivity extends Activity {
}
