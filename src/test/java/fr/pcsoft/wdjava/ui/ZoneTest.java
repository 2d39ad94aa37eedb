/*
 * Exercises repeated zones and multiline zones without a window. It adds rows, reads and writes
 * attributes by row index or through the selected row, watches the row views update, and records
 * which row each selection callback sees through the shared selections list.
 */
package fr.pcsoft.wdjava.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.support.InvokeFunction;
import fr.pcsoft.wdjava.support.RepeatedZoneHelper;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zml.WDZoneMultiligne;
import fr.pcsoft.wdjava.ui.champs.zml.WDZoneMultiligne$LigneZMLStatique;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

@RunWith(RobolectricTestRunner.class)
public class ZoneTest
{
	/**
	 * Filled by the overridden selectionLigne methods with the row number taken from getMoiMeme.
	 */
	private final List<Integer> selections = new ArrayList<Integer>();

	@Before
	public void contexte()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
	}

	@Test
	public void zoneRepeteeLignesEtAttributs()
	{
		WDZoneRepetee zr = new WDZoneRepetee()
		{
			@Override
			public void selectionLigne()
			{
				// During the selection callback, getMoiMeme holds the selected row number.
				selections.add(WDContexte.getMoiMeme().getInt());
			}
		};
		zr.initialiserObjet();
		WDAttributZR id = new WDAttributZR(), nom = new WDAttributZR();
		zr.ajouterAttributZR(id);
		zr.ajouterAttributZR(nom);
		WDLibelle libNom = new WDLibelle();
		libNom.initialiserObjet();
		// Linking nom to the label makes each row's label show that row's value of nom.
		nom.setChampLie(libNom);
		zr.ajouterChamp("LIB_Nom", libNom);
		zr.creerAttributAuto();

		// Values are given in the order the attributes were added (id, then nom), and the return
		// value is the new row's number, starting at 1.
		assertEquals(1, RepeatedZoneHelper.addElements(zr, new WDObjet[] { new WDEntier4(1), new WDChaineU("Nord") }).getInt());
		assertEquals(2, RepeatedZoneHelper.addElements(zr, new WDObjet[] { new WDEntier4(2), new WDChaineU("Sud") }).getInt());
		assertEquals(2, RepeatedZoneHelper.getRowCount(zr).getInt());
		// recherche avant toute selection : la ligne de la valeur, -1 sans elle
		assertEquals(2, RepeatedZoneHelper.findElement(nom, "Sud").getInt());
		assertEquals(-1, RepeatedZoneHelper.findElement(nom, "Ouest").getInt());
		// Indexed access writes only row 2, and row 1 keeps the 1 it was given.
		id.get(2).setValeur(20);
		assertEquals(1, id.get(1).getInt());

		// l'attribut sans indice est celui de la ligne selectionnee ; la ligne affiche sa valeur
		RepeatedZoneHelper.selectRows(zr, new int[] { 2 });
		assertEquals(20, id.getInt());
		nom.setValeur(new WDChaineU("Sud-Est"));
		// The zone view is a ScrollView around a LinearLayout of rows, and each row's first child
		// is the label, so child 1 is row 2.
		LinearLayout lignes = (LinearLayout) ((ScrollView) zr.getVue()).getChildAt(0);
		assertEquals("Sud-Est", ((TextView) ((LinearLayout) lignes.getChildAt(1)).getChildAt(0)).getText().toString());

		// ExecuteTraitement(ZR, 33) : selection de la ligne en cours
		InvokeFunction.invokePCode(zr, 33);
		assertEquals(2, selections.get(0).intValue());

		// With no index, the selected row (row 2) is deleted, which leaves "Nord" as row 1 and one
		// row view.
		RepeatedZoneHelper.deleteRow(zr);
		assertEquals(1, RepeatedZoneHelper.getRowCount(zr).getInt());
		assertEquals("Nord", nom.get(1).getString());
		assertEquals(1, lignes.getChildCount());
	}

	@Test
	public void selectionDUneLigneDeZoneMultiligne()
	{
		WDZoneMultiligne zm = new WDZoneMultiligne()
		{
			@Override
			public void selectionLigne()
			{
				super.selectionLigne();
				selections.add(WDContexte.getMoiMeme().getInt());
			}
		};
		zm.initialiserObjet();
		// Three static rows, each 46 high, become children 0 to 2 of the zone's LinearLayout.
		for (int i = 0; i < 3; i++)
		{
			WDZoneMultiligne$LigneZMLStatique ligne = new WDZoneMultiligne$LigneZMLStatique(zm);
			ligne.initialiserObjet();
			ligne.setHauteurInitiale(46);
			zm.ajouterLigne(ligne);
		}
		// Without this listener, clicking a row view does not trigger selectionLigne.
		zm.activerEcouteurSelection();

		((LinearLayout) zm.getVue()).getChildAt(2).performClick();
		assertEquals(3, selections.get(0).intValue());
		assertEquals(3, zm.getInt());
	}
}
