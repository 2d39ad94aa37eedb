/*
 * Describes a bindable link to one table column, with a changeable table name and a column lookup.
 */
package fr.pcsoft.wdjava.database.hf.binding;

import fr.pcsoft.wdjava.core.binding.Bindable;
import fr.pcsoft.wdjava.database.hf.FieldItem;

public interface Binding extends Bindable
{
	public void setTableName( String iNomTableHF );

	public String getTableName();
	
	
	public FieldItem findField();
	
	public FieldItem getField();
}
