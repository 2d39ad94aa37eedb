package fr.pcsoft.wdjava.core;

/**
 * Ce dont on execute un traitement : un objet (un champ, ou le nom d'un champ ou d'une procedure).
 */
public interface PCodeTarget
{
}
