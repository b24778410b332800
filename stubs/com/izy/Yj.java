// Stand-in for outside code (com.izy.Yj) that cannot be had. It does nothing and decodes nothing;
// only the member the app calls.
package com.izy;

import android.content.Context;

public class Yj {

    public static void a(Context context) {
    }
}
