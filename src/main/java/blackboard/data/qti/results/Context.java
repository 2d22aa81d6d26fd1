package blackboard.data.qti.results;

import blackboard.data.qti.asi.common.GenericIdentifier;
import blackboard.data.qti.common.QtiDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A context is a description of any set of criteria that discriminates between
 * possible outcomes, e.g. age or social group. In Results Reporting, the
 * context element is used to specify the characteristic(s) of the respondent
 * that define a particular population within which reporting is to be carried
 * out. The context allows result reports based on segmentations or subsets of
 * the results data.
 * 
 * @see blackboard.data.qti.results.Response
 *
 */
public class Context
{
  //
  // Members.
  //

  private String _name = null;

  /**
   * Both lists are created in the constructor and never reassigned, so the accessors below need no
   * null checks. The elements themselves may be null.
   */
  private List<GenericIdentifier> _genericIdentifiers = null;
  private List<QtiDate> _dates = null;

  //
  // Constructors.
  //

  public Context()
  {
    _genericIdentifiers = new ArrayList<GenericIdentifier>();
    _dates = new ArrayList<QtiDate>();
  }

  //
  // Methods.
  //

  /**
   * The name of this context.
   *
   * @return The name of this context.
   */
  public String getName()
  {
    return _name;
  }

  /**
   * The name of this context.
   *
   * @param name The name of this context.
   */
  public void setName(String name)
  {
    _name = name;
  }

  /**
   * Associate a generic identifier with this context.
   *
   * @param index The index of the generic identifier to set.
   * @param genericIdentifier A generic identifier representing this context.
   */
  public void addGenericIdentifier(int index, GenericIdentifier genericIdentifier)
  {
    // The index must lie between 0 and the current count inclusive, or the list throws
    // IndexOutOfBoundsException. Later entries shift up by one.
    _genericIdentifiers.add(index, genericIdentifier);
  }

  /**
   * Associate a generic identifier with this context.
   *
   * @param genericIdentifier A generic identifier representing this context.
   */
  public void addGenericIdentifier(GenericIdentifier genericIdentifier)
  {
    _genericIdentifiers.add(genericIdentifier);
  }

  /**
   * Associate a generic identifier with this context.
   *
   * @param index The index of the generic identifier.
   * @return A generic identifier representing this context.
   */
  public GenericIdentifier getGenericIdentifier(int index)
  {
    // Valid indexes run from 0 to getGenericIdentifierCount() - 1. Any other index throws
    // IndexOutOfBoundsException.
    return _genericIdentifiers.get(index);
  }

  /**
   * Associate a generic identifier with this context.
   *
   * @param index The index of the generic identifier to set.
   * @param genericIdentifier A generic identifier representing this context.
   * 
   * @return The generic identifier at the specified index position prior to
   *         this set action.
   */
  public GenericIdentifier setGenericIdentifier(int index, GenericIdentifier genericIdentifier)
  {
    return _genericIdentifiers.set(index, genericIdentifier);
  }

  /**
   * Remove the indexed generic identifier from this context.
   *
   * @param index the index of the element to be removed
   * @return the element that was removed from the list
   */
  public GenericIdentifier removeGenericIdentifier(int index)
  {
    return _genericIdentifiers.remove(index);
  }

  /**
   * Returns the number of generic identifiers associated with this context.
   *
   * @return The number of generic identifiers associated with this context.
   */
  public int getGenericIdentifierCount()
  {
    return _genericIdentifiers.size();
  }

  /**
   * Returns an array of generic identifiers. This is a convenience method for
   * iterating. The content of the returned array is not backed by the list object.
   * 
   * @return An array of generic identifiers associated with this context.
   * @see getGenericIdentifierCount()
   */
  public GenericIdentifier[] getGenericIdentifiers()
  {
    // The array is sized to the current count, so toArray fills and returns this same array. With
    // no identifiers the result is a zero-length array, never null.
    GenericIdentifier[] genericIdentifiers = new GenericIdentifier[getGenericIdentifierCount()];
    return _genericIdentifiers.toArray(genericIdentifiers);
  }

  /**
   * Sets the generic identifiers. This method is provided as a convenience to
   * ensure the type safety of the members.
   * 
   * @param genericIdentifiers The array of generic identifiers to set.
   */
  public void setGenericIdentifiers(GenericIdentifier[] genericIdentifiers)
  {
    _genericIdentifiers.clear();
    // Replaces the whole list in array order. The references are copied in, so later changes to
    // the caller's array do not affect this context.
    _genericIdentifiers.addAll(Arrays.asList(genericIdentifiers));
  }

  /**
   * Add a date associated with this context.
   *
   * @param index The index of the date to set.
   * @param date Provides the start and end dates that frame the context.
   */
  public void addDate(int index, QtiDate date)
  {
    // Same index rule as addGenericIdentifier: 0 to getDateCount() inclusive. Later dates shift up
    // by one.
    _dates.add(index, date);
  }

  /**
   * Add a date associated with this context.
   *
   * @param date Provides the start and end dates that frame the context.
   */
  public void addDate(QtiDate date)
  {
    _dates.add(date);
  }

  /**
   * Get a date associated with this context.
   *
   * @param index The index of the date to get.
   * @return Provides the start and end dates that frame the context.
   */
  public QtiDate getDate(int index)
  {
    return _dates.get(index);
  }

  /**
   * Sets a date associated with this context.
   *
   * @param index The index of the date to set.
   *
   * @param date Provides the start and end dates that frame the context.
   * 
   * @return The  date at the specified index position prior to
   *         this set action.
   */
  public QtiDate setDate(int index, QtiDate date)
  {
    return _dates.set(index, date);
  }

  /**
   * Removes the date for the given index.
   *
   * @param index The index of the date to remove.
   *
   * @return The date removed.
   */
  public QtiDate removeDate(int index)
  {
    return _dates.remove(index);
  }

  /**
   * Returns the number of dates associated with this context.
   *
   * @return The number of dates associated with this context.
   */
  public int getDateCount()
  {
    return _dates.size();
  }

  /**
   * Returns an array containing the dates associated with this context. This is a
   * convenience method for iterating methods. These values are not backed by the
   * internal collection object returned for the element type.
   * 
   * @return An array of dates associated with this context.
   * @see getDateCount()
   */
  public QtiDate[] getDates()
  {
    QtiDate[] dates = new QtiDate[getDateCount()];
    // Sized to the count, so toArray fills this array itself. An empty list yields a zero-length
    // array.
    return _dates.toArray(dates);
  }

  /**
   * Sets the dates. This method is provided as a convenience to ensure the type
   * safety of the elements.
   * 
   * @param dates The array of dates to set.
   */
  public void setDates(QtiDate[] dates)
  {
    _dates.clear();
    // Clears first, then copies, so afterwards the list holds exactly the given dates in array
    // order.
    _dates.addAll(Arrays.asList(dates));
  }
}
