/*
 * Clickable link span: a click either runs a WDCallback or opens the address with an ACTION_VIEW
 * intent.
 */
package fr.pcsoft.wdjava.ui.text;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Lien : un clic appelle sa procedure (avec l'adresse quand elle en prend une) ou, sans procedure,
 * ouvre l'adresse. bStyleLien : le lien a l'aspect standard (couleur des liens, souligne).
 */
final class LinkSpan extends ClickableSpan
{
	private final WDCallback procedure;
	private final String url;
	private final boolean bStyleLien;

	LinkSpan(WDCallback procedure, String url, boolean bStyleLien)
	{
		this.procedure = procedure;
		this.url = url;
		this.bStyleLien = bStyleLien;
	}

	@Override
	public void onClick(View vue)
	{
		if (procedure != null)
		{
			// A procedure taking at least one parameter gets the address as a WDChaineU; one with
			// none is called bare.
			if (procedure.getParameterCount() > 0)
			{
				procedure.execute(new WDChaineU(url));
			}
			else
			{
				procedure.execute();
			}
		}
		else
		{
			vue.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}

	@Override
	public void updateDrawState(TextPaint pinceau)
	{
		if (bStyleLien)
		{
			// The base class sets the link colour and underline; skipping it leaves the
			// surrounding text style.
			super.updateDrawState(pinceau);
		}
	}
}
