/*
 * Reads facts about the running Android device: storage paths and sizes, SDK and OS version,
 * device id, emulator detection and Google Play Services availability. Every fixed text the
 * methods compare against or pass on is read by index from decodedStrings, which is filled when
 * the class loads by running each entry through toXorChars and then xorDecode. The methods that
 * touch protected resources first call WDAppManager.checkPermissions and turn its WDAppException
 * into this layer's exception type.
 */
package fr.pcsoft.wdjava.core.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import fr.pcsoft.wdjava.core.application.ApplicationConstants;
import fr.pcsoft.wdjava.core.application.ApplicationSettings;
import fr.pcsoft.wdjava.core.application.WDAppException;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.log.ErrorLog;
import fr.pcsoft.wdjava.core.exception.WDFunctionException;
import fr.pcsoft.wdjava.core.sdk.WDSdkVersion;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.ui.dialogue.WDDialogManager;
import fr.pcsoft.wdjava.ui.utils.WDVersionUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Permet de récupérer différentes informations concernant le support.
 */
public final class DeviceUtils {
    // Contient les chaines utilisées par la classe
	private static final String[] decodedStrings = {

            // Liste des chaines chiffrées

            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
    };

	/**
	 * Retourne le <code>File</code> qui permet d'accéder à la carte SD du support.
	 */
	public static final File getExternalStorageDirectory() {
		// The permission check runs only from the SDK level in WDSdkVersion.RUNTIME_PERMISSIONS
		// on; below it, the directory is returned directly.
		if (isSdkVersionAtLeast(WDSdkVersion.RUNTIME_PERMISSIONS)) {
			try {
				WDAppManager.checkPermissions(new String[]{
					
				});
			} catch (WDAppException e) {
				// Turns a refused permission into a FileException that carries the same message,
				// with code 0.
				throw new FileException(e.getMessage(), (byte) 0);
			}
		}
		return Environment.getExternalStorageDirectory();
	}

    /**
     * XORs each character in place with a key that repeats every five positions, chosen by i % 5,
     * and returns the result as an interned String.
     */
    private static String xorDecode(char[] encoded) {
        int length = encoded.length;
        for (int i = 0; length > i; i++) {
            int xor;
            switch (i % 5) {
                case 0:
                    xor = 65;
                    break;
                case 1:
                    xor = 33;
                    break;
                case 2:
                    xor = 101;
                    break;
                case 3:
                    xor = 76;
                    break;
                default:
                    xor = 25;
                    break;
            }
            encoded[i] = (char) (encoded[i] ^ xor);
        }
        // intern() makes equal results share one String instance.
        return new String(encoded).intern();
    }

	/**
	 * Permet d'afficher une erreur dans le logcat.
	 * 
	 * @param erreur
	 *             Le message à afficher
	 */
	public static final void logError(String erreur) {
		// The application name is the log tag, and a null message is logged as "".
		Log.e(WDProjet.getInstance().getNomApplication(), erreur == null ? "" :erreur); //$NON-NLS-1$
	}

	/**
	 * Permet de savoir si la version de l'OS est supérieur ou égale à un niveau donnée.
	 * 
	 * @param version
	 *             La version minimum
	 *             
	 * @return <code>true</code> si la version de l'OS est supérieur ou égale.
	 */
	public static final boolean isSdkVersionAtLeast(WDSdkVersion version) {
		return android.os.Build.VERSION.SDK_INT >= version.apiLevel;
	}

	/**
	 * Permet de savoir si le support correspond au device donné.
	 * 
	 * @param deviceType
	 *             Le device
	 * @return <code>true/false</code>
	 */
    public static final boolean matchesDeviceType(DeviceType deviceType) {
		// Each case compares Build fields with entries of decodedStrings; FILE_OUTPUT and
		// EXTENDED_SMS_API have no case and return false.
		boolean ok = true;
		switch (deviceType) {
			case SAMSUNG_GALAXY_S_JAPAN:
				// The brand, product and device are joined into one string, which must equal entry
				// 15 exactly.
				ok = decodedStrings[15].equals(new StringBuffer().append(Build.BRAND).append("").append(Build.PRODUCT).append("").append(Build.DEVICE).toString());
				break;
			case APPLE_IPAD_RETINA_DISPLAY_NEW:
				ok = Build.MODEL.equals(decodedStrings[16]);
				break;
			case APPLE_IPHONE_4:
				ok = Build.MODEL.equals(decodedStrings[13]);
				break;
			case APPLE_IPHONE_4S:
				ok = Build.MODEL.equals(decodedStrings[14]);
				break;
			case SMARTPHONE_OPPO_R7000:
				// Both the model and the brand must match; the Lenovo case below checks entries 18
				// and 17 in the same way.
				ok = Build.MODEL.equals(decodedStrings[11]) && Build.BRAND.equals(decodedStrings[12]);
				break;
			case SMARTPHONE_LENOVO_A850:
				ok = Build.MODEL.equals(decodedStrings[18]) && Build.BRAND.equals(decodedStrings[17]);
				break;
			default:
				ok = false;
				break;
		}
		return ok;
	}

    /**
	 * @deprecated Permet de savoir la disponibilité de la Mémoire externe
	 * 
	 * @return 0, 1 ou 2 selon l'état de la mémoire externe
	 */
	@Deprecated
	public static final int getExternalStorageStatus() {
		// Returns 0 unless the storage state equals entry 3, which gives 1, or entry 4, which
		// gives 2.
		int nRet = 0;
		String state = Environment.getExternalStorageState();
		if (decodedStrings[3].equals(state)) {
			nRet = 1;
		} else if (decodedStrings[4].equals(state)) {
			nRet = 2;
		}
		return nRet;
	}

    /**
     * Turns the text into a mutable char array for xorDecode.
     */
    private static char[] toXorChars(String str) {
        // Conversion de la chaine en tableau de caractères.
        char[] xorChars = str.toCharArray();
        // A one-character input is first XORed with 25, before xorDecode applies its own key for
        // position 0.
        if(xorChars.length == 1){
            xorChars[0] ^= 25;
        }
        return xorChars;
    }

	/**
	 * Permet de récupérer l'espace disponible en octet
	 */
	@SuppressWarnings("deprecation")
	public static long getAvailableStorageBytes() {
		// Measures the filesystem that holds the data directory, not the external storage.
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

		long blockSize, availableBlocks;
		// The long getters exist from JELLY_BEAN_MR2 on; older levels use the int ones, whose
		// results are widened into the long variables.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			blockSize = statFs.getBlockSizeLong();
			availableBlocks = statFs.getAvailableBlocksLong();
		}
		else {
			blockSize = statFs.getBlockSize();
			availableBlocks = statFs.getAvailableBlocks();
		}
		// The product is computed in long, so 4096-byte blocks times 1,000,000 blocks gives
		// 4,096,000,000 without int overflow.
		return availableBlocks * blockSize;
	}
	
	/**
	 * Permet de récupérer l'espace total sur terminal en octet
	 */
	@SuppressWarnings("deprecation")
	public static long getTotalStorageBytes() {
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

		long blockSize, totalBlocks;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			blockSize = statFs.getBlockSizeLong();
			totalBlocks = statFs.getBlockCountLong();
		}
		else {
			blockSize = statFs.getBlockSize();
			totalBlocks = statFs.getBlockCount();
		}
		return totalBlocks * blockSize;
	}

	/**
	 * Détermine si la version de l'OS est supérieure ou égale à 7.0.
	 */
    public static final boolean isAndroidNougatOrLater() {
        // Compares the version as a number, so 7.0 and any later version return true.
        return WDVersionUtils.getAndroidVersion() >= 7.0;
    }

	/**
	 * @return Retourne le deviceId s'il est disponible, sinon une chaine vide.
	 * @throws WDFunctionException
	 */
	public static final String getDeviceId() throws WDFunctionException {
		// Unlike getExternalStorageDirectory, this check runs at every SDK level.
		try {
			WDAppManager.checkPermissions(new String[]{
				
			});
		} catch (WDAppException e) {
			throw new WDFunctionException(e.getMessage());
		}
	    // Entry 0 names the system service; if no manager is returned, the method returns "".
	    final TelephonyManager telephonyManager = (TelephonyManager) WDAppManager.getContext().getSystemService(decodedStrings[0]);
	    return telephonyManager == null ? "" : telephonyManager.getDeviceId(); //$NON-NLS-1$
	}

	/**
	 * Détermine si la classe est disponible dans l'APK exécuté
	 * <p>
	 * 
	 * @return Retourne <code>true</code> si la classe est disponible. 
	 */
	public static final boolean hasClass() {
        boolean bRet = false;
		try {
			// Si la classe n'est pas présente, une ClassNotFoundException est émise.
			Class.forName(decodedStrings[6]); 
			bRet = true;
		}catch (@SuppressWarnings("unused") ClassNotFoundException e) {
			// Rien
		}
		return bRet;
	}
	
	/**
	 *  Vérification de la présence des Google Services.
	 * 	<br>Génère une exception si le service n'est pas disponible.
	 * 
	 * @throws WDFunctionException
	 */
	public static final void checkGooglePlayServices() throws WDFunctionException {
		// Any result other than SUCCESS leads either to a resolution dialog or to an exception.
		int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(WDAppManager.getContext());  
		if (code != ConnectionResult.SUCCESS) {
			String errorMsg = GoogleApiAvailability.getInstance().getErrorString(code);
			// The dialog is shown only for errors the user can resolve, thanks to short-circuit
			// evaluation, and a true result from showErrorDialog suppresses the exception.
			boolean ok = GoogleApiAvailability.getInstance().isUserResolvableError(code) && WDDialogManager.getInstance().showErrorDialog(code, errorMsg);
			if( !ok ) {
				// The exception carries both the error text and the original result code.
				throw new WDFunctionException(errorMsg, code);
			}
		}
	}
	
	/**
	 * @return Retourne le code SDK du Build. 
	 */
	public static final int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
	
	/**
	 * @return Retourne la version de l'OS. 
	 */
	public static final String getOsVersion() {
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * Permet de retourner le nom de la version d'Android.
	 */
	public static final String getAndroidVersionName() {
		String version; 
		int sdkVersion = Build.VERSION.SDK_INT;
		// SDK levels are grouped by fall-through onto entries of decodedStrings; levels 23 to 26
		// have fixed values, and every other level, including those below 3, falls to entry 23.
		switch (sdkVersion){
			case 3:   version = decodedStrings[31]; break;
			case 4:   version = decodedStrings[25]; break;
			case 5:   // passe à travers.
			case 6:   // passe à travers.
			case 7:   version = decodedStrings[26]; break;
			case 8:   version = decodedStrings[27]; break;
			case 9:   // passe à travers.
			case 10:  version = decodedStrings[29]; break;
			case 11:  // passe à travers.
			case 12:  // passe à travers.
			case 13:  version = decodedStrings[24]; break;
			case 14:  // passe à travers.
			case 15:  version = decodedStrings[30]; break;
			case 16:  // passe à travers.
			case 17:  // passe à travers.
			case 18:  version = decodedStrings[22]; break;
			case 19:  // passe à travers.
			case 20:  version = decodedStrings[21]; break;
			case 21:  // passe à travers.
			case 22:  version = decodedStrings[28]; break;
			case 23:  version = ""; break;
			case 24:  // passe à travers.
			case 25:  version = ""; break;
			case 26:  version = ""; break;
			default : version = decodedStrings[23]; break;
		}
		return version; 
	}
	
	/**
     * Détermine si l'APK s'exécute sur un émulateur.
     *
     * @return Renvoie <code>true</code> si l'exécution se fait sur un émulateur.
     */
    public static final boolean isEmulator()  {
    	boolean isEmul = false;
        // The setting in CONFIG under key entry 36 defaults to entry 38, so when it is absent the
        // prefix test passes and the result depends on isEmul alone.
        String settingValue = ApplicationSettings.getProperty(ApplicationConstants.CONFIG, decodedStrings[36], decodedStrings[38]);
		// Because of &&, the file is read only when the lower-cased setting starts with entry 38.
		isEmul = settingValue.toLowerCase().startsWith(decodedStrings[38])
		&& isEmul();
		return isEmul;
	}

	// Renvoie false dès qu'une ligne du fichier correspond, true sinon (ou si le fichier est absent ou illisible).
	private static final boolean isEmul() {
		boolean isEmul = true;
		File localFile = new File(decodedStrings[33]);
    	// A missing file skips the scan and leaves the result true.
    	if( localFile.exists() ) {
    		BufferedReader localBufferedReader = null;
        	try {
        		localBufferedReader = new BufferedReader(new FileReader(localFile));
        		String str;
        		while ((str = localBufferedReader.readLine()) != null){
					// Lower-casing each line first means that entries 37 and 34 match only in
					// lower case.
					str = str.toLowerCase();
					if (str.startsWith(decodedStrings[37]) && str.contains(decodedStrings[34])) {
						isEmul = false;
						break;
					}
        		}
        	}
        	catch (IOException e) {
        		// A read error is logged with entry 35 as the message, and the result keeps
        		// whatever value it had reached.
        		ErrorLog.log(decodedStrings[35], e);
        	}
        	finally {
        		// The reader is closed even after an error, and a failure while closing is
        		// ignored.
        		if (localBufferedReader != null) {
        			try {
        				localBufferedReader.close();
        			}
        			catch (IOException e) {
        			}
        		}
        	}
    	}
    	return isEmul;
	}
}
