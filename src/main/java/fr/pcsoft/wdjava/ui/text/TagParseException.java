package fr.pcsoft.wdjava.ui.text;

final class TagParseException extends Exception
{
	private TagParseException()
	{

	}

	// Package-level access to the private constructor.
	TagParseException(byte marker)
	{
		this();
	}

}
