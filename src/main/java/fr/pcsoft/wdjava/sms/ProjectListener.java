package fr.pcsoft.wdjava.sms;

import fr.pcsoft.wdjava.core.application.ProjectEventListener;

final class ProjectListener
    implements ProjectEventListener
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
