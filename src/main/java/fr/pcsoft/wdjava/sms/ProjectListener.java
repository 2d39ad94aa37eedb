/*
 * Project listener that only reacts to the project closing, by calling SmsService.onProjectClosed;
 * title, charset and low-memory events do nothing.
 */
package fr.pcsoft.wdjava.sms;

import fr.pcsoft.wdjava.core.application.EcouteurProjet;

final class ProjectListener
    implements EcouteurProjet
{

    ProjectListener()
    {
        super();
    }

    @Override
    public final void onChangementTitre( String s )
    {
    }

    @Override
    public final void onCharsetChanged( String s )
    {
    }

    @Override
    public final void onFermetureProjet()
    {
        SmsService.onProjectClosed();
    }

    @Override
    public final void onLowMemory()
    {
    }
}
