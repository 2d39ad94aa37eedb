package fr.pcsoft.wdjava.database.hf;

/**
 * Connexion a une base de donnees, telle qu'un fournisseur la donne.
 */
public interface DatabaseConnection
{
}
