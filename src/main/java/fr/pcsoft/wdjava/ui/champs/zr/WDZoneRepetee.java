/*
 * Keeps row data in the attributes, one list of cells each, and row views in a vertical
 * LinearLayout inside a ScrollView; nbLignes counts rows in both, and row N is child N - 1 and
 * cell N of every attribute. Adding a row first appends a value to every attribute, then adds an
 * empty view that majLigne fills from the fields, in the order they were added, and the attributes
 * linked to them. Deleting removes from attributes and views together and then reapplies the
 * selection, shown as a grey background on the selected row.
 */
package fr.pcsoft.wdjava.ui.champs.zr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.UIControl;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.FieldContext;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.image.ImageField;

/**
 * Zone repetee : des lignes de valeurs d'attributs, affichees l'une sous l'autre avec les champs de
 * la zone (un texte par champ, une image par champ image, un bouton par bouton). Sa valeur est le
 * numero de la ligne selectionnee. Un clic sur une ligne la selectionne (et execute selectionLigne
 * quand l'ecoute est activee) ; un clic sur un bouton d'une ligne la selectionne puis execute le clic
 * du bouton.
 */
public class WDZoneRepetee extends UIControl implements FieldContext
{
	private final List<WDAttributZR> attributs = new ArrayList<WDAttributZR>();
	/**
	 * Keyed by lower-cased name so lookups ignore case; LinkedHashMap keeps insertion order, which
	 * is the order of widgets in each row.
	 */
	private final Map<String, UIControl> champs = new LinkedHashMap<String, UIControl>();
	/**
	 * Created in creerVue; every row operation needs the view to exist first.
	 */
	private LinearLayout lignes;
	private int nbLignes = 0;
	/**
	 * 1-based selected row, 0 when none.
	 */
	private int selection = 0;
	private boolean ecouteSelection = false;

	@Override
	protected View creerVue(Context contexte)
	{
		ScrollView defilement = new ScrollView(contexte);
		lignes = new LinearLayout(contexte);
		lignes.setOrientation(LinearLayout.VERTICAL);
		defilement.addView(lignes);
		return defilement;
	}

	public void initialiserSousObjets()
	{
	}

	public void ajouterAttributZR(WDAttributZR attribut)
	{
		attribut.setZoneRepetee(this);
		attributs.add(attribut);
	}

	public void ajouterChamp(String nom, UIControl champ)
	{
		// Locale.ROOT keeps the lower-casing independent of the device language.
		champs.put(nom.toLowerCase(Locale.ROOT), champ);
		if (champ.getFenetreMere() == null)
		{
			// Takes the zone's window as it is at the time of the call.
			champ.setFenetre(getFenetreMere());
		}
	}

	@Override
	public UIControl getChamp(String nom)
	{
		return champs.get(nom.toLowerCase(Locale.ROOT));
	}

	/** Un attribut pour la valeur de chaque champ qui n'en a pas, apres les attributs declares. */
	public void creerAttributAuto()
	{
		// Only fields without a value attribute get one, so this runs after the declared
		// attributes are added; attributes linked to a property, such as the colour, do not count.
		for (UIControl champ : champs.values())
		{
			if (getAttribut(champ, null) == null)
			{
				WDAttributZR attribut = new WDAttributZR();
				attribut.setNom(champ.getNom());
				attribut.setChampLie(champ);
				ajouterAttributZR(attribut);
			}
		}
	}

	private WDAttributZR getAttribut(UIControl champ, EWDPropriete propriete)
	{
		for (WDAttributZR attribut : attributs)
		{
			if (attribut.isLie(champ, propriete))
			{
				return attribut;
			}
		}
		return null;
	}

	@Override
	public UIElement getPremierAttribut()
	{
		return attributs.isEmpty() ? null : attributs.get(0);
	}

	// -- lignes

	/** Ajoute une ligne (les valeurs dans l'ordre des attributs) ; renvoie son numero. */
	public int ajouterElement(WDObjet[] valeurs)
	{
		for (int i = 0; i < attributs.size(); i++)
		{
			// Values are matched to attributes by position: missing trailing values fall back to
			// valeurVide and extra values are ignored. With three attributes and {a, b}, the third
			// attribute gets its empty value.
			attributs.get(i).ajouterLigne(i < valeurs.length ? valeurs[i] : attributs.get(i).valeurVide());
		}
		// Raised before majLigne so that majLigne(nbLignes) addresses the view just added as the
		// last child, and the returned number is the new row's.
		nbLignes++;
		LinearLayout ligne = new LinearLayout(lignes.getContext());
		ligne.setOrientation(LinearLayout.VERTICAL);
		// The row number is computed at click time from the view's current position, so it stays
		// right after earlier rows are deleted.
		ligne.setOnClickListener(v -> cliquerLigne(lignes.indexOfChild(v) + 1, null));
		lignes.addView(ligne);
		majLigne(nbLignes);
		return nbLignes;
	}

	/** Nombre de lignes. */
	public WDEntier4 _tableOccurrence(int option)
	{
		return new WDEntier4(nbLignes);
	}

	/** Supprime la ligne donnee (-1 : la ligne selectionnee). */
	public void _tableSupprime(int ligne, boolean bOption)
	{
		// With -1 and nothing selected the number is 0, which is out of range.
		int numero = ligne == -1 ? selection : ligne;
		if (numero < 1 || numero > nbLignes)
		{
			WDErreurManager.raise("Ligne " + numero + " inexistante dans " + getNom());
		}
		for (WDAttributZR attribut : attributs)
		{
			attribut.supprimerLigne(numero);
		}
		lignes.removeViewAt(numero - 1);
		nbLignes--;
		// The selection follows its row: with 5 rows and row 4 selected, deleting row 2 leaves 4
		// rows and selects 3. Deleting the selected row keeps its number, now the next row, unless
		// it was the last, and then the new last row is selected.
		selectionner(selection > nbLignes ? nbLignes : selection > numero ? selection - 1 : selection);
	}

	public void _tableSupprimeTout()
	{
		for (WDAttributZR attribut : attributs)
		{
			attribut.supprimerTout();
		}
		lignes.removeAllViews();
		nbLignes = 0;
		// Set directly because there are no rows left whose highlight needs clearing.
		selection = 0;
	}

	/** Selectionne la (premiere) ligne donnee. */
	public void _tableSelectPlus(int[] numeros)
	{
		// Only the first number is used; an empty array throws ArrayIndexOutOfBoundsException.
		selectionner(numeros[0]);
	}

	public int getSelection()
	{
		return selection;
	}

	private void selectionner(int ligne)
	{
		// Out-of-range numbers, 0 included, clear the selection; every row is then repainted so
		// only the selected one is grey.
		selection = ligne >= 1 && ligne <= nbLignes ? ligne : 0;
		for (int i = 0; i < nbLignes; i++)
		{
			lignes.getChildAt(i).setBackgroundColor(i + 1 == selection ? Color.LTGRAY : Color.TRANSPARENT);
		}
	}

	private void cliquerLigne(int ligne, WDBouton bouton)
	{
		// The row is selected before the button's click runs, so that handler sees its own row as
		// the zone's value.
		selectionner(ligne);
		if (bouton != null)
		{
			bouton.clic();
		}
		else if (ecouteSelection)
		{
			declencher(this::selectionLigne);
		}
	}

	/** Affiche la ligne : pour chaque champ, la valeur (et la couleur) que lui donnent les attributs de la ligne. */
	void majLigne(int numero)
	{
		// Rebuilds every widget of the row from scratch, so it can be called again after any cell
		// changes; numero must be an existing row.
		LinearLayout ligne = (LinearLayout) lignes.getChildAt(numero - 1);
		ligne.removeAllViews();
		for (UIControl champ : champs.values())
		{
			// Each field looks up two attributes: one for its value and one for its PROP_COULEUR.
			WDAttributZR valeur = getAttribut(champ, null), couleur = getAttribut(champ, EWDPropriete.PROP_COULEUR);
			if (champ instanceof ImageField)
			{
				ImageView image = new ImageView(ligne.getContext());
				// An image field without a value attribute gets an empty path; its size is the
				// field's width and height converted by px.
				ImageField.afficher(image, valeur != null ? valeur.get(numero).getString() : "");
				ligne.addView(image, new LinearLayout.LayoutParams(px(champ.getProp(EWDPropriete.PROP_LARGEUR).getInt()), px(champ.getProp(EWDPropriete.PROP_HAUTEUR).getInt())));
				continue;
			}
			TextView vue = champ instanceof WDBouton ? new Button(ligne.getContext()) : new TextView(ligne.getContext());
			// Without a value attribute the field's own caption shows on every row.
			vue.setText(valeur != null ? valeur.get(numero).getString() : champ.getLibelle());
			// The colour is applied only when isCouleur accepts it; otherwise the widget keeps its
			// default text colour.
			if (couleur != null && isCouleur(couleur.get(numero).getInt()))
			{
				vue.setTextColor(toCouleurAndroid(couleur.get(numero).getInt()));
			}
			if (champ instanceof WDBouton)
			{
				// The row number is read at click time from the row's position, not captured from
				// numero, so it follows deletions above.
				vue.setOnClickListener(v -> cliquerLigne(lignes.indexOfChild(ligne) + 1, (WDBouton) champ));
			}
			ligne.addView(vue);
		}
	}

	// -- traitements, valeur

	/** Traitement de selection d'une ligne. */
	public void selectionLigne()
	{
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	@Override
	public void appelPCode(int traitement)
	{
		// Runs the handler on request whether or not activerEcouteurSelection was called.
		if (traitement == TRT_SELECTION_LIGNE)
		{
			declencher(this::selectionLigne);
		}
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDEntier4(selection);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Goes through selectionner, so an out-of-range value selects nothing and the highlight is
		// repainted.
		selectionner(valeur.getInt());
	}

	@Override
	public void raz(boolean bSaufModifies)
	{
		// Clears every row whatever bSaufModifies says.
		_tableSupprimeTout();
	}

	// -- reglages de l'editeur qui ne gardent rien

	public void setRectCompPrincipal(int x, int y, int largeur, int hauteur)
	{
	}

	public void setModeAscenseur(int modeHorizontal, int modeVertical)
	{
	}

	public void setSaisieEnCascade(boolean bCascade)
	{
	}

	public void setEnregistrementSortieLigne(boolean bEnregistrement)
	{
	}

	public void setParamAffichage(int mode, int nbColonnes, int largeurLigne, int hauteurLigne)
	{
	}

	public void setBtnEnrouleDeroule(boolean bBouton)
	{
	}

	public void setScrollRapide(boolean bRapide, String image)
	{
	}

	public void setDeplacementParDnd(int mode)
	{
	}

	public void setSwipe(int mode, String champGauche, boolean bOption1, boolean bOption2, String champDroit, boolean bOption3, boolean bOption4)
	{
	}

	public void setRecyclageChamp(boolean bRecyclage)
	{
	}

	public void setStyleSeparateurVerticaux(boolean bSeparateur, int couleur)
	{
	}

	public void setStyleSeparateurHorizontaux(int epaisseur, int couleur)
	{
	}

	public void setDessinerLigneVide(boolean bDessiner)
	{
	}

	public void setCouleurCellule(int couleurFond, int couleurFondAlternee, int couleurTexte, int couleurSelection)
	{
	}

	public void setImagePlusMoins(String image)
	{
	}
}
