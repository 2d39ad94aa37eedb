package fr.pcsoft.wdjava.support;

/**
 * Base des fonctions sur le reseau.
 */
public class NetworkBase
{
}
