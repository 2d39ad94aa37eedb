/*
 * Formats messages by treating the key itself as the text and replacing numbered placeholders. The
 * NoArgs variants and getMessage pass no arguments, so the key comes back unchanged, except that
 * null turns into "".
 */
package fr.pcsoft.wdjava.core.ressources.messages;

/**
 * Textes des messages du runtime : le texte d'un message est sa cle, ou %1..%n sont
 * remplaces par les arguments.
 */
public class Messages
{
	public static String formatMessage(String cle, String... arguments)
	{
		String message = cle != null ? cle : "";
		for (int i = arguments.length; i >= 1; i--)
		{
			// du dernier au premier, pour que %1 ne prenne pas le debut de %10
			message = message.replace("%" + i, arguments[i - 1] != null ? arguments[i - 1] : "");
		}
		return message;
	}

	public static String formatMessageNoArgs(String cle)
	{
		return formatMessage(cle);
	}

	public static String formatWarningMessageNoArgs(String cle)
	{
		return formatMessage(cle);
	}

	public static String formatErrorMessageNoArgs(String cle)
	{
		return formatMessage(cle);
	}

	public static String getMessage(String cle)
	{
		return formatMessage(cle);
	}
}
