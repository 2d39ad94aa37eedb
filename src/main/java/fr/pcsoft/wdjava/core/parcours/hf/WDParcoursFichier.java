/*
 * Loops over a file using record numbers fixed once at the start, chosen by key value or by
 * condition text. Each testParcours reads the next record into the file's buffer.
 */
package fr.pcsoft.wdjava.core.parcours.hf;

import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

/**
 * POUR TOUT sur un fichier HF : chaque enregistrement choisi est lu a son tour dans le buffer du
 * fichier. Les enregistrements sont choisis au debut du parcours, dans l'ordre de leurs numeros :
 * supprimer l'enregistrement en cours (ou un autre) dans la boucle ne rompt pas le parcours.
 */
public class WDParcoursFichier implements IWDParcours
{
	private final TableDescriptor fichier;
	private final List<Long> numeros;
	/**
	 * Index in numeros of the record last tried; -1 before the first read.
	 */
	private int position = -1;

	private WDParcoursFichier(TableDescriptor fichier, List<Long> numeros)
	{
		this.fichier = fichier;
		this.numeros = numeros;
	}

	/** POUR TOUT fichier AVEC cle = valeur (lu en avant sur la cle, quelles que soient l'option et le sens). */
	public static IWDParcours pourTout(WDObjet fichier, WDObjet cle, WDObjet valeur, int option, boolean bSensSurLaVolee)
	{
		TableDescriptor table = WDHF_Manager.getFichier(fichier);
		return new WDParcoursFichier(table, table.selectionnerCle(WDHF_Manager.getNomCle(cle), valeur));
	}

	/** POUR TOUT fichier AVEC condition : la condition (texte du code) filtre les enregistrements. */
	public static IWDParcours pourTout(WDObjet fichier, WDObjet cle, String condition, boolean bSensSurLaVolee)
	{
		TableDescriptor table = WDHF_Manager.getFichier(fichier);
		return new WDParcoursFichier(table, table.selectionner(condition));
	}

	@Override
	public boolean testParcours()
	{
		// A number whose lire returns false is skipped and the loop goes on with the next one.
		// position only moves forward, so once the last number is passed, every later call returns
		// false.
		while (position < numeros.size() - 1)
		{
			if (fichier.lire(numeros.get(++position)))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void release()
	{
	}
}
