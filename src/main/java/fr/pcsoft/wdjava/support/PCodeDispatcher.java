/*
 * Dispatches numbered p-code requests to runtime objects and reports error information.
 * invokePCode and invokePCodeWithArgs hand work to each other. Codes 9 and 10 go to
 * WDCallback.invoke with the argument array. Code 234 refreshes a RefreshableChamp. Any other code
 * is resolved to an ObjetAPCode and run through appelPCode. Each public method except
 * getLastErrorInfo enters a ContextManager context and releases it in a finally block, so nested
 * calls open and close their own contexts.
 */
package fr.pcsoft.wdjava.support;

import fr.pcsoft.wdjava.core.PCodeTarget;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.ContextManager;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.ObjetAPCode;
import fr.pcsoft.wdjava.ui.champs.RefreshableChamp;

public class PCodeDispatcher {
    /**
     * Built once when the class is initialised, before any method runs; each entry goes through
     * prepareChars and then decodeChars, and the methods read entries by fixed index.
     */
    private static final String[] resourceKeys = {decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars(""))};

    /**
     * Returns WDObjet.NULL on every resolution path, including a target that is not a WDObjet;
     * only codes 9 and 10 skip resolution and return what invokePCodeWithArgs gives back.
     */
    public static WDObjet invokePCode(PCodeTarget target, int pcode) {
        WDObjet result;
        // Entered before the try so the finally releases it on every exit, including the early
        // returns below.
        WDContexte contexte = ContextManager.enter(resourceKeys[21]);

        try {
            if (pcode != 10 && pcode != 9) {
                result = WDObjet.NULL;
                WDObjet objet = null;

                resolveObjet:
                {
                    castTarget:
                    {
                        try {
                            // Only WDObjet targets are dispatched; anything else leaves objet null
                            // and the method returns WDObjet.NULL without running any code.
                            if (target instanceof WDObjet) {
                                objet = (WDObjet) target;
                                break castTarget;
                            }
                        } catch (WDException e) {
                            throw e;
                        }

                        objet = null;
                    }

                    WDObjet valeur = objet;
                    if (objet == null) {
                        return result;
                    }

                    // Fields, columns and menu options are used as they are, other p-code objects by their value
                    keepObjet:
                    {
                        // An object that is not an ObjetAPCode skips getValeur; since valeur
                        // starts equal to objet, it continues unchanged through objet = valeur.
                        unwrapValeur:
                        {
                            try {
                                if (!objet.isObjetAPCode()) {
                                    break unwrapValeur;
                                }

                                if (objet.isChamp()) {
                                    break keepObjet;
                                }

                                if (objet.isColonne()) {
                                    break keepObjet;
                                }

                                if (objet.isOptionMenu()) {
                                    break keepObjet;
                                }
                            } catch (WDException e) {
                                throw e;
                            }

                            valeur = objet.getValeur();
                        }

                        objet = valeur;
                        break resolveObjet;
                    }

                    objet = valeur;
                }

                // A string is treated as a name and looked up with WDIndirection.CHAMP, so the
                // object it names replaces it before the code runs.
                if (objet.isChaine()) {
                    WDObjet indirection = WDIndirection.get(objet.getString(), WDIndirection.CHAMP);
                    // An unknown name raises an error carrying that name; if raiseError returns,
                    // the string object itself goes on to the type check below.
                    if (indirection == null) {
                        try {
                            WDErreurManager.raiseError(Messages.formatMessage(resourceKeys[19], objet.getString()));
                        } catch (WDException e) {
                            throw e;
                        }
                    } else {
                        objet = indirection;
                    }
                }

                if (objet.isObjetAPCode()) {
                    ObjetAPCode objetAPCode = (ObjetAPCode) objet;
                    // Example: a string naming an object with pcode 234 is resolved here, then
                    // handed to invokePCodeWithArgs, which calls updateUI_WL when checkType yields
                    // a RefreshableChamp. Because that call receives 234, it does not come back to
                    // this method.
                    if (pcode == 234) {
                        return invokePCodeWithArgs(objet, pcode, new WDObjet[0]);
                    }

                    // The method still returns WDObjet.NULL after this call.
                    objetAPCode.appelPCode(pcode);
                } else {
                    // The error text joins three formatted messages, one of which names the
                    // object's type.
                    WDErreurManager.raiseError(Messages.formatMessage(resourceKeys[20], "") + "" + Messages.formatMessage(resourceKeys[22], objet.getNomType(), Messages.formatErrorMessageNoArgs(resourceKeys[18])));
                }

                return result;
            }

            // Codes 9 and 10 are forwarded with an empty argument array.
            result = invokePCodeWithArgs(target, pcode, new WDObjet[0]);
        } finally {
            contexte.release();
        }

        return result;
    }

    /**
     * Only codes 9 and 10 use args, through WDCallback.invoke. Code 234 returns WDObjet.NULL, and
     * any other code goes to invokePCode without args. invokePCode sends only 9, 10 and 234 back
     * here, so the two methods cannot call each other in a loop.
     */
    public static WDObjet invokePCodeWithArgs(PCodeTarget target, int pcode, WDObjet[] args) {
        WDContexte contexte = ContextManager.enter(resourceKeys[21]);

        WDObjet result;
        try {
            if (pcode != 10 && pcode != 9) {
                if (pcode == 234) {
                    RefreshableChamp champ = null;

                    try {
                        if (target instanceof WDObjet) {
                            // If checkType yields nothing, champ stays null and 234 only returns
                            // WDObjet.NULL.
                            champ = ((WDObjet) target).checkType(RefreshableChamp.class);
                        }
                    } catch (WDException e) {
                        throw e;
                    }

                    if (champ != null) {
                        try {
                            champ.updateUI_WL();
                        } catch (WDException e) {
                            throw e;
                        }
                    }

                    result = WDObjet.NULL;
                    return result;
                }

                result = invokePCode(target, pcode);
                return result;
            }

            result = WDCallback.invoke(target, args);
        } finally {
            contexte.release();
        }

        return result;
    }

    /**
     * Wraps in a WDChaine the text that WDErreurManager gives for code, inside a context named by
     * a different entry from the dispatch methods.
     */
    public static WDChaine getErrorMessage(int code) {
        WDContexte contexte = ContextManager.enter(resourceKeys[29]);

        WDChaine message;
        try {
            message = new WDChaine(WDErreurManager.getErrorMessage(contexte, code));
        } finally {
            contexte.release();
        }

        return message;
    }

    // Decodes an entry of the string table with a rotating XOR key
    private static String decodeChars(char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            char c = chars[index];
            byte key;
            keyChosen:
            {
                lastKey:
                {
                    // The key follows the position modulo 5: 0 gives 62, 1 gives 89, 2 leaves the
                    // switch by its empty arm and gets 114, 3 gives 76, and 4 breaks out of
                    // lastKey and gets 63. For example, index 7 has remainder 2 and uses 114.
                    switch (index % 5) {
                        case 0 -> {
                            key = 62;
                            break keyChosen;
                        }
                        case 1 -> {
                            key = 89;
                            break keyChosen;
                        }
                        case 2 -> {
                        }
                        case 3 -> {
                            key = 76;
                            break keyChosen;
                        }
                        default -> {
                            break lastKey;
                        }
                    }

                    key = 114;
                    break keyChosen;
                }

                key = 63;
            }

            // The array is changed in place; prepareChars passes a fresh array from toCharArray,
            // so the source string stays as it was.
            chars[index] = (char) (key ^ c);
        }

        // intern returns the pooled instance, so equal entries share one String.
        return (new String(chars)).intern();
    }

    /**
     * A one-character text is XORed with 63 before decodeChars applies its own key; empty or
     * longer texts pass unchanged.
     */
    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 63);
        }

        return chars;
    }

    /**
     * Picks a part of the last recorded WDException by info: 0 code, 1 or 2 message, 4 method
     * name, 5 class name, 7 line, and 19 a multi-line summary. Other values give an empty string,
     * and so does each single part when no exception is recorded.
     */
    public static WDChaine getLastErrorInfo(int info) {
        int line = 0;
        StringBuffer buffer = new StringBuffer("");
        WDException lastException = WDException.getLastException();
        String text;
        switch (info) {
            case 0:
                Object codeValue;
                try {
                    Object value;
                    if (lastException != null) {
                        value = lastException.getCode();
                    } else {
                        value = "";
                    }

                    codeValue = value;
                } catch (WDException e) {
                    throw e;
                }

                // The int code is boxed and appended as its decimal text.
                buffer.append(codeValue);
                break;
            case 1:
            case 2:
                try {
                    text = lastException != null ? lastException.getMessage() : "";
                } catch (WDException e) {
                    throw e;
                }

                buffer.append(text);
                break;
            case 4:
                try {
                    text = lastException != null ? lastException.getMethodName() : "";
                } catch (WDException e) {
                    throw e;
                }

                buffer.append(text);
                break;
            case 5:
                try {
                    text = lastException != null ? lastException.getClassName() : "";
                } catch (WDException e) {
                    throw e;
                }

                buffer.append(text);
                break;
            case 7:
                Object lineValue;
                try {
                    if (lastException != null) {
                        lineValue = lastException.getLine();
                    } else {
                        lineValue = "";
                    }
                } catch (WDException e) {
                    throw e;
                }

                buffer.append(lineValue);
                break;
            case 19:
                int errorCode = 0;
                String message = "";
                String className = "";
                String methodName = "";
                String fileName = "";
                if (lastException != null) {
                    errorCode = lastException.getCode();
                    fileName = lastException.getFileName();
                    className = lastException.getClassName();
                    methodName = lastException.getMethodName();
                    line = lastException.getLine();
                    message = lastException.getMessage();
                }

                // Each summary line is a formatted label, a separator entry and the value, then a
                // newline; the first line starts with a different entry, and the line labelled
                // from resourceKeys[6] has no value.
                buffer.append(resourceKeys[9] + Messages.formatWarningMessageNoArgs(resourceKeys[10]) + resourceKeys[11] + errorCode + "\n");
                buffer.append(resourceKeys[13] + Messages.formatWarningMessageNoArgs(resourceKeys[14]) + resourceKeys[11] + fileName + "\n");
                buffer.append(resourceKeys[13] + Messages.formatWarningMessageNoArgs(resourceKeys[6]) + "\n");
                buffer.append(resourceKeys[13] + Messages.formatWarningMessageNoArgs(resourceKeys[15]) + resourceKeys[11] + className + "\n");
                buffer.append(resourceKeys[13] + Messages.formatWarningMessageNoArgs(resourceKeys[12]) + resourceKeys[11] + methodName + "\n");
                buffer.append(resourceKeys[13] + Messages.formatWarningMessageNoArgs(resourceKeys[8]) + resourceKeys[11] + line + "\n");
                buffer.append(resourceKeys[13] + Messages.formatWarningMessageNoArgs(resourceKeys[7]) + resourceKeys[16] + message + "\n");
                break;
            default:
                break;
        }

        return new WDChaine(buffer.toString());
    }
}
