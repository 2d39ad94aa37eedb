package fr.pcsoft.wdjava.core.types;

/**
 * Valeur d'une constante d'option, passee apres les parametres d'une fonction.
 */
public interface OptionType
{
}
