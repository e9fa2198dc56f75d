package LanreVik;

/**
 * Callbacks MenuCanvas raises, each passed the canvas that raised them.
 */
public interface FormListener {
	/**callback for frame chooser menu selects*/
	public void ControlPresentFrameChoice(int n, MenuCanvas menu);
	/**callback for menuitem events*/
	public void ControlSelectMenu(MenuCanvas menu,int item);
	//callback for control keys 
	public void ControkBack(MenuCanvas menu);
}
