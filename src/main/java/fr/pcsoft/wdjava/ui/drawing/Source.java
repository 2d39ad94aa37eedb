package fr.pcsoft.wdjava.ui.drawing;

/**
 * Ce qu'un element reprend (la source d'une reference).
 */
interface Source
{
}
