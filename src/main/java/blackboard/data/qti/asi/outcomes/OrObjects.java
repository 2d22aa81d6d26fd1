package blackboard.data.qti.asi.outcomes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The OrObjects class defines an 'or' logical operator for a collection of ObjectsCriterion objects. This means if
 * any of the bindings match, then the condition is true. 
 * <p>
 *
 */
public class OrObjects extends ObjectsCriterion
{    
  /**
   * Serialized form identifier; instances of this class and its ObjectsCriterion parent are
   * written with it.
   */
  private static final long serialVersionUID = 2946839423144010291L;
                                              
  /**
   * Criteria are kept in insertion order; the same criterion may appear more than once and null
   * entries are accepted.
   */
  private List<ObjectsCriterion> _objectsCriteria = null;

  public OrObjects()
  {
    super();
    
    _objectsCriteria = new ArrayList<ObjectsCriterion>();
  }
  
  /**
   * Add an ObjectsCriterion to _objectsCriterions at index.
   * 
   * @param index location where ObjectsCriterion object should be added
   * @param objectsCriterion ObjectsCriterion to be inserted
   */
  public void addObjectsCriterion(int index, ObjectsCriterion objectsCriterion)
  {
    // The index may range from 0 to the current count inclusive; anything else throws
    // IndexOutOfBoundsException.
    _objectsCriteria.add(index, objectsCriterion);
  }

  /**
   * Add an ObjectsCriterion to _objectsCriterions.
   * 
   * @param objectsCriterion ObjectsCriterion to be inserted
   */
  public void addObjectsCriterion(ObjectsCriterion objectsCriterion)
  {
    _objectsCriteria.add(objectsCriterion);
  }

  /**
   * Get an ObjectsCriterion at index from _objectsCriterions.
   * 
   * @param index location where ObjectsCriterion object should be retrieved
   * @return a ObjectsCriterion object from _objectsCriterions
   */
  public ObjectsCriterion getObjectsCriterion(int index)
  {
    return _objectsCriteria.get(index);
  }

  /**
   * Replace an ObjectsCriterion at index in _objectsCriterions with ObjectsCriterion.
   * 
   * @param index location where ObjectsCriterion object should be replaced.
   * @param objectsCriterion ObjectsCriterion to be inserted
   * @return ObjectsCriterion object being replaced
   */
  public ObjectsCriterion setObjectsCriterion(int index, ObjectsCriterion objectsCriterion)
  {
    return _objectsCriteria.set(index, objectsCriterion);
  }

  /**
   * Remove ObjectsCriterion object at index.
   * 
   * @param index location where the ObjectsCriterion object should be removed.
   * @return ObjectsCriterion object being removed.
   */
  public ObjectsCriterion removeObjectsCriterion(int index)
  {
    return _objectsCriteria.remove(index);
  }

  /**
   * Returns the size of _objectsCriterions. 
   * 
   * @return an integer that is the size of _objectsCriterions
   */
  public int getObjectsCriterionCount()
  {
    return _objectsCriteria.size();
  }

  /**
   * Get the set of ObjectsCriterion objects from _objectsCriterions.
   * 
   * @return a ObjectsCriterion[] from _objectsCriterions
   */
  public ObjectsCriterion[] getObjectsCriteria()
  {
  	// The array is sized exactly to the count, so toArray fills and returns this fresh array;
  	// replacing its slots leaves the list unchanged, though the criteria themselves are shared.
  	ObjectsCriterion[] criteria = new ObjectsCriterion[getObjectsCriterionCount()];
    return _objectsCriteria.toArray(criteria);
  }

  /**
   * Set the values of _objectsCriterions with the set of
   * ObjectsCriterion objects.
   * 
   * @param criteria set of ObjectsCriterion objects
   */
  public void setObjectsCriteria(ObjectsCriterion[] criteria)
  {
    // Clearing first makes this a full replacement; a null array throws NullPointerException after
    // the old criteria are already gone.
    this._objectsCriteria.clear();
    _objectsCriteria.addAll(Arrays.asList(criteria));
  }		
}
