package fr.pcsoft.wdjava.database.hf;

/**
 * Source de donnees d'une liaison : un fichier HF ou une requete (une TableDescriptor).
 */
public interface TableSource
{
}
