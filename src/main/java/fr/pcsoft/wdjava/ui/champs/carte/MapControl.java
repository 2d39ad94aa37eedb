/*
 * Stands in for a map engine: it keeps a centre, a zoom level, markers and routes, and draws them
 * on a bare view with no map background. Positions become field pixels through Web Mercator
 * "world" coordinates, whose size doubles with each zoom level. getPixel and getInfoXY are
 * inverses of each other around the current centre, offset by half the field's width and height.
 * Every change to the centre, the zoom or the content invalidates the view, so onDraw calls
 * dessiner again.
 */
package fr.pcsoft.wdjava.ui.champs.carte;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import fr.pcsoft.wdjava.geo.GeoException;
import fr.pcsoft.wdjava.geo.WDGeoPosition;
import fr.pcsoft.wdjava.geo.map.WDMarqueur;
import fr.pcsoft.wdjava.ui.UIControl;

/**
 * Champ carte. Il tient lieu du moteur de carte, qu'aucun SDK ne fournit ici : il garde le centre,
 * le zoom, les marqueurs et les itineraires, passe d'une position a un pixel du champ (et retour) par
 * la projection Web Mercator (tuiles de 256 pixels), et se dessine comme une simple vue (marqueurs en
 * points, itineraires en lignes, sans fond de carte). Sa valeur est la position du centre.
 */
public class MapControl extends UIControl
{
	/**
	 * Tile side in pixels; the world is TUILE × 2^zoom pixels wide.
	 */
	private static final int TUILE = 256;
	/**
	 * The centre starts at latitude 0, longitude 0, zoom 12, and is the control's value.
	 */
	private double latitude = 0;
	private double longitude = 0;
	private int zoom = 12;
	private final List<WDGeoPosition> marqueurs = new ArrayList<WDGeoPosition>();
	/**
	 * Each route is its own list of positions, drawn as a chain of segments.
	 */
	private final List<List<WDGeoPosition>> itineraires = new ArrayList<List<WDGeoPosition>>();

	@Override
	protected View creerVue(Context contexte)
	{
		return new View(contexte)
		{
			@Override
			protected void onDraw(Canvas canvas)
			{
				// Density passed so the pixel coordinates, which are in the same units as
				// PROP_LARGEUR and PROP_HAUTEUR, are scaled to screen pixels.
				dessiner(canvas, getResources().getDisplayMetrics().density);
			}
		};
	}

	private void dessiner(Canvas canvas, float densite)
	{
		Paint trait = new Paint(Paint.ANTI_ALIAS_FLAG);
		trait.setColor(Color.BLUE);
		trait.setStrokeWidth(3 * densite);
		for (List<WDGeoPosition> itineraire : itineraires)
		{
			// Starts at 1 so each segment joins a point to the one before; a route of zero or one
			// position draws nothing.
			for (int i = 1; i < itineraire.size(); i++)
			{
				double[] a = getPixel(itineraire.get(i - 1)), b = getPixel(itineraire.get(i));
				canvas.drawLine((float) a[0] * densite, (float) a[1] * densite, (float) b[0] * densite, (float) b[1] * densite, trait);
			}
		}
		trait.setColor(Color.RED);
		for (WDGeoPosition marqueur : marqueurs)
		{
			double[] p = getPixel(marqueur);
			// Markers are drawn after the routes, so they sit on top of the lines.
			canvas.drawCircle((float) p[0] * densite, (float) p[1] * densite, 6 * densite, trait);
		}
	}

	// -- projection Web Mercator : coordonnees "monde" en pixels au zoom en cours

	private double getTailleMonde()
	{
		// At zoom 12: 256 × 4096 = 1,048,576 pixels.
		return TUILE * Math.pow(2, zoom);
	}

	private double getMondeX(double lon)
	{
		// Linear in longitude: at zoom 12, longitude 0 gives 180/360 × 1,048,576 = 524,288, the
		// middle of the world.
		return (lon + 180) / 360 * getTailleMonde();
	}

	private double getMondeY(double lat)
	{
		double phi = Math.toRadians(lat);
		// At latitude 0: tan 0 + 1/cos 0 = 1, log 1 = 0, so Y is half the world size (524,288 at
		// zoom 12). The value grows without bound toward ±90°.
		return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2 * getTailleMonde();
	}

	/** Pixel (x, y) du champ ou se trouve la position. */
	private double[] getPixel(WDGeoPosition position)
	{
		// Example: with the centre at (0, 0) and a field 400 wide, a position at longitude 0 gets
		// x = 524,288 − 524,288 + 200 = 200, the middle of the field.
		return new double[] {
			getMondeX(position.getLongitude()) - getMondeX(longitude) + getProp(EWDPropriete.PROP_LARGEUR).getInt() / 2.0,
			getMondeY(position.getLatitude()) - getMondeY(latitude) + getProp(EWDPropriete.PROP_HAUTEUR).getInt() / 2.0 };
	}

	/** Position affichee au pixel (x, y) du champ. */
	public WDGeoPosition getInfoXY(int x, int y)
	{
		// Undoes getPixel: world coordinates of the pixel are found first, taking the centre pixel
		// as the world point of the map's centre.
		double mondeX = getMondeX(longitude) + x - getProp(EWDPropriete.PROP_LARGEUR).getInt() / 2.0;
		double mondeY = getMondeY(latitude) + y - getProp(EWDPropriete.PROP_HAUTEUR).getInt() / 2.0;
		double lon = mondeX / getTailleMonde() * 360 - 180;
		// Inverse of getMondeY: a world Y of half the world size gives sinh(0) = 0, so latitude 0.
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mondeY / getTailleMonde()))));
		return new WDGeoPosition(lat, lon);
	}

	/** Pixel de la position : "x" TAB "y". */
	public String getInfoPosition(WDGeoPosition position)
	{
		double[] pixel = getPixel(position);
		// Rounded to whole pixels, for example "200\t150".
		return Math.round(pixel[0]) + "\t" + Math.round(pixel[1]);
	}

	// -- contenu de la carte

	/** Centre la carte sur la position, puis appelle la procedure donnee (si elle l'est). */
	public void positionnerCarte(WDObjet position, boolean bAnimation, Procedure procedure)
	{
		// Throws a GeoException before anything changes when the value is not a position.
		WDGeoPosition centre = getPosition(position);
		latitude = centre.getLatitude();
		longitude = centre.getLongitude();
		vue.invalidate();
		if (procedure != null)
		{
			// Runs the procedure by its name once the centre is set; the redraw itself happens
			// later.
			WDProjet.getInstance().executerProcedureWL(procedure.getString());
		}
	}

	/** Ajoute l'itineraire qui passe par les positions de la liste ; renvoie son identifiant. */
	public String ajouterItineraire(WDObjet route, int mode, int couleur, int epaisseur, int opacite)
	{
		// Any value that is not a collection is refused with its type name.
		WDCollection liste = route.checkType(WDCollection.class);
		if (liste == null)
		{
			throw new GeoException("Liste de positions attendue : " + route.getNomType());
		}
		List<WDGeoPosition> itineraire = new ArrayList<WDGeoPosition>();
		// Every item must be a position; a bad item throws before the route is stored, so no
		// partial route is kept.
		for (long i = 0; i < liste.getSize(); i++)
		{
			itineraire.add(getPosition(liste.getItem(i)));
		}
		itineraires.add(itineraire);
		vue.invalidate();
		// The identifier is the route count after adding, so the first route is "1". After
		// supprimerTout the count, and so the numbering, starts again at "1".
		return String.valueOf(itineraires.size());
	}

	public void ajouterMarqueur(WDGeoPosition position)
	{
		// Stored as a new position built from the latitude and longitude, so later changes to the
		// argument do not move the marker.
		marqueurs.add(new WDGeoPosition(position.getLatitude(), position.getLongitude()));
		vue.invalidate();
	}

	public void ajouterMarqueur(WDMarqueur marqueur)
	{
		ajouterMarqueur(marqueur.getPosition());
	}

	public void supprimerTout()
	{
		marqueurs.clear();
		itineraires.clear();
		vue.invalidate();
	}

	private static WDGeoPosition getPosition(WDObjet valeur)
	{
		WDGeoPosition position = valeur.checkType(WDGeoPosition.class);
		if (position == null)
		{
			throw new GeoException("Position attendue : " + valeur.getNomType());
		}
		return position;
	}

	// -- valeur et zoom

	@Override
	public WDObjet getValeur()
	{
		// A new object each time, so changing the result does not move the map.
		return new WDGeoPosition(latitude, longitude);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Assigning the value recentres the map with no animation and no procedure.
		positionnerCarte(valeur, false, null);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		// The zoom is kept in this class; other properties, including the width and height read by
		// getPixel, come from UIControl.
		return propriete == EWDPropriete.PROP_ZOOM ? new WDEntier4(zoom) : super.getProp(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete == EWDPropriete.PROP_ZOOM)
		{
			// Zoom 13 doubles the world size, so on-screen distances between positions double.
			zoom = valeur.getInt();
			vue.invalidate();
		}
		else
		{
			super.setProp(propriete, valeur);
		}
	}
}
