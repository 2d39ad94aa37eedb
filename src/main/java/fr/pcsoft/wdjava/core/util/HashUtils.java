/*
 * Integer hash functions for primitive values and WDObjet values. Each input is first reduced to
 * an int and then passed through hashInt's shift-and-add bit mixing, so all results share one
 * final mixing step. hashValue picks the reduction from a type constant.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.TypeConstants;

public final class HashUtils {
	
	/**
	 * Table de hashage d'une double
	 */
	public static final int hashDouble(double value) {
		long valueLong=Double.doubleToLongBits(value);
		// Folds the 64 bits into 32 by XOR of the high and low halves before mixing, as hashLong
		// does.
		int valueHash=(int)(valueLong^(valueLong >>> 32));
		return hashInt(valueHash);
	}

	/**
	 * Table de hashage d'un entier
	 */
	public static final int hashInt(int intValue) {
		int h = intValue;
		h += ~(h << 9);
		h ^= (h >>> 14);
		h += (h << 4);
		h ^= (h >>> 10);
		return h;
	}

	/**
	 * Table de hashage d'un long
	 */
	public static final int hashLong(long value) {
		return hashInt((int) (value ^ (value >>> 32)));
	}
	
	/**
	 * Calcul du hashCode pour n'importe quel type
	 */
	public static final int hashValue(WDObjet value, int maxLength, int type) { 
		int nRet = 0;				
		// A null value hashes to 0 whatever the type.
		if(value!=null){
			switch(type){
				case TypeConstants.BOOLEEN:{
					nRet = hashBoolean(value.getBoolean());
				}break;
				case TypeConstants.HEURE:{
					nRet = hashString(value.getHeure(), 0);
				}break;
				case TypeConstants.DATE:
				case TypeConstants.DATEHEURE:{
					nRet = hashString(value.getDate(), 0);
				}break;
				case TypeConstants.DUREE:{
				    nRet=hashLong(value.getDuree());
				}break;
				case TypeConstants.REEL:{
				    nRet = hashDouble(value.getDouble());
				}break;
				case TypeConstants.ENTIER4:{
				    nRet=hashInt(value.getInt());
				}break;
				case TypeConstants.ENTIER8:{
				    nRet=hashLong(value.getLong());
				}break;
				case TypeConstants.CHAINE:
				case 19:
				case 21:
				case 22:
				case 23:
				case 28:{
					nRet = hashString(value.getString(),maxLength);
				}break;
				case 10:
				case TypeConstants.NUMERIQUE:{
				    // Hashes the BigDecimal, whose hashCode depends on scale, so 1.0 and 1.00 give
				    // different results.
				    nRet=hashInt(value.getBigDecimal().hashCode());
				}break;
				default:{
					nRet = hashInt(value.hashCode());
				}break;
			}
		}
		return nRet;
	}
	
	/**
	 * Table de hashage d'une chaine
	 */
	public static final int hashString(String str, int maxLength) {
		// A maxLength of zero or less hashes the whole string.
		if(maxLength>0) {
			str = StringUtils.truncate(str, maxLength);
		}
		return hashInt(str.hashCode());
	}
	
	/**
	 * Table de hashage d'un booléen
	 */
	public static final int hashBoolean(boolean value) {
		// Uses the same two constants as Boolean.hashCode, then mixes them.
		return hashInt(value ? 1231:1237);
	}
}
