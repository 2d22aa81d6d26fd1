package blackboard.data.qti.asi.outcomes;

import blackboard.base.BbEnum;
import blackboard.data.qti.asi.common.Material;
import blackboard.data.qti.asi.common.View;

import java.io.Serializable;

/**
 * Pairs a variable name with a view and optional material. The name starts at
 * Variables.DEFAULT_NAME, the view at View.DEFAULT, and the material is null until set.
 */
public class InterpretVariable
	implements Serializable
{
	private static final long serialVersionUID = -9215652842524412956L;

	private String _variableName = Variables.DEFAULT_NAME;
	private View _view = View.DEFAULT;
	private Material _material = null;

	/**
	 * Constructs an InterpretVariable.
	 */
	public InterpretVariable ()
	{
	}

	/**
	 * Gets the variable name.
	 * 
	 * @return The variable name.
	 */
	public String getVariableName ()
	{
		return _variableName;
	}

	/**
	 * Sets the variable name.
	 * 
	 * @param variableName The variable name.
	 */
	public void setVariableName (String variableName)
	{
		_variableName = variableName;
	}

	/**
	 * Gets the view.
	 * 
	 * @return The view.
	 */
	public View getView ()
	{
		return _view;
	}

	/**
	 * Gets the view as a string.
	 * 
	 * @return The view as a string.
	 */
	public String getViewAsString ()
	{
		// Depends on the view being non-null. setView enforces this, but setViewAsString stores
		// the lookup result without a check.
		return _view.toFieldName ();
	}

	/**
	 * Sets the view.
	 * 
	 * @param view The view.
	 * @throws IllegalArgumentException If view is null.
	 */
	public void setView (View view)
		throws IllegalArgumentException
	{
		if (null == view)
		{
			throw new IllegalArgumentException ("The view attribute may not be null.");
		}

		_view = view;
	}

	/**
	 * Sets the view.
	 * 
	 * @param view The view.
	 */
	public void setViewAsString (String view)
	{
		// A null argument throws NullPointerException from trim(), unlike setView. Surrounding
		// whitespace is trimmed before the lookup.
		_view = (View) BbEnum.fromFieldName (view.trim (), View.class);
	}

	/**
	 * Gets the Material.
	 * 
	 * @return The Material.
	 */
	public Material getMaterial ()
	{
		return _material;
	}

	/**
	 * Sets the Material.
	 * 
	 * @param material The Material.
	 */
	public void setMaterial (Material material)
	{
		_material = material;
	}
}
