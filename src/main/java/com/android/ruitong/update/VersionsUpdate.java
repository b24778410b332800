/*
 * Declares an Activity subclass with no members, so it behaves as a plain Activity.
 */
package com.android.ruitong.update;

import android.app.Activity;

public class VersionsUpdate extends Activity {
}
