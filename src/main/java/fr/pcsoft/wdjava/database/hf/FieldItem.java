package fr.pcsoft.wdjava.database.hf;

/**
 * Rubrique d'une source de donnees, telle que les liaisons la voient (une ColumnDescriptor).
 */
public interface FieldItem
{
}
