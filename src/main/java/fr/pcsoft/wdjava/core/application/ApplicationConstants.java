/*
 * Names the sections under which application settings are grouped.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * Sections des reglages de l'application.
 */
public interface ApplicationConstants
{
	String CONFIG = "config";
}
