/*
 * Declares what a wizard exposes (adding its pages, finishing, and giving the selected project),
 * plus int codes 0 to 8 naming the kinds of wizard.
 */
package org.brivavik.wizard;

/**
 * Interface IBrivaVikWizard
 */
public interface IBrivaVikWizard
{

	static public final int NEW_ACTIONFORM       = 0;
	static public final int NEW_ACTION           = 1;
	static public final int NEW_FORM             = 2;
	static public final int NEW_FORWARDINGACTION = 3;
	static public final int NEW_FORWARD          = 4;
	static public final int NEW_DATASOURCE       = 5;
	static public final int NEW_RESOURCE         = 6;
	static public final int ADD_STRUTS_SUPPORT   = 7;
	static public final int NEW_MODULE           = 8;

	public void addPages();

	public boolean performFinish();

	public Object getSelectedProject();

}
