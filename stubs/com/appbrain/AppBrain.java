// Stand-in for the AppBrain ad service: init connects to nothing.
package com.appbrain;

import android.content.Context;

public class AppBrain {

	public static void init(Context context) {
	}
}
