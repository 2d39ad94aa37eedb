/*
 * Parses the text as a WDDate. Only when isValid() holds is it formatted with the mask from
 * WDProjet, so any other text comes back as the same String.
 */
package fr.pcsoft.wdjava.ui.format;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.util.DateFormatter;

/**
 * Mise en forme d'un texte de date (AAAAMMJJ...) selon le masque de date du projet.
 */
public class TextFormatter
{
	/** La date du texte au masque de date du projet ; le texte tel quel quand ce n'est pas une date. */
	public String format(String texte)
	{
		WDDate date = new WDDate(texte);
		return date.isValid() ? DateFormatter.formatDate(date, WDProjet.getInstance().getFormatMasqueDate()) : texte;
	}
}
