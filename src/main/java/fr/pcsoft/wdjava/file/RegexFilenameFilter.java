package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.util.StringUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * Implementation du filenameFilter filtrant les noms de fichier selon un motif.
 *  
 *
 */
public final class RegexFilenameFilter implements FilenameFilter {
	String préfixe = "";
	/**
	 * le filename filter
	 */
	Pattern filtre;

	public RegexFilenameFilter(String pFiltre) {
		filtre = Pattern.compile(StringUtils.toRegex(pFiltre,true),Pattern.CASE_INSENSITIVE+Pattern.DOTALL);
    }
	/**
	 * Methode pour gerer l acceptation d un nom.
	 * 
	 * @param pDir Le repertoire sur lequel se fait le filtrage.
	 * @param pNom Le nom d un fichier present dans le repertoire.
	 * @return true si le nom est accepte, false sinon.
	 */
	@Override
	public final boolean accept(File pDir, String pNom) {
		return filtre.matcher(pNom).matches(); 
	}	
}
