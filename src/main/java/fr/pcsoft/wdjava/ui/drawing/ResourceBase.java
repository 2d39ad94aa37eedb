package fr.pcsoft.wdjava.ui.drawing;

/**
 * Ressource d'un dessin, designee par son nom.
 */
abstract class ResourceBase
{
}
