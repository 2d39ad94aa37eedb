/*
 * Base of every runtime value. Every operation has a default here, either a fallback conversion or
 * an error raised through erreurType or erreurPropriete, and subclasses override what their type
 * supports. Conversions are chained getInt → getLong → getDouble, so a subclass that overrides
 * only getDouble gets the others by truncation. Operators and comparisons first unwrap both
 * operands with getValeur. They then pick the result type from the operands' kinds through
 * nombrePossible and entierPossible. Overloads taking Java primitives wrap them and route to the
 * WDObjet versions.
 */
package fr.pcsoft.wdjava.core;

import java.math.BigDecimal;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.TypeConstants;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Base de toute valeur : conversions, operateurs, indices et proprietes.
 * Les sous-classes redefinissent ce que leur type sait faire ; le reste leve une erreur.
 */
public abstract class WDObjet implements Cloneable, PCodeTarget
{
	/** La valeur Null. */
	public static final WDObjet NULL = new WDObjet()
	{
		@Override
		public boolean isValeurNull()
		{
			return true;
		}

		@Override
		public String getNomType()
		{
			return "Null";
		}
	};

	// -- type

	public String getNomType()
	{
		return getClass().getSimpleName();
	}

	public int getTypeVar()
	{
		return TypeConstants.INCONNU;
	}

	public int getTypeVarExt()
	{
		return getTypeVar();
	}

	/** L'objet vu comme le type demande, ou null quand il ne l'est pas. */
	@SuppressWarnings("unchecked")
	public <T> T checkType(Class<T> classe)
	{
		// An evaluable object is tested through the value it holds first, then as itself, and null
		// is returned when neither matches.
		WDObjet valeur = isEvaluable() ? getValeur() : this;
		if (classe.isInstance(valeur))
		{
			return (T) valeur;
		}
		return classe.isInstance(this) ? (T) this : null;
	}

	public boolean isValeurNull()
	{
		return false;
	}

	public boolean isNumerique()
	{
		return false;
	}

	public boolean isEntier()
	{
		return false;
	}

	public boolean isChaine()
	{
		return false;
	}

	public boolean isBooleen()
	{
		return false;
	}

	public boolean isCollection()
	{
		return false;
	}

	public boolean isFenetre()
	{
		return false;
	}

	public boolean isChamp()
	{
		return false;
	}

	public boolean isColonne()
	{
		return false;
	}

	public boolean isOptionMenu()
	{
		return false;
	}

	public boolean isObjetAPCode()
	{
		return false;
	}

	public boolean isEvaluable()
	{
		return true;
	}

	// -- valeur

	/** La valeur portee : l'objet lui-meme pour une valeur simple. */
	public WDObjet getValeur()
	{
		return this;
	}

	public void setValeur(WDObjet valeur)
	{
		// Assignment is refused by default; only types that override this accept a value.
		erreurType("affectation");
	}

	public void setValeur(String valeur)
	{
		setValeur(new WDChaine(valeur));
	}

	public void setValeur(int valeur)
	{
		setValeur(new WDEntier4(valeur));
	}

	public void setValeur(long valeur)
	{
		setValeur(new WDEntier8(valeur));
	}

	public void setValeur(double valeur)
	{
		setValeur(new WDReel(valeur));
	}

	public void setValeur(boolean valeur)
	{
		setValeur(new WDBooleen(valeur));
	}

	public String getString()
	{
		// The defaults are "" as text and 0 as a number, so converting a type with no overrides
		// never fails but gives empty values.
		return "";
	}

	public int getInt()
	{
		// The cast keeps only the low 32 bits of the long; a getDouble of 3.9 becomes 3 through
		// the long truncation.
		return (int) getLong();
	}

	public long getLong()
	{
		return (long) getDouble();
	}

	public double getDouble()
	{
		return 0;
	}

	public BigDecimal getBigDecimal()
	{
		return BigDecimal.valueOf(getDouble());
	}

	public boolean getBoolean()
	{
		// Any non-zero number is true.
		return getDouble() != 0;
	}

	public byte[] getDonneeBinaire()
	{
		return getString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	/** Date au format AAAAMMJJ. */
	public String getDate()
	{
		String s = getString();
		// Only the first eight characters are kept, and a shorter string is returned as it is.
		return s.length() >= 8 ? s.substring(0, 8) : s;
	}

	/** Heure au format HHMMSSCC. */
	public String getHeure()
	{
		return getString();
	}

	/** Duree en millisecondes. */
	public long getDuree()
	{
		return getLong();
	}

	public WDObjet getClone()
	{
		try
		{
			// Because WDObjet is Cloneable, this gives a shallow copy. If a subclass refuses
			// cloning, the same instance is returned and the caller shares it.
			return (WDObjet) clone();
		}
		catch (CloneNotSupportedException e)
		{
			return this;
		}
	}

	public void razVariable()
	{
	}

	public void release()
	{
	}

	public int invokeMethod(int methode, WDObjet[] parametres)
	{
		erreurType("methode");
		return 0;
	}

	// -- elements (indices a partir de 1, cles des tableaux associatifs)

	public WDObjet get(int indice)
	{
		erreurType("[]");
		return null;
	}

	public WDObjet get(long indice)
	{
		return get((int) indice);
	}

	public WDObjet get(String cle)
	{
		erreurType("[]");
		return null;
	}

	public WDObjet get(WDObjet indice)
	{
		WDObjet v = indice.getValeur();
		// The index is unwrapped first: a numeric value is used as a position, and anything else
		// is used as a key through its text.
		return v.isNumerique() ? get(v.getInt()) : get(v.getString());
	}

	/** s[i] : le caractere a la position donnee (a partir de 1), "" hors de la chaine. */
	public WDObjet extraireChaine(int position)
	{
		// A position past the end gives "" because the start and end clamp to the same index.
		return extraireSousChaine(position, position);
	}

	/** s[[debut A fin]] : les caracteres des positions debut a fin (a partir de 1). */
	public WDObjet extraireSousChaine(int debut, int fin)
	{
		String s = getString();
		// Positions are clamped to the string. Trace "abcdef" from 2 to 4: d=1 and f=4, which
		// gives "bcd". A debut of 0 or less starts at the first character, a fin beyond the length
		// stops at the end, and a debut after fin gives "".
		int d = Math.max(debut, 1) - 1, f = Math.min(fin, s.length());
		return new WDChaine(d < f ? s.substring(d, f) : "");
	}

	// -- proprietes

	public WDObjet getProp(EWDPropriete propriete)
	{
		erreurPropriete(propriete);
		return null;
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		erreurPropriete(propriete);
	}

	public void setProp(EWDPropriete propriete, String valeur)
	{
		setProp(propriete, new WDChaine(valeur));
	}

	public void setProp(EWDPropriete propriete, int valeur)
	{
		setProp(propriete, new WDEntier4(valeur));
	}

	public void setProp(EWDPropriete propriete, double valeur)
	{
		setProp(propriete, new WDReel(valeur));
	}

	public void setProp(EWDPropriete propriete, boolean valeur)
	{
		setProp(propriete, new WDBooleen(valeur));
	}

	/** propriete += valeur */
	public void opIncProp(EWDPropriete propriete, WDObjet valeur)
	{
		// The property must support both reading and writing. The opPlus rules apply, so a text
		// property gets concatenation.
		setProp(propriete, getProp(propriete).opPlus(valeur));
	}

	/** Etat d'un champ ou d'une fenetre (actif, grise...). */
	public WDEntier4 getEtat()
	{
		erreurType("..Etat");
		return null;
	}

	public void setEtat(int etat)
	{
		erreurType("..Etat");
	}

	public WDObjet getVisible()
	{
		return getProp(EWDPropriete.PROP_VISIBLE);
	}

	public void setVisible(boolean visible)
	{
		setProp(EWDPropriete.PROP_VISIBLE, visible);
	}

	// -- operateurs

	public WDObjet opPlus(WDObjet o)
	{
		WDObjet a = getValeur(), b = o.getValeur();
		// Text on the left, or a right operand that cannot be a number, gives concatenation.
		// Examples: "12"+3 gives "123", 3+"4" gives WDEntier8 7, 3+"4.5" gives WDReel 7.5, and
		// 3+"abc" gives "3abc".
		if (a.isChaine() || !nombrePossible(b))
		{
			return new WDChaine(a.getString() + b.getString());
		}
		if (a.isEntier() && entierPossible(b))
		{
			// Null is not an integer candidate, so an integer plus Null takes the real branch.
			return new WDEntier8(a.getLong() + b.getLong());
		}
		return new WDReel(a.getDouble() + b.getDouble());
	}

	public WDObjet opPlus(String s)
	{
		return opPlus(new WDChaine(s));
	}

	public WDObjet opPlus(int n)
	{
		return opPlus(new WDEntier4(n));
	}

	public WDObjet opPlus(long n)
	{
		return opPlus(new WDEntier8(n));
	}

	public WDObjet opPlus(double n)
	{
		return opPlus(new WDReel(n));
	}

	public WDObjet opMoins(WDObjet o)
	{
		WDObjet a = getValeur(), b = o.getValeur();
		// The result is also an integer when both operands are integer-looking strings: "10"-"3"
		// gives WDEntier8 7, but "10"-"2.5" gives a real.
		if (a.isEntier() && entierPossible(b) || a.isChaine() && entierPossible(a) && entierPossible(b))
		{
			return new WDEntier8(a.getLong() - b.getLong());
		}
		return new WDReel(a.getDouble() - b.getDouble());
	}

	public WDObjet opMoins(int n)
	{
		return opMoins(new WDEntier4(n));
	}

	public WDObjet opMoins(double n)
	{
		return opMoins(new WDReel(n));
	}

	public WDObjet opMult(WDObjet o)
	{
		WDObjet a = getValeur(), b = o.getValeur();
		if (a.isEntier() && entierPossible(b))
		{
			// Integer multiplication is done in long arithmetic.
			return new WDEntier8(a.getLong() * b.getLong());
		}
		return new WDReel(a.getDouble() * b.getDouble());
	}

	public WDObjet opMult(int n)
	{
		return opMult(new WDEntier4(n));
	}

	public WDObjet opMult(double n)
	{
		return opMult(new WDReel(n));
	}

	public WDObjet opDiv(WDObjet o)
	{
		double diviseur = o.getValeur().getDouble();
		// The divisor is read as a double, and the result is always a real, so 6/3 gives 2.0.
		if (diviseur == 0)
		{
			WDErreurManager.raise("Division par 0");
		}
		return new WDReel(getValeur().getDouble() / diviseur);
	}

	public WDObjet opDiv(int n)
	{
		return opDiv(new WDEntier4(n));
	}

	public WDObjet opDiv(double n)
	{
		return opDiv(new WDReel(n));
	}

	/** ++ : la variable prend sa valeur plus un. */
	public void opInc()
	{
		// The result goes back through setValeur, so ++ works only on types that accept
		// assignment.
		setValeur(opPlus(1));
	}

	/** -- : la variable prend sa valeur moins un. */
	public void opDec()
	{
		setValeur(opMoins(1));
	}

	/** Compare deux valeurs : en nombres quand les deux en sont, sinon en chaines. */
	public int compare(WDObjet o)
	{
		WDObjet a = getValeur(), b = o.getValeur();
		if (a.isValeurNull() || b.isValeurNull())
		{
			// Two Null values are equal, and Null sorts before any other value.
			return a.isValeurNull() == b.isValeurNull() ? 0 : a.isValeurNull() ? -1 : 1;
		}
		// The numeric branch is taken when either side is a number or a boolean and the other can
		// be read as one. For example, 10 against "9" is compared numerically, whereas as text
		// "10" would sort before "9".
		if ((a.isNumerique() || a.isBooleen()) && nombrePossible(b) || (b.isNumerique() || b.isBooleen()) && nombrePossible(a))
		{
			return a.getBigDecimal().compareTo(b.getBigDecimal());
		}
		// Otherwise the strings are compared by String.compareTo, which is case-sensitive and
		// works by UTF-16 code unit.
		return a.getString().compareTo(b.getString());
	}

	public boolean opEgal(WDObjet o)
	{
		return compare(o) == 0;
	}

	public boolean opEgal(String s)
	{
		return opEgal(new WDChaine(s));
	}

	public boolean opEgal(int n)
	{
		return opEgal(new WDEntier4(n));
	}

	public boolean opEgal(long n)
	{
		return opEgal(new WDEntier8(n));
	}

	public boolean opEgal(double n)
	{
		return opEgal(new WDReel(n));
	}

	public boolean opEgal(boolean b)
	{
		// Boolean equality goes through getBoolean, not compare, so any non-zero number equals
		// true.
		return getBoolean() == b;
	}

	public boolean opDiff(WDObjet o)
	{
		return !opEgal(o);
	}

	public boolean opDiff(String s)
	{
		return !opEgal(s);
	}

	public boolean opDiff(int n)
	{
		return !opEgal(n);
	}

	public boolean opDiff(double n)
	{
		return !opEgal(n);
	}

	public boolean opDiff(boolean b)
	{
		return !opEgal(b);
	}

	public boolean opSup(WDObjet o)
	{
		return compare(o) > 0;
	}

	public boolean opSup(int n)
	{
		return opSup(new WDEntier4(n));
	}

	public boolean opSup(double n)
	{
		return opSup(new WDReel(n));
	}

	public boolean opSup(String s)
	{
		return opSup(new WDChaine(s));
	}

	public boolean opSupEgal(WDObjet o)
	{
		return compare(o) >= 0;
	}

	public boolean opSupEgal(int n)
	{
		return opSupEgal(new WDEntier4(n));
	}

	public boolean opInf(WDObjet o)
	{
		return compare(o) < 0;
	}

	public boolean opInf(int n)
	{
		return opInf(new WDEntier4(n));
	}

	public boolean opInf(double n)
	{
		return opInf(new WDReel(n));
	}

	public boolean opInfEgal(WDObjet o)
	{
		return compare(o) <= 0;
	}

	public boolean opInfEgal(int n)
	{
		return opInfEgal(new WDEntier4(n));
	}

	public boolean opInfEgal(double n)
	{
		return opInfEgal(new WDReel(n));
	}

	/** DANS : vrai quand la valeur est l'une des valeurs donnees. */
	public boolean opDans(WDObjet... valeurs)
	{
		// The loop stops at the first equal value, and an empty list gives false.
		for (WDObjet v : valeurs)
		{
			if (opEgal(v))
			{
				return true;
			}
		}
		return false;
	}

	public boolean opDans(String... valeurs)
	{
		for (String v : valeurs)
		{
			if (opEgal(v))
			{
				return true;
			}
		}
		return false;
	}

	// -- conversions partagees

	/** Vrai quand la chaine est un nombre entier ou decimal, espaces autour admis. */
	public static boolean isNombre(String s)
	{
		// Accepts "12", "-3,5", ".5" and "7.", but not exponents or thousand separators; null
		// gives false.
		return s != null && s.trim().matches("[-+]?(\\d+([.,]\\d*)?|[.,]\\d+)");
	}

	/** Valeur numerique du debut d'une chaine ("12abc" donne 12, "abc" donne 0). */
	public static double toDouble(String s)
	{
		// Only the leading number counts, and a decimal comma becomes a point. Unlike isNombre, an
		// exponent is accepted, so "1e3x" gives 1000.0.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*([-+]?(\\d+([.,]\\d*)?|[.,]\\d+)([eE][-+]?\\d+)?)").matcher(s != null ? s : "");
		return m.find() ? Double.parseDouble(m.group(1).replace(',', '.')) : 0;
	}

	private static boolean nombrePossible(WDObjet o)
	{
		// Null counts as a number, so 5 + Null is an addition giving WDReel 5.0 rather than a
		// concatenation.
		return o.isNumerique() || o.isBooleen() || o.isValeurNull() || o.isChaine() && isNombre(o.getString());
	}

	private static boolean entierPossible(WDObjet o)
	{
		// Accepts integer types, booleans and strings of digits with an optional sign; Null is
		// excluded.
		return o.isEntier() || o.isBooleen() || o.isChaine() && o.getString().trim().matches("[-+]?\\d+");
	}

	protected final void erreurType(String operation)
	{
		WDErreurManager.raise("Operation " + operation + " impossible sur le type " + getNomType());
	}

	protected final void erreurPropriete(EWDPropriete propriete)
	{
		WDErreurManager.raise("Propriete " + propriete + " inconnue pour le type " + getNomType());
	}

	@Override
	public String toString()
	{
		// Delegates to getString, so Java string concatenation shows the runtime text of the
		// value.
		return getString();
	}
}
