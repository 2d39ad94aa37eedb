package fr.pcsoft.wdjava.ui.drawing;

final class DefaultFloatArrayStyle extends FloatArrayStyle
{
}
