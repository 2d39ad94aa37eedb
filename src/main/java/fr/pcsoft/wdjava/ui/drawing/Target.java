package fr.pcsoft.wdjava.ui.drawing;

/**
 * Source qu'une reference designe directement.
 */
interface Target extends Source
{
}
