/*
 * Keeps one shared wait dialog. The dialog is created by reflection from the class name in
 * keys[0], and it is recreated whenever it is missing or destroyed. Both public methods
 * synchronize on the class, so creating the dialog and checking it cannot interleave.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.ui.utils.WaitDialog;

public final class ProgressDialogManager {
	
	private static final String[] keys = {
		decode(toChars("")),
		decode(toChars(""))
	};
	private static WaitDialog     progressDialog = null;
	
	public static synchronized WaitDialog getProgressDialog()
	{
		if((progressDialog==null) || (progressDialog.isDestroyed()))
		{
			try
			{
				progressDialog = (WaitDialog) (Class.forName(keys[0]).newInstance());
			}
			catch (Exception e)
			{
				// On failure the error is only logged, and the old value is returned: null if none
				// existed, or the destroyed instance.
				ErrorLog.log(keys[1] , e);
			}
		}
		return progressDialog;
	}

	private static String decode(char[] cArray)
	{
		for(int n=0,nLg=cArray.length;nLg>n;++n)
		{
			int c;
			switch(n%5)
			{
					case 0:c = 51;break;
					case 1:c = 31;break;
					case 2:c = 48;break;
					case 3:c = 99;break;
					default:c = 44;break;
			}
			cArray[n] ^= c;
		}
		return (new String(cArray)).intern();
	}
	private static char[] toChars(String s)
	{
		char [] cArray = s.toCharArray();
		if(cArray.length==1)
		{
			cArray[0] ^= 44;
		}
		return cArray;
	}

	public static final synchronized boolean isShown()
	{
		// Never creates a dialog, and gives false before the first creation.
		return progressDialog != null ? progressDialog.isShown() : false;
	}
}
