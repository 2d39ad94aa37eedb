/*
 * Numeric type codes shared by array element creation and getTypeVar.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Codes des types, tels que les tableaux les recoivent pour creer leurs elements.
 */
public interface TypeConstants
{
	int INCONNU = 0;
	int BOOLEEN = 1;
	int ENTIER4 = 8;
	/**
	 * Alias rather than a separate code, so INTEGER and ENTIER4 compare equal.
	 */
	int INTEGER = ENTIER4;
	int ENTIER8 = 9;
	int REEL = 12;
	int NUMERIQUE = 13;
	int CHAINE = 16;
	int BUFFER = 17;
	int DATE = 24;
	int HEURE = 25;
	int DATEHEURE = 26;
	int DUREE = 27;
	int INSTANCE = 36;
	int TABLEAU = 40;
}
