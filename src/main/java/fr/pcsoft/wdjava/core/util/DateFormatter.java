/*
 * Static helpers turn WDDate, WDHeure and WDDateHeure values into text by walking a mask, and map
 * month and day numbers to names. formatDateTime formats the date part with formatDate and passes
 * that output to formatTime as its mask, so time tokens are filled in a second pass. Month and day
 * names come from the project's lists through WDProjet.getInstance(), with a per-index warning
 * message as fallback, and the short-name helpers cut those names down. Tokens and fallback keys
 * are read from the literals table, which class loading builds through prepareChars and
 * decodeChars before any method runs.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.DateTextUtils;
import fr.pcsoft.wdjava.core.TextConstants;
import fr.pcsoft.wdjava.core.allocation.ObjectAllocator;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.TypeConstants;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDHeure;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members; callers use the class methods directly and never need an instance.
 */
public final class DateFormatter {

   /**
    * Tokens and message keys are read by index from this table: 0 to 11 by the formatters, 24 to
    * 35 as month fallbacks, 257 to 263 as day fallbacks. Each entry passes through prepareChars
    * and then decodeChars, so every element is an interned String built once at class load, before
    * the static block below runs.
    */
   private static final String[] literals = {decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
         decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars(""))
   };
   private static final int[] noInts = {};

   /**
    * Maps month names to 1 to 12, with two put calls for each month in the static block; the
    * initial capacity of 20 is below the 24 puts, so the map may resize once.
    */
   protected final static Map<String,Integer> monthNumbers = new HashMap<String,Integer>(20);

   /**
    * Maps day names to 1 to 7, with two put calls for each day in the static block.
    */
   protected final static Map<String,Integer> dayNumbers = new HashMap<String,Integer>(60);

   static {
      monthNumbers.put(decodeChars(prepareChars("")),1);
      monthNumbers.put(decodeChars(prepareChars("")),1);
   
      monthNumbers.put(decodeChars(prepareChars("")),2);
      monthNumbers.put(decodeChars(prepareChars("")),2);
   
      monthNumbers.put(decodeChars(prepareChars("")),3);
      monthNumbers.put(decodeChars(prepareChars("")),3);
   
      monthNumbers.put(decodeChars(prepareChars("")),4);
      monthNumbers.put(decodeChars(prepareChars("")),4);
   
      monthNumbers.put(decodeChars(prepareChars("")),5);
      monthNumbers.put(decodeChars(prepareChars("")),5);
   
      monthNumbers.put(decodeChars(prepareChars("")),6);
      monthNumbers.put(decodeChars(prepareChars("")),6);
   
      monthNumbers.put(decodeChars(prepareChars("")),7);
      monthNumbers.put(decodeChars(prepareChars("")),7);
   
      monthNumbers.put(decodeChars(prepareChars("")),8);
      monthNumbers.put(decodeChars(prepareChars("")),8);
   
      monthNumbers.put(decodeChars(prepareChars("")),9);
      monthNumbers.put(decodeChars(prepareChars("")),9);
   
      monthNumbers.put(decodeChars(prepareChars("")),10);
      monthNumbers.put(decodeChars(prepareChars("")),10);
   
      monthNumbers.put(decodeChars(prepareChars("")),11);
      monthNumbers.put(decodeChars(prepareChars("")),11);
   
      monthNumbers.put(decodeChars(prepareChars("")),12);
      monthNumbers.put(decodeChars(prepareChars("")),12);
   
      dayNumbers.put(decodeChars(prepareChars("")),1);
      dayNumbers.put(decodeChars(prepareChars("")),1);
   
      dayNumbers.put(decodeChars(prepareChars("")),2);
      dayNumbers.put(decodeChars(prepareChars("")),2);
   
      dayNumbers.put(decodeChars(prepareChars("")),3);
      dayNumbers.put(decodeChars(prepareChars("")),3);
   
      dayNumbers.put(decodeChars(prepareChars("")),4);
      dayNumbers.put(decodeChars(prepareChars("")),4);
   
      dayNumbers.put(decodeChars(prepareChars("")),5);
      dayNumbers.put(decodeChars(prepareChars("")),5);
   
      dayNumbers.put(decodeChars(prepareChars("")),6);
      dayNumbers.put(decodeChars(prepareChars("")),6);
   
      dayNumbers.put(decodeChars(prepareChars("")),7);
      dayNumbers.put(decodeChars(prepareChars("")),7);
   
   }
   public static String cachedDateMask = null;
   public static String cachedTimeMask = null;

/**
 * Returns dateFin's integer value minus dateDebut's, so swapping the two arguments flips the sign
 * of the result.
 */
public static final int daysBetween(final WDDate dateDebut, final WDDate dateFin) {
return dateFin.getInt() - dateDebut.getInt();
}
/**
 * A month outside 1 to 12 is reported through WDErreurManager before any date is allocated. The
 * day is set to 31 before checkValidity(true) runs, and the returned date is whatever that call
 * leaves.
 */
public static final WDDate lastDayOfMonth(final int annee, final int mois) {
if (mois <= 0 || mois > 12)
WDErreurManager.raiseError(Messages.formatMessageNoArgs(literals[11]));

WDDate date = (WDDate) ObjectAllocator.allocate(TypeConstants.DATE);
date.setAnnee(annee);
date.setMois(mois);
date.setJour(31);
date.checkValidity(true);

return date;
}
public static final String today() {
return DateTextUtils.dateToString(new Date());
}
/**
 * Maps 1 to 12 onto the project's month list, taking entry mois-1; each case checks the list
 * length first. With a list of 5 entries, month 7 fails the length check and uses its warning
 * message. Any other number returns an empty string.
 */
public static final String getMonthName(final int mois) {
String moisDeLAnnee = WDProjet.getInstance().getMoisAnnee();
// A null list from the project leaves tabMoisAnnee null, which sends every case to its fallback
// message.
String[] tabMoisAnnee = moisDeLAnnee != null ? StringUtils.split(moisDeLAnnee) : null;

String janvier;
String fevrier;
String mars;
String avril;
String may;
String juin;
String juillet;
String aout;
String septembre;
String octobre;
String novembre;
String decembre;
switch (mois) {
case 1:
janvier = tabMoisAnnee != null && tabMoisAnnee.length > 0 ? tabMoisAnnee[0] : Messages.formatWarningMessageNoArgs(literals[29]);
return janvier;
case 2:
fevrier = tabMoisAnnee != null && tabMoisAnnee.length >= 2 ? tabMoisAnnee[1] : Messages.formatWarningMessageNoArgs(literals[28]);
return fevrier;
case 3:
mars = tabMoisAnnee != null && tabMoisAnnee.length >= 3 ? tabMoisAnnee[2] : Messages.formatWarningMessageNoArgs(literals[25]);
return mars;
case 4:
avril = tabMoisAnnee != null && tabMoisAnnee.length >= 4 ? tabMoisAnnee[3] : Messages.formatWarningMessageNoArgs(literals[31]);
return avril;
case 5:
may = tabMoisAnnee != null && tabMoisAnnee.length >= 5 ? tabMoisAnnee[4] : Messages.formatWarningMessageNoArgs(literals[34]);
return may;
case 6:
juin = tabMoisAnnee != null && tabMoisAnnee.length >= 6 ? tabMoisAnnee[5] : Messages.formatWarningMessageNoArgs(literals[35]);
return juin;
case 7:
juillet = tabMoisAnnee != null && tabMoisAnnee.length >= 7 ? tabMoisAnnee[6] : Messages.formatWarningMessageNoArgs(literals[24]);
return juillet;
case 8:
aout = tabMoisAnnee != null && tabMoisAnnee.length >= 8 ? tabMoisAnnee[7] : Messages.formatWarningMessageNoArgs(literals[32]);
return aout;
case 9:
septembre = tabMoisAnnee != null && tabMoisAnnee.length >= 9 ? tabMoisAnnee[8] : Messages.formatWarningMessageNoArgs(literals[33]);
return septembre;
case 10:
octobre = tabMoisAnnee != null && tabMoisAnnee.length >= 10 ? tabMoisAnnee[9] : Messages.formatWarningMessageNoArgs(literals[26]);
return octobre;
case 11:
novembre = tabMoisAnnee != null && tabMoisAnnee.length >= 11 ? tabMoisAnnee[10] : Messages.formatWarningMessageNoArgs(literals[27]);
return novembre;
case 12:
decembre = tabMoisAnnee != null && tabMoisAnnee.length >= 12 ? tabMoisAnnee[11] : Messages.formatWarningMessageNoArgs(literals[30]);
return decembre;
default:
return "";
}
}
/**
 * Walks the mask one token at a time. Tokens are matched in the upper-cased copy, so D and d both
 * match, while literal characters are copied from the original mask. The longest match is tried
 * first, and idx advances by the length of the token consumed.
 */
public static final String formatDate(final WDDate date, String masque) {
// checkValidity(true) runs before any field is read, so the day, month and year used below have
// already passed through it.
date.checkValidity(true);

StringBuffer lBuffResult = new StringBuffer("");
int idx = 0;

// When the mask equals literals[5], the project's date mask replaces it, and that replacement is
// what gets parsed.
if (masque.equals(literals[5]))
masque = WDProjet.getInstance().getFormatMasqueDate();

String masqueConvert = masque.toUpperCase();

// Scratch buffer that is filled with the current letter to build runs of one to four of it, such
// as DDDD, DDD, DD and D.
char []temp = new char[4];

int nbChar = masque.length();
char car;
String strTmp;
while (idx < nbChar) {
car = masqueConvert.charAt(idx);
switch (car) {
case 'D':
case 'J':

Arrays.fill(temp, car);
// Four letters give the long day name, three the short name, two the day text, and one the bare
// day number. For example DDD followed by a space matches the three-letter run, appends the short
// name and advances idx by 3.
if (masqueConvert.indexOf(new String(temp, 0, 4), idx) == idx) {
lBuffResult.append(date.getLongDayName());
idx += 4;
}
else if(masqueConvert.indexOf(new String(temp, 0, 3), idx) == idx) {
lBuffResult.append(date.getShortDayName());
idx += 3;
}
else if (masqueConvert.indexOf(new String(temp, 0, 2), idx) == idx) {
lBuffResult.append(date.getDayText());
idx += 2;
}
else if (masque.indexOf(new String(temp, 0, 1), idx) == idx) {
lBuffResult.append(date.day);
idx += 1;
}
else {
lBuffResult.append(masque.charAt(idx));
idx++;
}
break;
case 'M':
// literals[10], [9] and [7] are tried in that order and advance idx by 4, 3 and 2, giving the full
// month name, the short month name and the month text.
if (masqueConvert.indexOf(literals[10], idx) == idx) {
lBuffResult.append(getMonthName(date.month));
idx += 4;
}
else if (masqueConvert.indexOf(literals[9], idx) == idx) {
lBuffResult.append(getShortMonthName(date.month));
idx += 3;
}
else if (masqueConvert.indexOf(literals[7], idx) == idx) {
lBuffResult.append(date.getMonthText());
idx += 2;
}
else if (masque.indexOf("", idx) == idx) {
lBuffResult.append(date.month);
idx++;
}
else {
lBuffResult.append(masque.charAt(idx));
idx++;
}
break;
case 'A':
case 'Y':

Arrays.fill(temp, car);
// Only runs of four or two are recognised. YYYY appends the full year text, and YY keeps
// characters 2 and 3 of it, which is the last two of a four-character year. YYY matches YY first,
// and the third Y then falls to the literal branch.
if (masqueConvert.indexOf(new String(temp, 0, 4), idx) == idx) {
lBuffResult.append(date.getYearText());
idx += 4;
}
else if(masqueConvert.indexOf(new String(temp, 0, 2), idx) == idx) {
lBuffResult.append(date.getYearText().substring(2, 4));
idx += 2;
}
else {
lBuffResult.append(masque.charAt(idx));
idx++;
}
break;
// The test is on the original mask against the upper-case letter, so only an upper-case L is
// replaced and a lower-case l is copied as is.
case 'L':
if (masque.charAt(idx) == car) {
// WDDate.sharedCalendar is static and shared, so it is cleared and set on each use. Calendar
// months start at 0, hence month - 1. DAY_OF_WEEK returns 1 for Sunday through 7 for Saturday,
// which matches the cases in getDayName.
WDDate.sharedCalendar.clear();
WDDate.sharedCalendar.set(date.year, date.month - 1, date.day);
strTmp = getDayName(WDDate.sharedCalendar.get(Calendar.DAY_OF_WEEK));
// Keeps only the first character of the day name, upper-cased; an empty name appends nothing.
if (strTmp.length() > 1)
strTmp = strTmp.substring(0, 1);
lBuffResult.append(strTmp.toUpperCase());
}
else
lBuffResult.append(masque.charAt(idx));

idx++;
break;
default:
lBuffResult.append(masque.charAt(idx));
idx++;
break;
}
}

return lBuffResult.toString();
}
/**
 * Builds a sign followed by days, hours, minutes, seconds and hundredths, passed through zeroPad
 * with widths 7, 2, 2, 2 and 2. That totals 1+7+2+2+2+2 = 16 characters, which matches the buffer
 * capacity. The duration is the end timestamp minus the start timestamp.
 */
public static String formatDuration(final WDDateHeure dateHeureDebut, final WDDateHeure dateHeureFin) {
long duree = dateHeureFin.toTimestamp() - dateHeureDebut.toTimestamp();

WDDuree lDureeTmp = new WDDuree(duree);
StringBuffer lBuff = new StringBuffer(16);
int lMult = 1;

// For a negative duration, '-' is written and every component is multiplied by -1 afterward, so
// each field is emitted with its sign flipped and the sign appears only once, at the front.
if (lDureeTmp.isNegative()) {
lMult = -1;
lBuff.append('-');
} else
lBuff.append('+');

lBuff.append(DateTextUtils.zeroPad(lDureeTmp.getDays() * lMult, 7));
lBuff.append(DateTextUtils.zeroPad(lDureeTmp.getHours() * lMult, 2));
lBuff.append(DateTextUtils.zeroPad(lDureeTmp.getMinutes() * lMult, 2));
lBuff.append(DateTextUtils.zeroPad(lDureeTmp.getSeconds() * lMult, 2));
// Integer division turns milliseconds into hundredths, truncating: 567 ms becomes 56.
lBuff.append(DateTextUtils.zeroPad(lDureeTmp.getMilliseconds() / 10 * lMult, 2));

return lBuff.toString();
}
/**
 * The date part is formatted first, and its output becomes the mask for formatTime. literals[7] is
 * both the two-letter month token in formatDate and the minute token in formatTime, so formatTime
 * can only fill the minute tokens that formatDate did not consume.
 */
public static final String formatDateTime(final WDDateHeure dateHeure, String masque) {
// The marker substitutions around formatDate only happen when the mask is not literals[5].
boolean defDateTime = masque.equals(literals[5]);

if (!defDateTime)
masque = StringUtils.replace(masque, "", TextConstants.MARKER);

WDDate date = dateHeure.getPartieDate();
String res = formatDate(date, masque);

if (!defDateTime)
res = StringUtils.replace(res, TextConstants.MARKER, "");

WDHeure temps = dateHeure.getPartieHeure();
return formatTime(temps, res);
}
/**
 * Fills time tokens by whole-string replacements, each of which ignores case. Every call works on
 * the previous call's output, so moving one changes the result whenever one token's text appears
 * inside another or inside an inserted value.
 */
public static final String formatTime(final WDHeure temps, String masque) {
// Caps the millisecond slice at two characters, or fewer when the text is shorter, so the
// substring at the end stays in range.
int longueurMS = Math.min(temps.getMillisecondText().length(), 2);

String result = "";


// A null or empty mask returns an empty string before the project mask is consulted.
if (masque == null || masque.equals(""))
return result;

// When the mask equals literals[5], the project's time mask replaces it.
if (masque.equals(literals[5]))
masque = WDProjet.getInstance().getFormatMasqueHeure();

result = masque;

int heures = temps.hour;
String labelAmPm = literals[6];

// When the mask holds the literals[0] token, hours switch to a 12-hour clock. 13 becomes 1 with
// literals[8], 12 stays 12 with literals[8], and 0 becomes 12 with literals[6]. Without the token,
// hours stay 0 to 23.
if (result.toUpperCase().indexOf(literals[0]) >= 0) {
if (heures >= 12) {
labelAmPm = literals[8];

if (heures > 12)
heures = heures - 12;
}
else {
if (heures == 0)
heures = 12;

}
result = StringUtils.replaceIgnoreCase(result, literals[0], labelAmPm);
}

// The two-digit hour replacement runs before the one-digit one, and both use the possibly
// converted value held in heures.
result = StringUtils.replaceIgnoreCase(result, literals[2], DateTextUtils.zeroPad(heures, 2));

result = StringUtils.replaceIgnoreCase(result, literals[1], DateTextUtils.zeroPad(heures, 1) + "");

result = StringUtils.replaceIgnoreCase(result, literals[7], temps.getMinuteText());

result = StringUtils.replaceIgnoreCase(result, literals[4], temps.getSecondText());

// Milliseconds run last, trimmed to the first longueurMS characters of the millisecond text.
return StringUtils.replaceIgnoreCase(result, literals[3], temps.getMillisecondText().substring(0, longueurMS));
}
public static final String todayCompact() {
// Keeps the first eight characters of DateTextUtils' date-time text for the current moment.
return DateTextUtils.dateTimeToString(new Date()).substring(0, 8);
}
/**
 * Cuts the long month name to 3 characters, or to 4 for months 6 and 7 when the current language
 * code is 5. Names already that short are returned unchanged, and an out-of-range month gives an
 * empty string.
 */
public static final String getShortMonthName(final int nMois) {

String nomLong = getMonthName(nMois);


if (WDProjet.getInstance().getLangueCourante() == 5 && (nMois == 6 || nMois == 7)) {
if (nomLong.length() > 4) {
nomLong = nomLong.substring(0, 4) + "";
}
} else {
if (nomLong.length() > 3) {
nomLong = nomLong.substring(0, 3) + "";
}
}

return nomLong;
}
/**
 * Numbering follows Calendar.DAY_OF_WEEK: 1 takes entry 0 of the project's day list, which is
 * Sunday's slot, and 7 takes entry 6. A missing entry or null list falls back to the case's
 * warning message, and other numbers return an empty string.
 */
public static final String getDayName(final int jour) {
String joursSemaine = WDProjet.getInstance().getJourSemaine();
String[] tabJoursSemaine = joursSemaine != null ? StringUtils.split(joursSemaine) : null;

String dimanche;
String lundi;
String mardi;
String mercredi;
String jeudi;
String vendredi;
String samedi;
switch (jour) {
case 1:
dimanche = tabJoursSemaine != null && tabJoursSemaine.length > 0 ? tabJoursSemaine[0] : Messages.formatWarningMessageNoArgs(literals[263]);
return dimanche;
case 2:
lundi = tabJoursSemaine != null && tabJoursSemaine.length >= 2 ? tabJoursSemaine[1] : Messages.formatWarningMessageNoArgs(literals[262]);
return lundi;
case 3:
mardi = tabJoursSemaine != null && tabJoursSemaine.length >= 3 ? tabJoursSemaine[2] : Messages.formatWarningMessageNoArgs(literals[257]);
return mardi;
case 4:
mercredi = tabJoursSemaine != null && tabJoursSemaine.length >= 4 ? tabJoursSemaine[3] : Messages.formatWarningMessageNoArgs(literals[260]);
return mercredi;
case 5:
jeudi = tabJoursSemaine != null && tabJoursSemaine.length >= 5 ? tabJoursSemaine[4] : Messages.formatWarningMessageNoArgs(literals[258]);
return jeudi;
case 6:
vendredi = tabJoursSemaine != null && tabJoursSemaine.length >= 6 ? tabJoursSemaine[5] : Messages.formatWarningMessageNoArgs(literals[261]);
return vendredi;
case 7:
samedi = tabJoursSemaine != null && tabJoursSemaine.length >= 7 ? tabJoursSemaine[6] : Messages.formatWarningMessageNoArgs(literals[259]);
return samedi;
default:
return "";
}
}
/**
 * Truncates the long day name to at most 3 characters, for example a 6-character name keeps its
 * first 3.
 */
public static final String getShortDayName(final int nJour) {

String longName = getDayName(nJour);

if (longName.length() > 3)
longName = longName.substring(0, 3) + "";

return longName;
}
/**
 * Converts Calendar's numbering, where Sunday is 1 and Saturday is 7, to ISO numbering, where
 * Monday is 1 and Sunday is 7. Calendar.MONDAY (2) gives 1, and Calendar.SUNDAY (1) gives 7. Any
 * value outside Calendar's constants also lands on 7 through the shared default branch.
 */
public static final byte toIsoDayOfWeek(final int jourSemaineJava) {
byte nJourIso;
switch (jourSemaineJava){
case Calendar.MONDAY:
nJourIso = 1; 
break;
case Calendar.TUESDAY:
nJourIso = 2;
break;
case Calendar.WEDNESDAY:
nJourIso = 3;
break;
case Calendar.THURSDAY:
nJourIso = 4;
break;
case Calendar.FRIDAY:
nJourIso = 5;
break;
case Calendar.SATURDAY:
nJourIso = 6;
break;
case Calendar.SUNDAY:
default:
nJourIso = 7; 
break;
}
return nJourIso;
}

/**
 * Shifts a 1-based number to 0-based, for example month 12 becomes 11 as Calendar expects.
 */
public static final int toZeroBased(final int number){
return number - 1;
}
/**
 * XORs each character in place with a mask chosen by its position modulo 5; the initial 0x0039 is
 * always overwritten because j is 0 to 4. For example, index 7 gives 7 % 5 = 2 and uses 0x0014.
 * The caller's array is changed, and the result is interned, so equal outputs share one String
 * instance.
 */
private static String decodeChars(final char[] temp) {
final int nbCars = temp.length;
for (int i = 0; nbCars > i; i++) {
final char c = temp[i];
final int j = i % 5;
int mask = 0x0039;
switch (j) {
case 0:
mask = 0x0014;
break;
case 1:
mask = 0x0071;
break;
case 2:
mask = 0x0014;
break;
case 3:
mask = 0x005F;
break;
case 4:
mask = 0x0039;
break;
}
temp[i] = (char) (c ^ mask);
}

return new String(temp).intern();
}
/**
 * A one-character string gets an extra XOR with 0x0039 here. Combined with decodeChars' mask of
 * 0x0014 at index 0, the net change to that character is 0x0014 ^ 0x0039 = 0x002D. Longer strings
 * pass through unchanged, as a fresh char array.
 */
private static char[] prepareChars(final String s) {
char[] t = s.toCharArray();
if (t.length == 1) {
t[0] = (char) (t[0] ^ 0x0039);
}
return t;
}
}
