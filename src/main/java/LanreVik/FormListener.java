package LanreVik;

/**
 * Callbacks MenuCanvas raises, each passed the canvas that raised them.
 */
public interface FormListener {
	/**callback for frame chooser menu selects*/
	public void ControlPresentFrameChoice(int n, MenuCanvas MenuCanvas);
	/**callback for menuitem events*/
	public void ControlSelectMenu(MenuCanvas MenuCanvas,int item);
	//callback for control keys 
	public void ControkBack(MenuCanvas MenuCanvas);
}
