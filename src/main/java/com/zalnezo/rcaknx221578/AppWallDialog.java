package com.zalnezo.rcaknx221578;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Shows the current ad's wall; dismisses the progress dialog once the wall has loaded.
 */
class AppWallDialog extends OverlayDialog
{
	AppWallDialog(Activity activity, ProgressDialog progressDialog)
	{
		super(activity, progressDialog);
	}
}
